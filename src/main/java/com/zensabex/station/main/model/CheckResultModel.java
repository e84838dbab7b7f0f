/*
 * Holds one emission test record as plain strings, with a setter for every field except id.
 */
package com.zensabex.station.main.model;

/**
 * An emission test record of a car.
 */
public class CheckResultModel {
    /**
     * With no setter, id stays null on a record built in code. It only carries a value when it is
     * filled by reflection, as a deserializer does.
     */
    private String id;
    private String stationType;
    /**
     * The result and the time are kept exactly as given, with no parsing or checks.
     */
    private String testResult;
    private String testTime;
    private String vehicleNum;

    public String getId() {
        return id;
    }

    public String getStationType() {
        return stationType;
    }

    public String getTestResult() {
        return testResult;
    }

    public String getTestTime() {
        return testTime;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }
}

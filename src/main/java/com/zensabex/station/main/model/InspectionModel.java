/*
 * Mutable bean holding one inspection entry: a phone number as a nullable Long, a vehicle number,
 * and five free-form String fields, each read and written only through its matching getter and
 * setter with no checks or conversion.
 */
package com.zensabex.station.main.model;

public class InspectionModel {
    /**
     * Boxed Long, so it stays null until set, unlike the primitive long telphone in
     * OilRecordModel, which defaults to 0; callers unboxing it must check for null first.
     */
    private Long telphone;
    private String vehicleNumber;
    private String iReslut;
    private String iName;
    private String iLine;
    private String iMethod;
    private String startTime;

    public Long getTelphone() {
        return telphone;
    }

    public void setTelphone(Long telphone) {
        this.telphone = telphone;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getiReslut() {
        return iReslut;
    }

    public void setiReslut(String iReslut) {
        this.iReslut = iReslut;
    }

    public String getiName() {
        return iName;
    }

    public void setiName(String iName) {
        this.iName = iName;
    }

    public String getiLine() {
        return iLine;
    }

    public void setiLine(String iLine) {
        this.iLine = iLine;
    }

    public String getiMethod() {
        return iMethod;
    }

    public void setiMethod(String iMethod) {
        this.iMethod = iMethod;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}

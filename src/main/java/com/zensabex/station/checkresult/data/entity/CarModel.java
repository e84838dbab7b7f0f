/*
 * Holds one vehicle's descriptive data as twelve private String fields, each with a plain getter
 * and setter and no other logic. Nothing is validated or converted, so setters store whatever they
 * receive, including null or an empty string. Numeric-looking values such as mileage, productYear
 * or vehicleDisplacement stay text, so any parsing falls to the caller. No constructor is
 * declared, so instances come from the implicit no-argument constructor and every field reads null
 * until its setter runs.
 */
package com.zensabex.station.checkresult.data.entity;

/**
 * Describe:     车辆信息
 */


public class CarModel {
    /**
     * Reached through getRM and setRM, whose names keep the field's upper-case spelling exactly.
     */
    private String RM;
    private String airInlet;
    private String engineType;
    private String fuelType;
    private String mileage;
    private String productYear;
    private String vehicleDisplacement;
    private String vehicleHosterName;
    private String vehicleHosterPhone;
    private String vehicleNumber;
    private String vehicleType;

    /**
     * Along with RM, this is the one field here that IStationJygkfModel and IStationJzjsModel do
     * not carry; the other ten vehicle fields appear in both under the same names.
     */
    private String advice;

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getVehicleDisplacement() {
        return vehicleDisplacement;
    }

    public void setVehicleDisplacement(String vehicleDisplacement) {
        this.vehicleDisplacement = vehicleDisplacement;
    }

    public String getVehicleHosterPhone() {
        return vehicleHosterPhone;
    }

    public void setVehicleHosterPhone(String vehicleHosterPhone) {
        this.vehicleHosterPhone = vehicleHosterPhone;
    }

    public String getVehicleHosterName() {
        return vehicleHosterName;
    }

    public void setVehicleHosterName(String vehicleHosterName) {
        this.vehicleHosterName = vehicleHosterName;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getProductYear() {
        return productYear;
    }

    public void setProductYear(String productYear) {
        this.productYear = productYear;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getRM() {
        return RM;
    }

    public void setRM(String RM) {
        this.RM = RM;
    }

    public String getAirInlet() {
        return airInlet;
    }

    public void setAirInlet(String airInlet) {
        this.airInlet = airInlet;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
}

/*
 * Mutable bean for one refuelling entry tied to a phone number and a vehicle number, with identity
 * and audit fields, a date, a station and several amounts. Every amount is a String, so the class
 * neither computes nor checks how cost, unitCost and addCapacity relate; any total must be derived
 * by the caller after parsing.
 */
package com.zensabex.station.main.model;

public class OilRecordModel {
    private String id;
    /**
     * Accessed as isIsNewRecord/setIsNewRecord, which JavaBeans reads as a property named
     * isNewRecord; false by default.
     */
    private boolean isNewRecord;
    private String createDate;
    private String updateDate;
    /**
     * Primitive long defaulting to 0, unlike the nullable Long telphone in MaintenanceModel and
     * InspectionModel, so an unset phone cannot be told apart from an explicit 0.
     */
    private long telphone;
    private String vehicleNumber;
    private String addDate;
    /**
     * Free text, so "300" and "300.00" are stored and compared as different values; parse before
     * summing with otherCost.
     */
    private String cost;
    private String oilNo;
    private String unitCost;
    private String addCapacity;
    private String gasStation;
    private String otherCost;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public long getTelphone() {
        return telphone;
    }

    public void setTelphone(long telphone) {
        this.telphone = telphone;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getOilNo() {
        return oilNo;
    }

    public void setOilNo(String oilNo) {
        this.oilNo = oilNo;
    }

    public String getUnitCost() {
        return unitCost;
    }

    public void setUnitCost(String unitCost) {
        this.unitCost = unitCost;
    }

    public String getAddCapacity() {
        return addCapacity;
    }

    public void setAddCapacity(String addCapacity) {
        this.addCapacity = addCapacity;
    }

    public String getGasStation() {
        return gasStation;
    }

    public void setGasStation(String gasStation) {
        this.gasStation = gasStation;
    }

    public String getOtherCost() {
        return otherCost;
    }

    public void setOtherCost(String otherCost) {
        this.otherCost = otherCost;
    }
}

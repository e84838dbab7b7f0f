/*
 * Flat record for one test result of a different kind from IStationJygkfModel. It has the same
 * bookkeeping and vehicle fields, but in place of pollutant readings it holds a block of
 * measurement and limit fields. Every one of the 35 fields is a private String with a plain getter
 * and setter. Values are never parsed, compared against their limits, or used to derive
 * testResult, so whoever fills the object supplies all of them. A new instance reads null
 * everywhere until setters run.
 */
package com.zensabex.station.checkresult.data.entity;

public class IStationJzjsModel {

    /**
     * ID through ADDRESS match IStationJygkfModel's bookkeeping fields name for name. They share
     * its mix of upper-case underscore and camelCase spellings, which the accessors copy as is.
     */
    private String ID;
    private String BASEINFO_ID;
    private String CREATE_BY;
    private String CREATE_DATE;
    private String UPDATE_BY;
    private String UPDATE_DATE;
    private String REMARKS;
    private String DEL_FLAG;
    private String OID;
    private String NAME;
    private String TEST_NO;
    private String ADDRESS;
    private String testTime;
    /**
     * These are CarModel's vehicle fields minus RM and advice. Unlike IStationJygkfModel, the
     * phone accessors here keep the full vehicleHosterPhone spelling.
     */
    private String vehicleNumber;
    private String vehicleType;
    private String fuelType;
    private String engineType;
    private String productYear;
    private String mileage;
    private String airInlet;
    private String vehicleHosterName;
    private String vehicleHosterPhone;
    private String vehicleDisplacement;
    /**
     * Measured values and their limits sit side by side as text; none of them are compared or
     * combined in this class.
     */
    private String MAX_POWER;
    private String RATEREV_UP;
    private String RATEREV_DOWN;
    private String SMOKEK_LIMIT;
    /**
     * The numbers in K80, K90 and K100 match the 80%, 90% and 100% headers of
     * IStationJiaZaiJianSuCheckDetailInfo, whose columns run 100, 90, 80. Any code moving values
     * between the two must pair them by number, not by position.
     */
    private String K80;
    private String K90;
    private String K100;
    private String REV100;
    private String MAX_POWER_LIMIT;
    private String IID;
    /**
     * stationType, IID and testResult have the same names and accessors as in IStationJygkfModel,
     * but the two classes share no common type.
     */
    private String stationType;
    private String testResult;


    public String getVehicleDisplacement() {
        return vehicleDisplacement;
    }

    /**
     * Held as text, so "1.6" stays the string "1.6" and is never turned into a number here.
     */
    public void setVehicleDisplacement(String vehicleDisplacement) {
        this.vehicleDisplacement = vehicleDisplacement;
    }

    public String getMAX_POWER_LIMIT() {
        return MAX_POWER_LIMIT;
    }

    public void setMAX_POWER_LIMIT(String MAX_POWER_LIMIT) {
        this.MAX_POWER_LIMIT = MAX_POWER_LIMIT;
    }

    public String getVehicleHosterPhone() {
        return vehicleHosterPhone;
    }

    public void setVehicleHosterPhone(String vehicleHosterPhone) {
        this.vehicleHosterPhone = vehicleHosterPhone;
    }

    public String getK80() {
        return K80;
    }

    /**
     * No this. prefix is needed here. Java names are case-sensitive, so the parameter k80 does not
     * shadow the field K80 and the assignment reaches the field. setK90 and setK100 work the same
     * way.
     */
    public void setK80(String k80) {
        K80 = k80;
    }

    public String getUPDATE_DATE() {
        return UPDATE_DATE;
    }

    public void setUPDATE_DATE(String UPDATE_DATE) {
        this.UPDATE_DATE = UPDATE_DATE;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getTEST_NO() {
        return TEST_NO;
    }

    public void setTEST_NO(String TEST_NO) {
        this.TEST_NO = TEST_NO;
    }

    public String getRATEREV_UP() {
        return RATEREV_UP;
    }

    public void setRATEREV_UP(String RATEREV_UP) {
        this.RATEREV_UP = RATEREV_UP;
    }

    public String getSMOKEK_LIMIT() {
        return SMOKEK_LIMIT;
    }

    public void setSMOKEK_LIMIT(String SMOKEK_LIMIT) {
        this.SMOKEK_LIMIT = SMOKEK_LIMIT;
    }

    public String getVehicleHosterName() {
        return vehicleHosterName;
    }

    public void setVehicleHosterName(String vehicleHosterName) {
        this.vehicleHosterName = vehicleHosterName;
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

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public String getK90() {
        return K90;
    }

    public void setK90(String k90) {
        K90 = k90;
    }

    public String getK100() {
        return K100;
    }

    public void setK100(String k100) {
        K100 = k100;
    }

    public String getMAX_POWER() {
        return MAX_POWER;
    }

    public void setMAX_POWER(String MAX_POWER) {
        this.MAX_POWER = MAX_POWER;
    }

    public String getIID() {
        return IID;
    }

    public void setIID(String IID) {
        this.IID = IID;
    }

    public String getBASEINFO_ID() {
        return BASEINFO_ID;
    }

    public void setBASEINFO_ID(String BASEINFO_ID) {
        this.BASEINFO_ID = BASEINFO_ID;
    }

    public String getUPDATE_BY() {
        return UPDATE_BY;
    }

    public void setUPDATE_BY(String UPDATE_BY) {
        this.UPDATE_BY = UPDATE_BY;
    }

    /**
     * Stored and returned unchanged; its values are not interpreted in this class.
     */
    public String getDEL_FLAG() {
        return DEL_FLAG;
    }

    public void setDEL_FLAG(String DEL_FLAG) {
        this.DEL_FLAG = DEL_FLAG;
    }

    public String getOID() {
        return OID;
    }

    public void setOID(String OID) {
        this.OID = OID;
    }

    public String getAirInlet() {
        return airInlet;
    }

    public void setAirInlet(String airInlet) {
        this.airInlet = airInlet;
    }

    public String getREV100() {
        return REV100;
    }

    public void setREV100(String REV100) {
        this.REV100 = REV100;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getRATEREV_DOWN() {
        return RATEREV_DOWN;
    }

    public void setRATEREV_DOWN(String RATEREV_DOWN) {
        this.RATEREV_DOWN = RATEREV_DOWN;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getCREATE_BY() {
        return CREATE_BY;
    }

    public void setCREATE_BY(String CREATE_BY) {
        this.CREATE_BY = CREATE_BY;
    }

    /**
     * Set independently of the measurements and limits above; no method here derives it from them.
     */
    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }
}

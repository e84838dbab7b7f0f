/*
 * Holds one test record as a mutable bean with a String field plus a getter and setter for each
 * field. Unlike the other two record models here, it has no ADDRESS, NAME, TEST_NO, IID or
 * BASEINFO_ID. Values such as the CO, HC and NO fields, mileage and displacement are kept as text
 * with no parsing or range check, and unset fields read back as null. Each accessor copies its
 * field's spelling exactly, so renaming a field without its getter and setter breaks name-based
 * property access.
 */
package com.zensabex.station.checkresult.data.entity;

public class IStationOBDModel {
    /**
     * ID and OID are separate identifiers with no rule tying them together, and either may be null
     * or duplicated.
     */
    private String ID;
    /**
     * JCFF is free text, and nothing here restricts it to a fixed set of values.
     */
    private String JCFF;
    private String vehicleHosterName;
    private String vehicleNumber;
    private String fuelType;
    /**
     * COJCJG/COXZ, HCJCJG/HCXZ and NOJCJG/NOXZ come in pairs per gas, but no method compares a
     * pair. A caller must parse both values to numbers first, since as text "12".compareTo("9") is
     * negative.
     */
    private String COJCJG;
    private String COXZ;
    private String HCJCJG;
    private String NOJCJG;
    private String HCXZ;
    private String UPDATE_DATE;
    //监测时间
    private String testTime;
    private String vehicleType;
    private String mileage;
    private String engineType;
    private String CREATE_BY;
    private String productYear;
    /**
     * testResult is set on its own and is not derived from the CO, HC or NO fields.
     */
    private String testResult;
    private String NOXZ;

    /**
     * From here the fields repeat, under the same names, the vehicle and record fields of
     * IStationNzydModel and IStationSdsfModel.
     */
    private String stationType;
    private String vehicleDisplacement;//排量
    private String airInlet;
    private String REMARKS;
    private String UPDATE_BY;
    /**
     * DEL_FLAG takes any String, and no allowed values are enforced here.
     */
    private String DEL_FLAG;
    private String OID;
    private String CREATE_DATE;
    private String vehicleHosterPhone;//车主手机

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

    public String getJCFF() {
        return JCFF;
    }

    /**
     * Stores the value as given, including null or empty text.
     */
    public void setJCFF(String JCFF) {
        this.JCFF = JCFF;
    }

    public String getHCXZ() {
        return HCXZ;
    }

    public void setHCXZ(String HCXZ) {
        this.HCXZ = HCXZ;
    }

    public String getHCJCJG() {
        return HCJCJG;
    }

    public void setHCJCJG(String HCJCJG) {
        this.HCJCJG = HCJCJG;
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

    public String getNOJCJG() {
        return NOJCJG;
    }

    public void setNOJCJG(String NOJCJG) {
        this.NOJCJG = NOJCJG;
    }

    public String getNOXZ() {
        return NOXZ;
    }

    /**
     * Setting NOXZ does not recheck NOJCJG or update testResult.
     */
    public void setNOXZ(String NOXZ) {
        this.NOXZ = NOXZ;
    }

    public String getUPDATE_BY() {
        return UPDATE_BY;
    }

    public void setUPDATE_BY(String UPDATE_BY) {
        this.UPDATE_BY = UPDATE_BY;
    }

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

    public String getCOXZ() {
        return COXZ;
    }

    public void setCOXZ(String COXZ) {
        this.COXZ = COXZ;
    }

    public String getCOJCJG() {
        return COJCJG;
    }

    public void setCOJCJG(String COJCJG) {
        this.COJCJG = COJCJG;
    }

    /**
     * CREATE_DATE, UPDATE_DATE and testTime have no enforced format. Text sorting orders them
     * correctly only when every value uses one zero-padded, fixed-width layout.
     */
    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getCREATE_BY() {
        return CREATE_BY;
    }

    public void setCREATE_BY(String CREATE_BY) {
        this.CREATE_BY = CREATE_BY;
    }

    public String getTestResult() {
        return testResult;
    }

    /**
     * Overwrites any previous result, and no earlier value is kept.
     */
    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }
}

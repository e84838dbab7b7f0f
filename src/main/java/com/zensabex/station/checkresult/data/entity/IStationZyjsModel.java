/*
 * Carries one flat record of text values, from vehicle descriptors through readings such as
 * SMOKE_K1 to SMOKE_K4 and bookkeeping fields such as CREATE_BY and DEL_FLAG. Every field is a
 * String with a plain getter and setter, so the class parses, checks and converts nothing. There
 * is no constructor, so fields start null, and no getter substitutes a default; readers must
 * handle null for any property that was never set.
 */
package com.zensabex.station.checkresult.data.entity;

/**
 * Without equals or hashCode overrides, two instances holding identical text compare unequal and
 * hash by identity, so deduplicating records in a Set or as Map keys needs an explicit key such as
 * ID.
 */
public class IStationZyjsModel {
    /**
     * Field names mix camelCase such as vehicleDisplacement with upper-case names such as
     * UPDATE_DATE. Each spelling is its own key for any binding done by field name, so renaming a
     * field, even only its case, changes which input key fills it.
     */
    private String vehicleDisplacement;
    private String vehicleHosterPhone;
    private String UPDATE_DATE;
    private String stationType;
    private String engineType;
    private String REMARKS;
    private String TEST_NO;
    private String vehicleHosterName;
    /**
     * SMOKE_K_LIMIT, SMOKE_K1 to SMOKE_K4 and SMOKE_AVG are text, so comparing them as strings
     * goes wrong: "10.5".compareTo("9.0") is negative because '1' sorts before '9'. Parse them to
     * numbers first, and handle null or non-numeric text, since nothing here rejects it.
     */
    private String SMOKE_K_LIMIT;
    private String productYear;
    private String vehicleNumber;
    /**
     * testTime, CREATE_DATE and UPDATE_DATE keep times as text with no format enforced, so
     * ordering records by them only works if every writer uses one fixed-width layout.
     */
    private String testTime;
    /**
     * ID, IID, OID and BASEINFO_ID are separate fields, and nothing here links or copies between
     * them, so setting one leaves the others unchanged.
     */
    private String ID;
    private String IDLE_REV;
    private String vehicleType;
    private String mileage;
    private String IID;
    private String BASEINFO_ID;
    private String SMOKE_K2;
    private String SMOKE_K1;
    private String UPDATE_BY;
    private String SMOKE_K4;
    private String SMOKE_AVG;
    private String SMOKE_K3;
    /**
     * DEL_FLAG is a String, not a boolean, so any check against it is a text comparison that must
     * also allow for null.
     */
    private String DEL_FLAG;
    private String OID;
    private String airInlet;
    private String NAME;
    private String CREATE_DATE;
    private String fuelType;
    private String ADDRESS;
    private String CREATE_BY;
    private String testResult;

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

    /**
     * Under the JavaBeans naming rule, a getter suffix that starts with two upper-case letters
     * keeps its case. So getUPDATE_DATE exposes property UPDATE_DATE, while getTestTime exposes
     * testTime, and tools binding through accessors see both spellings as they stand.
     */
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

    public String getVehicleHosterName() {
        return vehicleHosterName;
    }

    public void setVehicleHosterName(String vehicleHosterName) {
        this.vehicleHosterName = vehicleHosterName;
    }

    public String getSMOKE_K_LIMIT() {
        return SMOKE_K_LIMIT;
    }

    public void setSMOKE_K_LIMIT(String SMOKE_K_LIMIT) {
        this.SMOKE_K_LIMIT = SMOKE_K_LIMIT;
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

    /**
     * Setters store the argument as given, null or empty included, and neither trim nor validate
     * it.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIDLE_REV() {
        return IDLE_REV;
    }

    public void setIDLE_REV(String IDLE_REV) {
        this.IDLE_REV = IDLE_REV;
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

    public String getSMOKE_K2() {
        return SMOKE_K2;
    }

    public void setSMOKE_K2(String SMOKE_K2) {
        this.SMOKE_K2 = SMOKE_K2;
    }

    public String getSMOKE_K1() {
        return SMOKE_K1;
    }

    public void setSMOKE_K1(String SMOKE_K1) {
        this.SMOKE_K1 = SMOKE_K1;
    }

    public String getUPDATE_BY() {
        return UPDATE_BY;
    }

    public void setUPDATE_BY(String UPDATE_BY) {
        this.UPDATE_BY = UPDATE_BY;
    }

    public String getSMOKE_K4() {
        return SMOKE_K4;
    }

    public void setSMOKE_K4(String SMOKE_K4) {
        this.SMOKE_K4 = SMOKE_K4;
    }

    public String getSMOKE_AVG() {
        return SMOKE_AVG;
    }

    public void setSMOKE_AVG(String SMOKE_AVG) {
        this.SMOKE_AVG = SMOKE_AVG;
    }

    public String getSMOKE_K3() {
        return SMOKE_K3;
    }

    public void setSMOKE_K3(String SMOKE_K3) {
        this.SMOKE_K3 = SMOKE_K3;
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

    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }
}

/*
 * Holds one test record for the SMOKE_RB readings as a mutable bean. Every field is a String with
 * a matching public getter and setter, and no method reads one field to set another. Because
 * nothing is parsed or checked, numeric-looking values such as mileage, displacement or the
 * readings keep whatever text the caller stored, and any field left unset reads back as null.
 * Accessor names copy each field's spelling exactly, upper case and underscores included, so code
 * that binds properties by name depends on that spelling.
 */
package com.zensabex.station.checkresult.data.entity;

public class IStationNzydModel {
    /**
     * SMOKE_RB_AVG is stored on its own and is never derived from SMOKE_RB1, SMOKE_RB2 and
     * SMOKE_RB3. Setting those three to "1.2", "1.4" and "1.6" leaves it null until a caller sets
     * it, for example to "1.4".
     */
    private  String SMOKE_RB_AVG;
    private  String SMOKE_RB2;
    private  String SMOKE_RB3;
    /**
     * RB_LIMIT is text, so comparing it with a reading needs numeric parsing first. As Strings,
     * "10".compareTo("9") is negative, which would rank a reading of 10 below a limit of 9.
     */
    private  String RB_LIMIT;
    private  String ADDRESS;
    /**
     * ID, IID, OID and BASEINFO_ID are four separate identifiers. The class keeps no link between
     * them and accepts nulls or duplicates in any of them.
     */
    private  String ID;
    private  String SMOKE_RB1;
    private  String mileage;
    private  String vehicleType;
    private  String CREATE_BY;
    private  String vehicleHosterName;
    private  String IID;
    private  String fuelType;
    private  String BASEINFO_ID;
    private  String productYear;
    /**
     * DEL_FLAG takes any String, and no set of allowed values is enforced here.
     */
    private  String DEL_FLAG;
    private  String OID;
    private  String UPDATE_BY;
    private  String CREATE_DATE;
    private  String NAME;
    private  String vehicleNumber;
    private  String testTime;
    /**
     * stationType, vehicleDisplacement, airInlet and engineType also appear under these same names
     * in IStationOBDModel and IStationSdsfModel. Any code that copies between the models by
     * property name needs the names kept matched.
     */
    private String stationType;
    private String vehicleDisplacement;//排量
    private String airInlet;
    private String REMARKS;
    private String engineType;
    private String TEST_NO;
    private String UPDATE_DATE;
    private String vehicleHosterPhone;//车主手机
    /**
     * testResult is independent of RB_LIMIT and the readings. No method compares them, so a stored
     * result can disagree with the numbers.
     */
    private String testResult;//检测结果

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

    public String getRB_LIMIT() {
        return RB_LIMIT;
    }

    public void setRB_LIMIT(String RB_LIMIT) {
        this.RB_LIMIT = RB_LIMIT;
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

    /**
     * Returns the average exactly as last set, or null if it was never set. There is no fallback
     * to the individual readings.
     */
    public String getSMOKE_RB_AVG() {
        return SMOKE_RB_AVG;
    }

    public void setSMOKE_RB_AVG(String SMOKE_RB_AVG) {
        this.SMOKE_RB_AVG = SMOKE_RB_AVG;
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

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     * CREATE_DATE, UPDATE_DATE and testTime have no enforced format. Sorting them as text orders
     * them correctly only when every value uses one zero-padded, fixed-width layout.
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

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getSMOKE_RB2() {
        return SMOKE_RB2;
    }

    public void setSMOKE_RB2(String SMOKE_RB2) {
        this.SMOKE_RB2 = SMOKE_RB2;
    }

    public String getCREATE_BY() {
        return CREATE_BY;
    }

    public void setCREATE_BY(String CREATE_BY) {
        this.CREATE_BY = CREATE_BY;
    }

    public String getSMOKE_RB3() {
        return SMOKE_RB3;
    }

    public void setSMOKE_RB3(String SMOKE_RB3) {
        this.SMOKE_RB3 = SMOKE_RB3;
    }

    public String getSMOKE_RB1() {
        return SMOKE_RB1;
    }

    /**
     * Setting a reading does not refresh SMOKE_RB_AVG or testResult, so callers must update those
     * themselves.
     */
    public void setSMOKE_RB1(String SMOKE_RB1) {
        this.SMOKE_RB1 = SMOKE_RB1;
    }

    public String getTestResult() {
        return testResult;
    }

    /**
     * Accepts any text, including null or an empty string, and replaces the earlier value.
     */
    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }
}

/*
 * Holds one emissions test record as mutable String fields, with a getter and a setter for each
 * and no logic of its own. Every accessor returns or overwrites its field directly, with no null
 * check, trimming or parsing. The fields cover the test identity, the 5025 and 2540 readings each
 * paired with a _JUDGE and a _LIMIT value, record bookkeeping (creator, updater, dates, delete
 * flag, remarks), and vehicle, owner and station details. Every value is text, including times,
 * mileage and readings, so any numeric comparison of a reading against its limit needs the text
 * parsed first.
 */
package com.zensabex.station.checkresult.data.entity;

public class IStationWtgkModel {

    /**
     * ID and BASEINFO_ID are kept as separate identifiers beside TEST_NO, and nothing in this
     * class links them or checks them.
     */
    private String ID;
    private String TEST_NO;         //检测编号
    private String BASEINFO_ID;

    /**
     * Each 5025 reading has a _JUDGE and a _LIMIT companion, stored as independent Strings.
     * Setting a reading does not update or recompute its judge or limit, so callers must keep the
     * three in step.
     */
    private String  HC5025;
    private String HC5025_JUDGE;
    private String HC5025_LIMIT;
    private String NO5025;
    private String NO5025_JUDGE;
    private String NO5025_LIMIT;
    private String CO5025;
    private String CO5025_JUDGE;
    private String CO5025_LIMIT;

    /**
     * CREATE_DATE and UPDATE_DATE are Strings, so their format is whatever the caller supplies.
     */
    private String UPDATE_BY;
    private String CREATE_BY;
    private String CREATE_DATE;
    private String UPDATE_DATE;
    private String  DEL_FLAG;
    private String REMARKS;

    /**
     * From here on, camelCase names mix with upper-case ones. Accessor names follow each field's
     * exact spelling, for example getTestTime beside getTEST_NO.
     */
    private String testTime;
    private String vehicleNumber;
    private String vehicleHosterName;
    private String vehicleHosterPhone;
    private String testResult;
    /**
     * HC2540 has no judge or limit next to it. Its HC2540_JUDGE and HC2540_LIMIT are declared
     * further down, after IID, while NO2540 and CO2540 keep theirs alongside.
     */
    private String HC2540;
    private String NO2540;
    private String NO2540_JUDGE;
    private String NO2540_LIMIT;
    private String CO2540;
    private String CO2540_JUDGE;
    private String CO2540_LIMIT;
    private String NAME;
    private String OID;
    private String IID;
    private String HC2540_JUDGE;
    private String HC2540_LIMIT;
    private String ADDRESS;
    private String stationType;
    private String fuelType;
    /**
     * mileage, productYear and vehicleDisplacement look numeric but are kept as text, so an empty
     * or malformed value is stored without complaint.
     */
    private String mileage;
    private String airInlet;
    private String vehicleType;
    private String engineType;
    private String productYear;
    private String vehicleDisplacement;

    /**
     * The accessors follow no fixed order relative to the fields, and each pair reads or writes
     * only its own field.
     */
    public String getVehicleDisplacement() {
        return vehicleDisplacement;
    }

    public void setVehicleDisplacement(String vehicleDisplacement) {
        this.vehicleDisplacement = vehicleDisplacement;
    }


    /**
     * The owner's phone and name are stored as given, with no format check.
     */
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

    public String getHC5025_JUDGE() {
        return HC5025_JUDGE;
    }

    public void setHC5025_JUDGE(String HC5025_JUDGE) {
        this.HC5025_JUDGE = HC5025_JUDGE;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getNO2540() {
        return NO2540;
    }

    public void setNO2540(String NO2540) {
        this.NO2540 = NO2540;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    /**
     * A limit is tied to its reading only by name. For example, setCO5025_LIMIT changes
     * CO5025_LIMIT and leaves CO5025 and CO5025_JUDGE untouched.
     */
    public String getCO5025_LIMIT() {
        return CO5025_LIMIT;
    }

    public void setCO5025_LIMIT(String CO5025_LIMIT) {
        this.CO5025_LIMIT = CO5025_LIMIT;
    }

    public String getCO5025() {
        return CO5025;
    }

    public void setCO5025(String CO5025) {
        this.CO5025 = CO5025;
    }

    public String getTEST_NO() {
        return TEST_NO;
    }

    public void setTEST_NO(String TEST_NO) {
        this.TEST_NO = TEST_NO;
    }

    public String getNO2540_JUDGE() {
        return NO2540_JUDGE;
    }

    public void setNO2540_JUDGE(String NO2540_JUDGE) {
        this.NO2540_JUDGE = NO2540_JUDGE;
    }

    public String getNO2540_LIMIT() {
        return NO2540_LIMIT;
    }

    public void setNO2540_LIMIT(String NO2540_LIMIT) {
        this.NO2540_LIMIT = NO2540_LIMIT;
    }

    public String getVehicleHosterName() {
        return vehicleHosterName;
    }

    public void setVehicleHosterName(String vehicleHosterName) {
        this.vehicleHosterName = vehicleHosterName;
    }

    public String getNO5025() {
        return NO5025;
    }

    public void setNO5025(String NO5025) {
        this.NO5025 = NO5025;
    }

    public String getCO5025_JUDGE() {
        return CO5025_JUDGE;
    }

    public void setCO5025_JUDGE(String CO5025_JUDGE) {
        this.CO5025_JUDGE = CO5025_JUDGE;
    }

    public String getProductYear() {
        return productYear;
    }

    public void setProductYear(String productYear) {
        this.productYear = productYear;
    }

    public String getHC5025_LIMIT() {
        return HC5025_LIMIT;
    }

    public void setHC5025_LIMIT(String HC5025_LIMIT) {
        this.HC5025_LIMIT = HC5025_LIMIT;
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

    /**
     * getID returns null until setID is called. The same holds for every getter whose field was
     * never set, since no field has an initializer.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getHC2540() {
        return HC2540;
    }

    public void setHC2540(String HC2540) {
        this.HC2540 = HC2540;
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

    public String getHC2540_JUDGE() {
        return HC2540_JUDGE;
    }

    public void setHC2540_JUDGE(String HC2540_JUDGE) {
        this.HC2540_JUDGE = HC2540_JUDGE;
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

    public String getDEL_FLAG() {
        return DEL_FLAG;
    }

    /**
     * DEL_FLAG is a String, not a boolean, so the setter accepts any value, and the class gives it
     * no meaning of its own.
     */
    public void setDEL_FLAG(String DEL_FLAG) {
        this.DEL_FLAG = DEL_FLAG;
    }

    public String getOID() {
        return OID;
    }

    public void setOID(String OID) {
        this.OID = OID;
    }

    public String getCO2540_LIMIT() {
        return CO2540_LIMIT;
    }

    public void setCO2540_LIMIT(String CO2540_LIMIT) {
        this.CO2540_LIMIT = CO2540_LIMIT;
    }

    public String getAirInlet() {
        return airInlet;
    }

    public void setAirInlet(String airInlet) {
        this.airInlet = airInlet;
    }

    public String getCO2540() {
        return CO2540;
    }

    public void setCO2540(String CO2540) {
        this.CO2540 = CO2540;
    }

    public String getNO5025_JUDGE() {
        return NO5025_JUDGE;
    }

    public void setNO5025_JUDGE(String NO5025_JUDGE) {
        this.NO5025_JUDGE = NO5025_JUDGE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCO2540_JUDGE() {
        return CO2540_JUDGE;
    }

    public void setCO2540_JUDGE(String CO2540_JUDGE) {
        this.CO2540_JUDGE = CO2540_JUDGE;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getNO5025_LIMIT() {
        return NO5025_LIMIT;
    }

    public void setNO5025_LIMIT(String NO5025_LIMIT) {
        this.NO5025_LIMIT = NO5025_LIMIT;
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

    public String getHC2540_LIMIT() {
        return HC2540_LIMIT;
    }

    public void setHC2540_LIMIT(String HC2540_LIMIT) {
        this.HC2540_LIMIT = HC2540_LIMIT;
    }

    public String getHC5025() {
        return HC5025;
    }

    public void setHC5025(String HC5025) {
        this.HC5025 = HC5025;
    }

    public String getTestResult() {
        return testResult;
    }

    /**
     * testResult is set separately from the per-reading _JUDGE fields. Nothing here derives it
     * from them, so it can disagree with them.
     */
    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }
}

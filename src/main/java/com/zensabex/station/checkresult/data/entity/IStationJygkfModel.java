/*
 * Flat record for one test result, with every field a private String that has exactly one getter
 * and one setter. It groups record bookkeeping fields, four pollutant readings each with a limit
 * and a judgement, and the same vehicle fields as CarModel apart from RM and advice. There is no
 * logic here: no parsing, no check of a reading against its limit, and no derivation of a
 * judgement or of testResult. Whatever fills the object must therefore supply all of these values
 * consistently. A new instance has every field null until a setter runs.
 */
package com.zensabex.station.checkresult.data.entity;

public class IStationJygkfModel {


    /**
     * Upper-case underscore names sit beside camelCase ones, and the accessors reuse each spelling
     * as is (getBASEINFO_ID, getTestTime). Any code that binds data to this class by field or
     * property name has to match these exact spellings.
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
    /**
     * CO, HC, NOX and HCNOX each have a reading, a _LIMIT field and a _JUDGE field, and match the
     * HC, CO, NOX and HC+NOX columns of IStationCheckDetailInfo by name. The declarations of the
     * four groups are interleaved, so look a field up by its suffix rather than by its position.
     */
    private String CO;
    private String CO_JUDGE;
    private String CO_LIMIT;
    private String HC;
    private String HC_LIMIT;
    private String NOX;
    /**
     * Stored as a field of its own rather than computed from HC and NOX, so it must be set
     * together with them.
     */
    private String HCNOX;
    private String NOX_LIMIT;
    private String HCNOX_LIMIT;
    private String HC_JUDGE;
    private String NOX_JUDGE;
    private String HCNOX_JUDGE;
    private String TEST_NO;
    /**
     * From here to vehicleDisplacement, the fields repeat CarModel's vehicle fields by name.
     */
    private String ADDRESS;
    private String testTime;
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
     * stationType, IID and testResult also exist in IStationJzjsModel with identically named
     * accessors. The two classes share no common type, though, so code handling both must address
     * each class directly.
     */
    private String stationType;
    private String IID;
    private String testResult;


    public String getVehicleDisplacement() {
        return vehicleDisplacement;
    }

    /**
     * Kept as text, so a value like "1.6" comes back as the same string, with whatever formatting
     * the source used.
     */
    public void setVehicleDisplacement(String vehicleDisplacement) {
        this.vehicleDisplacement = vehicleDisplacement;
    }

    /**
     * These accessors are spelled VehicleHosterPhon, without the final e, while the field itself,
     * CarModel and IStationJzjsModel all use vehicleHosterPhone. Callers of this class must use
     * the shorter name.
     */
    public String getVehicleHosterPhon() {
        return vehicleHosterPhone;
    }

    public void setVehicleHosterPhon(String vehicleHosterPhon) {
        this.vehicleHosterPhone = vehicleHosterPhon;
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

    public String getHCNOX_JUDGE() {
        return HCNOX_JUDGE;
    }

    public void setHCNOX_JUDGE(String HCNOX_JUDGE) {
        this.HCNOX_JUDGE = HCNOX_JUDGE;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getHCNOX() {
        return HCNOX;
    }

    public void setHCNOX(String HCNOX) {
        this.HCNOX = HCNOX;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getHCNOX_LIMIT() {
        return HCNOX_LIMIT;
    }

    public void setHCNOX_LIMIT(String HCNOX_LIMIT) {
        this.HCNOX_LIMIT = HCNOX_LIMIT;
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

    public String getHC_LIMIT() {
        return HC_LIMIT;
    }

    public void setHC_LIMIT(String HC_LIMIT) {
        this.HC_LIMIT = HC_LIMIT;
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

    public String getHC_JUDGE() {
        return HC_JUDGE;
    }

    public void setHC_JUDGE(String HC_JUDGE) {
        this.HC_JUDGE = HC_JUDGE;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCO_LIMIT() {
        return CO_LIMIT;
    }

    public void setCO_LIMIT(String CO_LIMIT) {
        this.CO_LIMIT = CO_LIMIT;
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
     * Stored and returned unchanged; its values are not interpreted anywhere in this class.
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

    public String getCO() {
        return CO;
    }

    public void setCO(String CO) {
        this.CO = CO;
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

    public String getCO_JUDGE() {
        return CO_JUDGE;
    }

    public void setCO_JUDGE(String CO_JUDGE) {
        this.CO_JUDGE = CO_JUDGE;
    }

    public String getNOX() {
        return NOX;
    }

    public void setNOX(String NOX) {
        this.NOX = NOX;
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

    public String getNOX_LIMIT() {
        return NOX_LIMIT;
    }

    public void setNOX_LIMIT(String NOX_LIMIT) {
        this.NOX_LIMIT = NOX_LIMIT;
    }

    public String getHC() {
        return HC;
    }

    public void setHC(String HC) {
        this.HC = HC;
    }

    /**
     * Held independently of the four _JUDGE fields; nothing here combines them into this value.
     */
    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public String getNOX_JUDGE() {
        return NOX_JUDGE;
    }

    public void setNOX_JUDGE(String NOX_JUDGE) {
        this.NOX_JUDGE = NOX_JUDGE;
    }
}

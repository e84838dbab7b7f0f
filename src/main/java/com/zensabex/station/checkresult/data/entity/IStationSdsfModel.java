/*
 * Holds one test record for the LS and HS CO and HC measurements and LAMBDA as a mutable bean,
 * with one String field plus a public getter and setter for each. LSCO, LSHC, HSCO and HSHC each
 * have separate _RESULT, _LIMIT and _JUDGE strings. LAMBDA has a value plus LAMBDA_DOWN, LAMBDA_UP
 * and LAMBDA_JUDGE. No method compares these or derives testResult, so callers must keep them
 * consistent. Nothing is parsed or validated, unset fields read back as null, and accessor names
 * copy each field's spelling, underscores included.
 */
package com.zensabex.station.checkresult.data.entity;

public class IStationSdsfModel {

    /**
     * These vehicle and record fields share their names with the other record models. They need to
     * stay matched if code copies between models by property name.
     */
    private String vehicleHosterName;//车主
    private String engineType;
    private String stationType;
    private String UPDATE_DATE;
    private String vehicleDisplacement;//排量
    private String mileage;
    private String vehicleHosterPhone;//车主手机
    private String airInlet;
    private String REMARKS;
    private String UPDATE_BY;
    private String fuelType;
    private String productYear;
    private String CREATE_BY;
    private String DEL_FLAG;
    private String OID;
    private String ADDRESS;//站点地址
    /**
     * A _JUDGE field is a plain String set on its own. Setting LSCO_RESULT and LSCO_LIMIT never
     * updates it.
     */
    private String LSCO_JUDGE;//怠速法CO是否合格
    private String ID;
    /**
     * Results and limits are text, so checking a result against its limit needs numeric parsing.
     * As Strings, "100".compareTo("90") is negative even though 100 exceeds 90.
     */
    private String LSHC_RESULT;//怠速法HC检测结果
    private String vehicleType;
    /**
     * LAMBDA is never checked against LAMBDA_DOWN and LAMBDA_UP. With bounds "0.97" and "1.03",
     * storing "1.10" still succeeds, and LAMBDA_JUDGE keeps whatever was last set.
     */
    private String LAMBDA;//lambda
    private String HSHC_JUDGE;
    /**
     * IID, ID, OID and BASEINFO_ID are independent of each other, and nulls and duplicates are
     * accepted.
     */
    private String IID;
    private String BASEINFO_ID;
    private String LSHC_JUDGE;
    /**
     * GDSZS and DSZS are separate Strings with no ordering rule enforced between them.
     */
    private String GDSZS;//高怠速转速
    private String CREATE_DATE;
    private String LSHC_LIMIT;//怠速法HC检测限值
    /**
     * LAMBDA_DOWN and LAMBDA_UP are not checked against each other, so a lower bound above the
     * upper bound is accepted.
     */
    private String LAMBDA_DOWN;//LAMBDA范围下限
    private String DSZS;//怠速转速
    private String NAME;
    private String vehicleNumber;
    private String LAMBDA_JUDGE;
    private String LAMBDA_UP;//LAMBDA范围上限
    private String LSCO_RESULT;//怠速法CO检测结果
    private String HSHC_RESULT;//高怠速法HC检测结果
    private String HSCO_RESULT;//高怠速法CO检测结果
    private String HSHC_LIMIT;//高怠速法HC检测限值
    private String HSCO_LIMIT;//高怠速法CO检测限值
    private String HSCO_JUDGE;
    /**
     * LSCO_LIMIT sits apart from the other limits only in field order and behaves the same way.
     */
    private String LSCO_LIMIT;
    private String TEST_NO;
    private String testTime;
    /**
     * testResult is independent of every _JUDGE field and of LAMBDA_JUDGE, and no method combines
     * them.
     */
    private String testResult;//检测结果

    public String getVehicleDisplacement() {
        return vehicleDisplacement;
    }

    public void setVehicleDisplacement(String vehicleDisplacement) {
        this.vehicleDisplacement = vehicleDisplacement;
    }

    /**
     * Returns the stored text unchanged, or null if it was never set.
     */
    public String getLAMBDA_DOWN() {
        return LAMBDA_DOWN;
    }

    public void setLAMBDA_DOWN(String LAMBDA_DOWN) {
        this.LAMBDA_DOWN = LAMBDA_DOWN;
    }

    public String getVehicleHosterPhone() {
        return vehicleHosterPhone;
    }

    public void setVehicleHosterPhone(String vehicleHosterPhone) {
        this.vehicleHosterPhone = vehicleHosterPhone;
    }

    public String getLSCO_RESULT() {
        return LSCO_RESULT;
    }

    /**
     * Does not refresh LSCO_JUDGE or testResult.
     */
    public void setLSCO_RESULT(String LSCO_RESULT) {
        this.LSCO_RESULT = LSCO_RESULT;
    }

    public String getUPDATE_DATE() {
        return UPDATE_DATE;
    }

    public void setUPDATE_DATE(String UPDATE_DATE) {
        this.UPDATE_DATE = UPDATE_DATE;
    }

    public String getHSCO_JUDGE() {
        return HSCO_JUDGE;
    }

    public void setHSCO_JUDGE(String HSCO_JUDGE) {
        this.HSCO_JUDGE = HSCO_JUDGE;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public String getGDSZS() {
        return GDSZS;
    }

    public void setGDSZS(String GDSZS) {
        this.GDSZS = GDSZS;
    }

    public String getLSHC_RESULT() {
        return LSHC_RESULT;
    }

    public void setLSHC_RESULT(String LSHC_RESULT) {
        this.LSHC_RESULT = LSHC_RESULT;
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

    public String getLSHC_JUDGE() {
        return LSHC_JUDGE;
    }

    public void setLSHC_JUDGE(String LSHC_JUDGE) {
        this.LSHC_JUDGE = LSHC_JUDGE;
    }

    public String getVehicleHosterName() {
        return vehicleHosterName;
    }

    public void setVehicleHosterName(String vehicleHosterName) {
        this.vehicleHosterName = vehicleHosterName;
    }

    public String getHSCO_LIMIT() {
        return HSCO_LIMIT;
    }

    public void setHSCO_LIMIT(String HSCO_LIMIT) {
        this.HSCO_LIMIT = HSCO_LIMIT;
    }

    public String getProductYear() {
        return productYear;
    }

    public void setProductYear(String productYear) {
        this.productYear = productYear;
    }

    public String getHSHC_RESULT() {
        return HSHC_RESULT;
    }

    public void setHSHC_RESULT(String HSHC_RESULT) {
        this.HSHC_RESULT = HSHC_RESULT;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getLAMBDA_JUDGE() {
        return LAMBDA_JUDGE;
    }

    /**
     * Accepts any text, and no fixed set of values is enforced.
     */
    public void setLAMBDA_JUDGE(String LAMBDA_JUDGE) {
        this.LAMBDA_JUDGE = LAMBDA_JUDGE;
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

    public String getLSHC_LIMIT() {
        return LSHC_LIMIT;
    }

    public void setLSHC_LIMIT(String LSHC_LIMIT) {
        this.LSHC_LIMIT = LSHC_LIMIT;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getLSCO_JUDGE() {
        return LSCO_JUDGE;
    }

    public void setLSCO_JUDGE(String LSCO_JUDGE) {
        this.LSCO_JUDGE = LSCO_JUDGE;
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

    public String getDSZS() {
        return DSZS;
    }

    public void setDSZS(String DSZS) {
        this.DSZS = DSZS;
    }

    public String getLAMBDA_UP() {
        return LAMBDA_UP;
    }

    /**
     * Stores the upper bound without comparing it to LAMBDA_DOWN or LAMBDA.
     */
    public void setLAMBDA_UP(String LAMBDA_UP) {
        this.LAMBDA_UP = LAMBDA_UP;
    }

    public String getLSCO_LIMIT() {
        return LSCO_LIMIT;
    }

    public void setLSCO_LIMIT(String LSCO_LIMIT) {
        this.LSCO_LIMIT = LSCO_LIMIT;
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

    public String getLAMBDA() {
        return LAMBDA;
    }

    public void setLAMBDA(String LAMBDA) {
        this.LAMBDA = LAMBDA;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     * CREATE_DATE, UPDATE_DATE and testTime have no enforced format. Sorting them as text works
     * only if every value shares one zero-padded, fixed-width layout.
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

    public String getCREATE_BY() {
        return CREATE_BY;
    }

    public void setCREATE_BY(String CREATE_BY) {
        this.CREATE_BY = CREATE_BY;
    }

    public String getHSHC_LIMIT() {
        return HSHC_LIMIT;
    }

    public void setHSHC_LIMIT(String HSHC_LIMIT) {
        this.HSHC_LIMIT = HSHC_LIMIT;
    }

    public String getHSHC_JUDGE() {
        return HSHC_JUDGE;
    }

    public void setHSHC_JUDGE(String HSHC_JUDGE) {
        this.HSHC_JUDGE = HSHC_JUDGE;
    }

    public String getTestResult() {
        return testResult;
    }

    /**
     * Overwrites the overall result without looking at any _JUDGE field.
     */
    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public String getHSCO_RESULT() {
        return HSCO_RESULT;
    }

    /**
     * Stores the value as given, like every other setter here, and triggers no recalculation.
     */
    public void setHSCO_RESULT(String HSCO_RESULT) {
        this.HSCO_RESULT = HSCO_RESULT;
    }
}

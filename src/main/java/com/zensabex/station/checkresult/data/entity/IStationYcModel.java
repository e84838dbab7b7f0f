/*
 * Holds one record of text values as a mutable JavaBean: every field is a private String with a
 * plain getter and setter, and no other logic runs. A caller creates it with the implicit
 * no-argument constructor, fills whichever fields it has through the setters in any order, and
 * later reads them back through the getters. No field depends on another, so no call order is
 * required and no state is shared beyond the instance itself. Values are stored and returned
 * exactly as passed, including null and empty strings, with no parsing, trimming or checking.
 */
package com.zensabex.station.checkresult.data.entity;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one and every field
 * starts as null until its setter runs. equals and hashCode come from Object, so two instances
 * holding identical values are still unequal under equals and occupy separate entries in a
 * HashSet; code that needs value comparison has to compare the fields itself.
 */
public class IStationYcModel {

    /**
     * Field names mix styles (all capitals, underscores, camel case, a leading capital as in
     * TestNo), and each accessor repeats the field's spelling after get or set. Renaming a field
     * without renaming its accessor pair, or the reverse, changes the property name that
     * reflection-based tools derive from the accessors.
     */
    private String HPYS;
    private String CLXH;
    private String CDPD;
    private String REMARKS;
    /**
     * The leading capital makes this field differ only in case from the setter's parameter testNo,
     * which is why that setter can assign it without this.
     */
    private String TestNo;
    private String PDJG;
    private String vehicleNumber;
    private String ID;
    private String HPZL;
    private String TP2STATE;
    private String CO2XZ;
    private String HCXZ;
    /**
     * This field and VEHICLE_TYPE further down are two independent fields with separate accessor
     * pairs; writing one never updates the other.
     */
    private String vehicleType;
    private String TestName;
    private String HPHM;
    private String RC_NO;
    private String airInlet;
    private String VSP;
    private String TP1;
    private String YID;
    private String CAR_LEN;
    private String TP2;
    private String SP1STATE;
    private String MAX_OPACITY;
    private String MAX_NO2;
    private String SMOKE_VALUE;
    private String CCO2;
    /**
     * RgbXz and RgB are separate fields despite the similar spelling. Under the JavaBeans rule,
     * the first letter after get is lowercased unless the first two letters are both capitals, so
     * getRgbXz maps to property rgbXz and getRgB to rgB, while getHPYS keeps HPYS because H and P
     * are both capitals.
     */
    private String RgbXz;
    private String testResult;
    private String HYCBTG;
    private String DYNAMIC_MODE;
    private String engineType;
    private String MIN_NO2;
    private String SD;
    private String DDWD;
    private String HCJG;
    private String DATA_UPLOAD_TYPE;
    private String ACC;
    private String UPDATE_BY;
    private String RC_HC;
    private String VEHICLE_TYPE;
    private String DQY;
    private String COXZ;
    private String fuelType;
    private String SP1;
    private String TP1STATE;
    private String CDBH;
    private String HCCO2;
    private String vehicleDisplacement;
    private String CCDJRQ;
    private String UPDATE_DATE;
    private String stationType;
    private String RgB;
    private String COCO2;
    private String vehicleHosterName;
    private String NOCO2;
    private String RC_CO;
    private String NOJG;
    private String BLACK_SMOKE_REVIEW;
    private String mileage;
    private String DDJD;
    private String NOXZ;
    private String DEL_FLAG;
    private String READ_STATE;
    private String OID;
    private String DEVICE_FLAG;
    private String YDZ;
    private String IS_PASS;
    private String BRAND;
    private String NAME;
    private String CREATE_DATE;
    private String JZBH;
    private String COJG;
    private String MIN_OPACITY;
    private String ADDRESS;
    private String CREATE_BY;
    private String JZRZBH;
    private String vehicleHosterPhone;
    private String JZMC;
    private String RLZL;
    private String IS_EFFECTIVE_SMOKE;
    private String RELIABILITY;
    private String FS;
    private String WD;
    private String GJXXBH;
    private String AVG_NO2;
    private String SYXZ;
    private String JZJCBH;
    private String FX;
    private String AVG_OPACITY;
    private String productYear;
    private String testTime;
    private String IS_BLACK_CAR;
    /**
     * Like TestNo and TestDate, this field starts with a capital, yet its accessors getSpeed and
     * setSpeed yield the bean property name speed, not Speed.
     */
    private String Speed;
    private String YDZXS;
    private String CAR_MODEL;
    private String RC_CO2;
    private String PF;
    private String YDZXZ;
    private String TestDate;
    /**
     * The underscores and lowercase start carry into the accessor names getBlack_record_result and
     * setBlack_record_result, whose bean property name is black_record_result.
     */
    private String black_record_result;
    private String SFYCL;
    /**
     * Each getter returns the stored reference directly; because String is immutable, a caller
     * cannot alter this object's state through a returned value and must go through the matching
     * setter.
     */
    public String getHPYS() {
        return HPYS;
    }

    /**
     * Each setter stores whatever reference it receives, so passing null clears an earlier value,
     * and afterwards a null from the getter cannot be told apart from a field that was never set.
     * There is no synchronization, so a value set in one thread is only guaranteed visible in
     * another if the caller synchronizes externally.
     */
    public void setHPYS(String HPYS) {
        this.HPYS = HPYS;
    }

    public String getCLXH() {
        return CLXH;
    }

    public void setCLXH(String CLXH) {
        this.CLXH = CLXH;
    }

    public String getCDPD() {
        return CDPD;
    }

    public void setCDPD(String CDPD) {
        this.CDPD = CDPD;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getTestNo() {
        return TestNo;
    }

    /**
     * Here TestNo names the field because the parameter is spelled testNo. If the parameter were
     * renamed to TestNo, this line would assign the parameter to itself and the field would remain
     * null.
     */
    public void setTestNo(String testNo) {
        TestNo = testNo;
    }

    public String getPDJG() {
        return PDJG;
    }

    public void setPDJG(String PDJG) {
        this.PDJG = PDJG;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    /**
     * The bean property name here stays ID, since both letters after get are capitals.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getHPZL() {
        return HPZL;
    }

    public void setHPZL(String HPZL) {
        this.HPZL = HPZL;
    }

    public String getTP2STATE() {
        return TP2STATE;
    }

    public void setTP2STATE(String TP2STATE) {
        this.TP2STATE = TP2STATE;
    }

    public String getCO2XZ() {
        return CO2XZ;
    }

    public void setCO2XZ(String CO2XZ) {
        this.CO2XZ = CO2XZ;
    }

    public String getHCXZ() {
        return HCXZ;
    }

    public void setHCXZ(String HCXZ) {
        this.HCXZ = HCXZ;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getTestName() {
        return TestName;
    }

    /**
     * As in setTestNo, the case difference between field TestName and parameter testName lets the
     * assignment omit this; renaming the parameter to match the field would turn it into a
     * self-assignment.
     */
    public void setTestName(String testName) {
        TestName = testName;
    }

    public String getHPHM() {
        return HPHM;
    }

    public void setHPHM(String HPHM) {
        this.HPHM = HPHM;
    }

    public String getRC_NO() {
        return RC_NO;
    }

    public void setRC_NO(String RC_NO) {
        this.RC_NO = RC_NO;
    }

    public String getAirInlet() {
        return airInlet;
    }

    public void setAirInlet(String airInlet) {
        this.airInlet = airInlet;
    }

    public String getVSP() {
        return VSP;
    }

    public void setVSP(String VSP) {
        this.VSP = VSP;
    }

    public String getTP1() {
        return TP1;
    }

    public void setTP1(String TP1) {
        this.TP1 = TP1;
    }

    public String getYID() {
        return YID;
    }

    public void setYID(String YID) {
        this.YID = YID;
    }

    public String getCAR_LEN() {
        return CAR_LEN;
    }

    public void setCAR_LEN(String CAR_LEN) {
        this.CAR_LEN = CAR_LEN;
    }

    public String getTP2() {
        return TP2;
    }

    public void setTP2(String TP2) {
        this.TP2 = TP2;
    }

    public String getSP1STATE() {
        return SP1STATE;
    }

    public void setSP1STATE(String SP1STATE) {
        this.SP1STATE = SP1STATE;
    }

    /**
     * MAX_OPACITY, MIN_OPACITY and AVG_OPACITY are set independently; nothing in this class
     * computes one from the others or relates their values.
     */
    public String getMAX_OPACITY() {
        return MAX_OPACITY;
    }

    public void setMAX_OPACITY(String MAX_OPACITY) {
        this.MAX_OPACITY = MAX_OPACITY;
    }

    public String getMAX_NO2() {
        return MAX_NO2;
    }

    public void setMAX_NO2(String MAX_NO2) {
        this.MAX_NO2 = MAX_NO2;
    }

    public String getSMOKE_VALUE() {
        return SMOKE_VALUE;
    }

    public void setSMOKE_VALUE(String SMOKE_VALUE) {
        this.SMOKE_VALUE = SMOKE_VALUE;
    }

    public String getCCO2() {
        return CCO2;
    }

    public void setCCO2(String CCO2) {
        this.CCO2 = CCO2;
    }

    public String getRgbXz() {
        return RgbXz;
    }

    /**
     * Field RgbXz and parameter rgbXz differ only in the case of their first letter, so this
     * assignment reaches the field without this.
     */
    public void setRgbXz(String rgbXz) {
        RgbXz = rgbXz;
    }

    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public String getHYCBTG() {
        return HYCBTG;
    }

    public void setHYCBTG(String HYCBTG) {
        this.HYCBTG = HYCBTG;
    }

    public String getDYNAMIC_MODE() {
        return DYNAMIC_MODE;
    }

    public void setDYNAMIC_MODE(String DYNAMIC_MODE) {
        this.DYNAMIC_MODE = DYNAMIC_MODE;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getMIN_NO2() {
        return MIN_NO2;
    }

    public void setMIN_NO2(String MIN_NO2) {
        this.MIN_NO2 = MIN_NO2;
    }

    public String getSD() {
        return SD;
    }

    public void setSD(String SD) {
        this.SD = SD;
    }

    public String getDDWD() {
        return DDWD;
    }

    public void setDDWD(String DDWD) {
        this.DDWD = DDWD;
    }

    public String getHCJG() {
        return HCJG;
    }

    public void setHCJG(String HCJG) {
        this.HCJG = HCJG;
    }

    public String getDATA_UPLOAD_TYPE() {
        return DATA_UPLOAD_TYPE;
    }

    public void setDATA_UPLOAD_TYPE(String DATA_UPLOAD_TYPE) {
        this.DATA_UPLOAD_TYPE = DATA_UPLOAD_TYPE;
    }

    public String getACC() {
        return ACC;
    }

    public void setACC(String ACC) {
        this.ACC = ACC;
    }

    public String getUPDATE_BY() {
        return UPDATE_BY;
    }

    public void setUPDATE_BY(String UPDATE_BY) {
        this.UPDATE_BY = UPDATE_BY;
    }

    public String getRC_HC() {
        return RC_HC;
    }

    public void setRC_HC(String RC_HC) {
        this.RC_HC = RC_HC;
    }

    public String getVEHICLE_TYPE() {
        return VEHICLE_TYPE;
    }

    /**
     * This reads the separate VEHICLE_TYPE field, not vehicleType: after setVehicleType("x")
     * alone, getVEHICLE_TYPE() still returns null, and the reverse holds for getVehicleType.
     */
    public void setVEHICLE_TYPE(String VEHICLE_TYPE) {
        this.VEHICLE_TYPE = VEHICLE_TYPE;
    }

    public String getDQY() {
        return DQY;
    }

    public void setDQY(String DQY) {
        this.DQY = DQY;
    }

    public String getCOXZ() {
        return COXZ;
    }

    public void setCOXZ(String COXZ) {
        this.COXZ = COXZ;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getSP1() {
        return SP1;
    }

    public void setSP1(String SP1) {
        this.SP1 = SP1;
    }

    public String getTP1STATE() {
        return TP1STATE;
    }

    public void setTP1STATE(String TP1STATE) {
        this.TP1STATE = TP1STATE;
    }

    public String getCDBH() {
        return CDBH;
    }

    public void setCDBH(String CDBH) {
        this.CDBH = CDBH;
    }

    public String getHCCO2() {
        return HCCO2;
    }

    public void setHCCO2(String HCCO2) {
        this.HCCO2 = HCCO2;
    }

    public String getVehicleDisplacement() {
        return vehicleDisplacement;
    }

    public void setVehicleDisplacement(String vehicleDisplacement) {
        this.vehicleDisplacement = vehicleDisplacement;
    }

    public String getCCDJRQ() {
        return CCDJRQ;
    }

    public void setCCDJRQ(String CCDJRQ) {
        this.CCDJRQ = CCDJRQ;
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

    public String getRgB() {
        return RgB;
    }

    /**
     * Field RgB and parameter rgB differ only in the case of their first letter, so the bare name
     * on the left is the field.
     */
    public void setRgB(String rgB) {
        RgB = rgB;
    }

    public String getCOCO2() {
        return COCO2;
    }

    public void setCOCO2(String COCO2) {
        this.COCO2 = COCO2;
    }

    public String getVehicleHosterName() {
        return vehicleHosterName;
    }

    public void setVehicleHosterName(String vehicleHosterName) {
        this.vehicleHosterName = vehicleHosterName;
    }

    public String getNOCO2() {
        return NOCO2;
    }

    public void setNOCO2(String NOCO2) {
        this.NOCO2 = NOCO2;
    }

    public String getRC_CO() {
        return RC_CO;
    }

    public void setRC_CO(String RC_CO) {
        this.RC_CO = RC_CO;
    }

    public String getNOJG() {
        return NOJG;
    }

    public void setNOJG(String NOJG) {
        this.NOJG = NOJG;
    }

    public String getBLACK_SMOKE_REVIEW() {
        return BLACK_SMOKE_REVIEW;
    }

    public void setBLACK_SMOKE_REVIEW(String BLACK_SMOKE_REVIEW) {
        this.BLACK_SMOKE_REVIEW = BLACK_SMOKE_REVIEW;
    }

    /**
     * Every value here is held as text, so ordering with compareTo is lexicographic:
     * "10".compareTo("9") is negative. A caller that needs numeric order must parse the value
     * itself and handle null and non-numeric text.
     */
    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getDDJD() {
        return DDJD;
    }

    public void setDDJD(String DDJD) {
        this.DDJD = DDJD;
    }

    public String getNOXZ() {
        return NOXZ;
    }

    public void setNOXZ(String NOXZ) {
        this.NOXZ = NOXZ;
    }

    public String getDEL_FLAG() {
        return DEL_FLAG;
    }

    public void setDEL_FLAG(String DEL_FLAG) {
        this.DEL_FLAG = DEL_FLAG;
    }

    public String getREAD_STATE() {
        return READ_STATE;
    }

    public void setREAD_STATE(String READ_STATE) {
        this.READ_STATE = READ_STATE;
    }

    public String getOID() {
        return OID;
    }

    public void setOID(String OID) {
        this.OID = OID;
    }

    public String getDEVICE_FLAG() {
        return DEVICE_FLAG;
    }

    public void setDEVICE_FLAG(String DEVICE_FLAG) {
        this.DEVICE_FLAG = DEVICE_FLAG;
    }

    public String getYDZ() {
        return YDZ;
    }

    public void setYDZ(String YDZ) {
        this.YDZ = YDZ;
    }

    public String getIS_PASS() {
        return IS_PASS;
    }

    public void setIS_PASS(String IS_PASS) {
        this.IS_PASS = IS_PASS;
    }

    public String getBRAND() {
        return BRAND;
    }

    public void setBRAND(String BRAND) {
        this.BRAND = BRAND;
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

    public String getJZBH() {
        return JZBH;
    }

    public void setJZBH(String JZBH) {
        this.JZBH = JZBH;
    }

    public String getCOJG() {
        return COJG;
    }

    public void setCOJG(String COJG) {
        this.COJG = COJG;
    }

    public String getMIN_OPACITY() {
        return MIN_OPACITY;
    }

    public void setMIN_OPACITY(String MIN_OPACITY) {
        this.MIN_OPACITY = MIN_OPACITY;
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

    public String getJZRZBH() {
        return JZRZBH;
    }

    public void setJZRZBH(String JZRZBH) {
        this.JZRZBH = JZRZBH;
    }

    public String getVehicleHosterPhone() {
        return vehicleHosterPhone;
    }

    public void setVehicleHosterPhone(String vehicleHosterPhone) {
        this.vehicleHosterPhone = vehicleHosterPhone;
    }

    public String getJZMC() {
        return JZMC;
    }

    public void setJZMC(String JZMC) {
        this.JZMC = JZMC;
    }

    public String getRLZL() {
        return RLZL;
    }

    public void setRLZL(String RLZL) {
        this.RLZL = RLZL;
    }

    public String getIS_EFFECTIVE_SMOKE() {
        return IS_EFFECTIVE_SMOKE;
    }

    public void setIS_EFFECTIVE_SMOKE(String IS_EFFECTIVE_SMOKE) {
        this.IS_EFFECTIVE_SMOKE = IS_EFFECTIVE_SMOKE;
    }

    public String getRELIABILITY() {
        return RELIABILITY;
    }

    public void setRELIABILITY(String RELIABILITY) {
        this.RELIABILITY = RELIABILITY;
    }

    public String getFS() {
        return FS;
    }

    public void setFS(String FS) {
        this.FS = FS;
    }

    public String getWD() {
        return WD;
    }

    public void setWD(String WD) {
        this.WD = WD;
    }

    public String getGJXXBH() {
        return GJXXBH;
    }

    public void setGJXXBH(String GJXXBH) {
        this.GJXXBH = GJXXBH;
    }

    public String getAVG_NO2() {
        return AVG_NO2;
    }

    public void setAVG_NO2(String AVG_NO2) {
        this.AVG_NO2 = AVG_NO2;
    }

    public String getSYXZ() {
        return SYXZ;
    }

    public void setSYXZ(String SYXZ) {
        this.SYXZ = SYXZ;
    }

    public String getJZJCBH() {
        return JZJCBH;
    }

    public void setJZJCBH(String JZJCBH) {
        this.JZJCBH = JZJCBH;
    }

    public String getFX() {
        return FX;
    }

    public void setFX(String FX) {
        this.FX = FX;
    }

    public String getAVG_OPACITY() {
        return AVG_OPACITY;
    }

    public void setAVG_OPACITY(String AVG_OPACITY) {
        this.AVG_OPACITY = AVG_OPACITY;
    }

    public String getProductYear() {
        return productYear;
    }

    public void setProductYear(String productYear) {
        this.productYear = productYear;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getIS_BLACK_CAR() {
        return IS_BLACK_CAR;
    }

    public void setIS_BLACK_CAR(String IS_BLACK_CAR) {
        this.IS_BLACK_CAR = IS_BLACK_CAR;
    }

    public String getSpeed() {
        return Speed;
    }

    /**
     * Speed on the left is the field and speed the parameter. The case difference is all that
     * keeps this from being a self-assignment.
     */
    public void setSpeed(String speed) {
        Speed = speed;
    }

    public String getYDZXS() {
        return YDZXS;
    }

    public void setYDZXS(String YDZXS) {
        this.YDZXS = YDZXS;
    }

    public String getCAR_MODEL() {
        return CAR_MODEL;
    }

    public void setCAR_MODEL(String CAR_MODEL) {
        this.CAR_MODEL = CAR_MODEL;
    }

    public String getRC_CO2() {
        return RC_CO2;
    }

    public void setRC_CO2(String RC_CO2) {
        this.RC_CO2 = RC_CO2;
    }

    public String getPF() {
        return PF;
    }

    public void setPF(String PF) {
        this.PF = PF;
    }

    public String getYDZXZ() {
        return YDZXZ;
    }

    public void setYDZXZ(String YDZXZ) {
        this.YDZXZ = YDZXZ;
    }

    public String getTestDate() {
        return TestDate;
    }

    /**
     * TestDate is assigned without this for the same case-difference reason as TestNo and
     * TestName; giving the parameter the field's exact spelling would leave the field unchanged.
     */
    public void setTestDate(String testDate) {
        TestDate = testDate;
    }

    public String getBlack_record_result() {
        return black_record_result;
    }

    /**
     * The parameter has the same spelling as the field here, so this is required; without it the
     * line would assign the parameter to itself and the field would stay null.
     */
    public void setBlack_record_result(String black_record_result) {
        this.black_record_result = black_record_result;
    }

    /**
     * Like every getter in the class, this returns null until setSFYCL has been called with a
     * non-null value.
     */
    public String getSFYCL() {
        return SFYCL;
    }

    public void setSFYCL(String SFYCL) {
        this.SFYCL = SFYCL;
    }



}

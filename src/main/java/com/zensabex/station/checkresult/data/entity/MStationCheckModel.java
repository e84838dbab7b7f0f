/*
 * Holds one check-report record as 52 String fields, each with a plain getter and setter and no
 * logic, so values arrive and leave exactly as text. Names mix snake_case (smoke_density),
 * camelCase (vehicleNumber) and upper case (HCBZ), and each spelling is a distinct key for any
 * binding by field name. There is no constructor, so fields start null, and no getter fills in a
 * default.
 */
package com.zensabex.station.checkresult.data.entity;

/**
 * There is no equals or hashCode override, so two reports with the same text are distinct objects
 * in collections, and lookups need an explicit key such as id or order_id.
 */
public class MStationCheckModel {

    /**报告单信息**/
    private String smoke_density;
    /**
     * nox, highnox and lownox are three independent fields; nothing here derives one from the
     * others, so each must be set on its own.
     */
    private String nox;
    private String vehicleDisplacement;
    /**
     * diagnosedtrouble, diagnosis, maintenanceAdvice and mainadvice are separate text fields with
     * no link between them.
     */
    private String diagnosedtrouble;
    private String excess_air_ratio;
    private String maintenanceAdvice;
    private String HCPFZL;
    private String vehicleHosterName;
    /**
     * is_before is text, not a boolean, so any test on it is a string comparison that must also
     * cope with null.
     */
    private String is_before;
    /**
     * vehicleNumber and car_no are separate fields, and setting one never updates the other, so
     * code reading either must know which one its source fills.
     */
    private String vehicleNumber;
    /**
     * id, order_id and device_no are independent identifiers held as text, so numeric-looking ids
     * sort as strings: "10" comes before "9".
     */
    private String id;
    private String lownox;
    /**
     * create_date, update_date and testTime carry times as unvalidated text, and ordering by them
     * is only correct when every writer uses one fixed-width layout.
     */
    private String create_date;
    private String vehicleType;
    private String mileage;
    private String del_flag;
    private String UNIT;
    private String diagnosis;
    private String LAMBDABZ;
    private String airInlet;
    private String update_date;
    /**
     * HCBZ, COBZ, NOBZ, CO2BZ, O2BZ and LAMBDABZ form a group only by their shared suffix. The
     * class neither pairs them with the high and low readings nor checks one against another.
     */
    private String HCBZ;
    /**
     * Readings such as highlambda and lowhc are strings, so a threshold check must parse them
     * first: as text, "12.5" sorts before "9.8" because '1' precedes '9'. Null or non-numeric
     * values are not rejected here.
     */
    private String highlambda;
    private String higho2;
    private String RM;
    private String order_id;
    private String vehicleHosterPhone;
    private String lowlambda;
    /**
     * COPFZL, HCPFZL and NOPFZL are separate upper-case fields. Their getters keep the case, so
     * under the JavaBeans naming rule getCOPFZL exposes property COPFZL, because the suffix begins
     * with two capitals.
     */
    private String COPFZL;
    private String engineType;
    private String device_no;
    private String CO2BZ;
    private String mainadvice;
    private String mname;
    /**
     * result holds whatever text was set; no constant set or enum limits its values.
     */
    private String result;
    private String lowo2;
    private String productYear;
    private String testTime;
    private String COBZ;
    private String highnox;
    private String lowco;
    private String lowhc;
    private String lowco2;
    private String highhc;
    private String NOPFZL;
    private String fuelType;
    private String highco2;
    private String car_no;
    private String NOBZ;
    private String highco;
    private String remarks;
    private String O2BZ;

    /**
     * Each getter returns the stored reference unchanged, null included, and each setter stores
     * its argument without trimming or checking it.
     */
    public String getSmoke_density() {
        return smoke_density;
    }

    public void setSmoke_density(String smoke_density) {
        this.smoke_density = smoke_density;
    }

    public String getNox() {
        return nox;
    }

    public void setNox(String nox) {
        this.nox = nox;
    }

    public String getVehicleDisplacement() {
        return vehicleDisplacement;
    }

    public void setVehicleDisplacement(String vehicleDisplacement) {
        this.vehicleDisplacement = vehicleDisplacement;
    }

    public String getDiagnosedtrouble() {
        return diagnosedtrouble;
    }

    public void setDiagnosedtrouble(String diagnosedtrouble) {
        this.diagnosedtrouble = diagnosedtrouble;
    }

    public String getExcess_air_ratio() {
        return excess_air_ratio;
    }

    public void setExcess_air_ratio(String excess_air_ratio) {
        this.excess_air_ratio = excess_air_ratio;
    }

    public String getMaintenanceAdvice() {
        return maintenanceAdvice;
    }

    public void setMaintenanceAdvice(String maintenanceAdvice) {
        this.maintenanceAdvice = maintenanceAdvice;
    }

    public String getHCPFZL() {
        return HCPFZL;
    }

    public void setHCPFZL(String HCPFZL) {
        this.HCPFZL = HCPFZL;
    }

    public String getVehicleHosterName() {
        return vehicleHosterName;
    }

    public void setVehicleHosterName(String vehicleHosterName) {
        this.vehicleHosterName = vehicleHosterName;
    }

    public String getIs_before() {
        return is_before;
    }

    public void setIs_before(String is_before) {
        this.is_before = is_before;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLownox() {
        return lownox;
    }

    public void setLownox(String lownox) {
        this.lownox = lownox;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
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

    public String getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(String del_flag) {
        this.del_flag = del_flag;
    }

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getLAMBDABZ() {
        return LAMBDABZ;
    }

    public void setLAMBDABZ(String LAMBDABZ) {
        this.LAMBDABZ = LAMBDABZ;
    }

    public String getAirInlet() {
        return airInlet;
    }

    public void setAirInlet(String airInlet) {
        this.airInlet = airInlet;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getHCBZ() {
        return HCBZ;
    }

    public void setHCBZ(String HCBZ) {
        this.HCBZ = HCBZ;
    }

    public String getHighlambda() {
        return highlambda;
    }

    public void setHighlambda(String highlambda) {
        this.highlambda = highlambda;
    }

    public String getHigho2() {
        return higho2;
    }

    public void setHigho2(String higho2) {
        this.higho2 = higho2;
    }

    public String getRM() {
        return RM;
    }

    public void setRM(String RM) {
        this.RM = RM;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getVehicleHosterPhone() {
        return vehicleHosterPhone;
    }

    public void setVehicleHosterPhone(String vehicleHosterPhone) {
        this.vehicleHosterPhone = vehicleHosterPhone;
    }

    public String getLowlambda() {
        return lowlambda;
    }

    public void setLowlambda(String lowlambda) {
        this.lowlambda = lowlambda;
    }

    public String getCOPFZL() {
        return COPFZL;
    }

    public void setCOPFZL(String COPFZL) {
        this.COPFZL = COPFZL;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getDevice_no() {
        return device_no;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public String getCO2BZ() {
        return CO2BZ;
    }

    public void setCO2BZ(String CO2BZ) {
        this.CO2BZ = CO2BZ;
    }

    public String getMainadvice() {
        return mainadvice;
    }

    public void setMainadvice(String mainadvice) {
        this.mainadvice = mainadvice;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getLowo2() {
        return lowo2;
    }

    public void setLowo2(String lowo2) {
        this.lowo2 = lowo2;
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

    public String getCOBZ() {
        return COBZ;
    }

    public void setCOBZ(String COBZ) {
        this.COBZ = COBZ;
    }

    public String getHighnox() {
        return highnox;
    }

    public void setHighnox(String highnox) {
        this.highnox = highnox;
    }

    public String getLowco() {
        return lowco;
    }

    public void setLowco(String lowco) {
        this.lowco = lowco;
    }

    public String getLowhc() {
        return lowhc;
    }

    public void setLowhc(String lowhc) {
        this.lowhc = lowhc;
    }

    public String getLowco2() {
        return lowco2;
    }

    public void setLowco2(String lowco2) {
        this.lowco2 = lowco2;
    }

    public String getHighhc() {
        return highhc;
    }

    public void setHighhc(String highhc) {
        this.highhc = highhc;
    }

    public String getNOPFZL() {
        return NOPFZL;
    }

    public void setNOPFZL(String NOPFZL) {
        this.NOPFZL = NOPFZL;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getHighco2() {
        return highco2;
    }

    public void setHighco2(String highco2) {
        this.highco2 = highco2;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getNOBZ() {
        return NOBZ;
    }

    public void setNOBZ(String NOBZ) {
        this.NOBZ = NOBZ;
    }

    public String getHighco() {
        return highco;
    }

    public void setHighco(String highco) {
        this.highco = highco;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Under the JavaBeans rule getO2BZ exposes property o2BZ, because '2' is not upper case, so
     * the leading O is lowered. getCO2BZ, by contrast, keeps CO2BZ. A tool binding by accessor and
     * one binding by field therefore spell this key differently.
     */
    public String getO2BZ() {
        return O2BZ;
    }

    /**
     * The parameter o2BZ differs from the field O2BZ only in case, so the bare O2BZ on the left
     * refers to the field. Renaming the parameter to O2BZ would shadow the field and leave it
     * unset.
     */
    public void setO2BZ(String o2BZ) {
        O2BZ = o2BZ;
    }
}

/*
 * Plain mutable bean for one emission check record. It holds limit values, measured averages, and
 * paired high-load and idle readings for each gas, along with record, vehicle and station details
 * and diagnosis text. Every field is a String with a getter and a setter, and the class has no
 * logic of its own, so any parsing or comparison of the values happens wherever the bean is read.
 */
package com.zensabex.station.checkresult.data.entity;

public class ModifyModel {
    /**
     * Fields ending in BZ hold limit values, and fields ending in PFZL hold measured averages.
     * Their accessors keep the same upper-case spelling (getNOBZ, getHCPFZL), so any code that
     * maps values by accessor name must use these exact spellings.
     */
    private String NOBZ;//NO标准
    private String NOPFZL;//NO平均值
    private String CO2BZ;//CO2标准
    private String HCBZ;//HC标准
    private String HCPFZL;//HC平均值
    private String COBZ;//CO标准
    private String COPFZL;//CO平均值
    private String LAMBDABZ;//过量空气系数标准
    private String O2BZ;//氧气标准
    /**
     * Numeric readings such as this ratio are stored as text, so the units and number formats are
     * whatever the producer wrote; nothing here checks or converts them.
     */
    private String excess_air_ratio;//过量空气系数
    private String create_date;//创建日期
    private String car_no;//车牌号
    private String nox;//氮氧化物
    private String update_date;//更新日期
    private String id;
    /**
     * The flag, the dates and the ids are kept as raw strings; no type or format is enforced when
     * they are set.
     */
    private String del_flag;//删除标识
    private String order_id;//报告单编号
    private String diagnosis;
    private String remarks;
    private String device_no;//工位编号
    private String UNIT;//单位
    /**
     * This before-or-after flag is an opaque string here; its allowed values are not checked by
     * this class.
     */
    private String is_before;//是否改前
    private String maintenanceAdvice;
    /**
     * This is the only field initialised to a non-null value, so getResult returns an empty string
     * until it is set, while every other getter returns null until its setter is called.
     */
    private String result = "";

    public String getNox() {
        return nox;
    }

    public void setNox(String nox) {
        this.nox = nox;
    }

    /**
     * The smoke_density field behind this accessor is declared further down; Java resolves fields
     * regardless of where they are declared, so moving it changes nothing.
     */
    public String getSmoke_density() {
        return smoke_density;
    }

    public void setSmoke_density(String smoke_density) {
        this.smoke_density = smoke_density;
    }

    private String smoke_density;//烟度

    /**
     * Each gas and the lambda value have two readings, one under high load and one at idle; the
     * two halves of a pair are set and read independently, and neither is derived from the other.
     */
    private String highco2;//二氧化碳高工况
    private String lowco2;//二氧化碳怠速工况
    private String highnox;//氮氧高工况
    private String lownox;//氮氧怠速工况
    private String highco;//CO高工况
    private String lowco;//CO怠速工况
    private String highhc;//HC高工况
    private String lowhc;//HC怠速工况
    private String higho2;//O2高工况
    private String lowo2;//O2怠速工况
    private String highlambda;//λ高工况
    private String lowlambda;//λ怠速工况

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

    /**
     * This returns an empty string, not null, for a bean that has never had setResult called.
     */
    public String getResult() {
        return result;
    }

    /**
     * Passing null here replaces the empty-string default, so callers that relied on a non-null
     * result must not store null.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public String getLowo2() {
        return lowo2;
    }

    public void setLowo2(String lowo2) {
        this.lowo2 = lowo2;
    }

    public String getHCPFZL() {
        return HCPFZL;
    }

    public void setHCPFZL(String HCPFZL) {
        this.HCPFZL = HCPFZL;
    }

    public String getIs_before() {
        return is_before;
    }

    public void setIs_before(String is_before) {
        this.is_before = is_before;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getO2BZ() {
        return O2BZ;
    }

    /**
     * The parameter name differs from the field only in case, so the assignment reaches the field
     * without needing this.
     */
    public void setO2BZ(String o2BZ) {
        O2BZ = o2BZ;
    }


    public String getCOBZ() {
        return COBZ;
    }

    public void setCOBZ(String COBZ) {
        this.COBZ = COBZ;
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

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getNOPFZL() {
        return NOPFZL;
    }

    public void setNOPFZL(String NOPFZL) {
        this.NOPFZL = NOPFZL;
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

    public String getHighco2() {
        return highco2;
    }

    public void setHighco2(String highco2) {
        this.highco2 = highco2;
    }

    public String getHigho2() {
        return higho2;
    }

    public void setHigho2(String higho2) {
        this.higho2 = higho2;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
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
}

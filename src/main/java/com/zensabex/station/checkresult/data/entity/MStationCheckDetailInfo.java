/*
 * Defines one row of a seven-column SmartTable grid. Each @SmartColumn id sets the column's place
 * from left to right and each name sets its header, running from high idle in the fixed first
 * column through HC, CO, NO, CO2 and O2 to λ.
 */
package com.zensabex.station.checkresult.data.entity;

import com.bin.david.form.annotation.SmartColumn;

public class MStationCheckDetailInfo {

    /**
     * pqName fills the high-idle column, and changing an id reorders the columns. Values are shown
     * exactly as the stored text; no field formats numbers or units, which appear only in the
     * headers.
     */
    @SmartColumn(id = 1, name = "高怠速", fixed = true)
    private String pqName;
    @SmartColumn(id = 2, name = "HC*10^-6")
    private String hc;
    @SmartColumn(id = 3, name = "CO%")
    private String co;
    @SmartColumn(id = 4, name = "NO*10^-6")
    private String no;
    @SmartColumn(id = 5, name = "CO2%")
    private String co2;
    @SmartColumn(id = 6, name = "O2%")
    private String o2;
    @SmartColumn(id = 7, name = "λ")
    private String lamda;

    public String getPqName() {
        return pqName;
    }

    public void setPqName(String pqName) {
        this.pqName = pqName;
    }

    public String getHc() {
        return hc;
    }

    public void setHc(String hc) {
        this.hc = hc;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getCo2() {
        return co2;
    }

    public void setCo2(String co2) {
        this.co2 = co2;
    }

    public String getO2() {
        return o2;
    }

    public void setO2(String o2) {
        this.o2 = o2;
    }

    public String getLamda() {
        return lamda;
    }

    public void setLamda(String lamda) {
        this.lamda = lamda;
    }
}

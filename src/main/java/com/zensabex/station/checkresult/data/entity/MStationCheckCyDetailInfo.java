/*
 * Defines one row of a SmartTable grid whose @SmartColumn annotations order the columns by id and
 * give them their headers.
 */
package com.zensabex.station.checkresult.data.entity;

import com.bin.david.form.annotation.SmartColumn;

public class MStationCheckCyDetailInfo {

    @SmartColumn(id = 1, name = "检测项", fixed = true)
    private String pqName;
    /**
     * hc fills the smoke-concentration column and co fills the nitrogen-oxide column; the headers
     * come from the annotations, not from the field names.
     */
    @SmartColumn(id = 2, name = "排烟浓度")
    private String hc;
    @SmartColumn(id = 3, name = "氮氧化合物浓度")
    private String co;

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
}

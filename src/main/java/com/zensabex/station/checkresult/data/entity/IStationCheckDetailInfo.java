/*
 * Row type for a SmartTable titled "瞬态简易工况法". It has one fixed label column followed by HC, CO,
 * NOX and HC+NOX, placed by annotation id.
 */
package com.zensabex.station.checkresult.data.entity;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "瞬态简易工况法")
public class IStationCheckDetailInfo {

    /**
     * Fixed column that holds the row label.
     */
    @SmartColumn(id = 1, name = "排气污染物", fixed = true)
    private String pqName;

    @SmartColumn(id = 2, name = "HC")
    private String hc;

    @SmartColumn(id = 3, name = "CO")
    private String co;

    @SmartColumn(id = 4, name = "NOX")
    private String nox;

    /**
     * Not computed from hc and nox here, so it has to be supplied alongside them.
     */
    @SmartColumn(id = 5, name = "HC+NOX")
    private String hc_nox;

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

    public String getNox() {
        return nox;
    }

    public void setNox(String nox) {
        this.nox = nox;
    }

    public String getHc_nox() {
        return hc_nox;
    }

    public void setHc_nox(String hc_nox) {
        this.hc_nox = hc_nox;
    }
}

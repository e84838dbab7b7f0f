/*
 * Row type for a SmartTable titled "自由加速法". Each instance is one row, and each annotated private
 * String field becomes a column headed by its annotation name, placed by id from 1 to 7. Values
 * are shown exactly as set, with no arithmetic anywhere in the class.
 */
package com.zensabex.station.checkresult.data.entity;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "自由加速法")
public class IStationAutoAddSpeedCheckDetail {

    /**
     * Marked fixed, so this label column stays in place while the other columns scroll sideways.
     */
    @SmartColumn(id = 1, name = "检测项", fixed = true)
    private String pqName;

    @SmartColumn(id = 2, name = "k1")
    private String k1;

    @SmartColumn(id = 3, name = "k2")
    private String k2;

    @SmartColumn(id = 4, name = "k3")
    private String k3;

    @SmartColumn(id = 5, name = "k4")
    private String k4;

    /**
     * Set by the caller like every other field. Nothing here averages k1 to k4, so the value must
     * be filled in to agree with them.
     */
    @SmartColumn(id = 6, name = "k均值")
    private String aveK;


    @SmartColumn(id = 7, name = "怠速转速")
    private String dszs;

    public String getK4() {
        return k4;
    }

    public void setK4(String k4) {
        this.k4 = k4;
    }

    public String getPqName() {
        return pqName;
    }

    public void setPqName(String pqName) {
        this.pqName = pqName;
    }

    public String getK1() {
        return k1;
    }

    public void setK1(String k1) {
        this.k1 = k1;
    }

    public String getK2() {
        return k2;
    }

    public void setK2(String k2) {
        this.k2 = k2;
    }

    public String getK3() {
        return k3;
    }

    public void setK3(String k3) {
        this.k3 = k3;
    }

    public String getAveK() {
        return aveK;
    }

    public void setAveK(String aveK) {
        this.aveK = aveK;
    }

    public String getDszs() {
        return dszs;
    }

    public void setDszs(String dszs) {
        this.dszs = dszs;
    }
}

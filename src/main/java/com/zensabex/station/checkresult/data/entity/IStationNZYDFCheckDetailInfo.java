/*
 * Row type for a SmartTable titled "自由加速滤纸烟度". It has a fixed label column, then RB1, RB2, RB3 and
 * an average column, placed by annotation id.
 */
package com.zensabex.station.checkresult.data.entity;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "自由加速滤纸烟度")
public class IStationNZYDFCheckDetailInfo {

    /**
     * Marked fixed, so it stays visible while the other columns scroll.
     */
    @SmartColumn(id = 1, name = "检测项", fixed = true)
    private String pqName;

    @SmartColumn(id = 2, name = "RB1")
    private String RB1;

    @SmartColumn(id = 3, name = "RB2")
    private String RB2;

    @SmartColumn(id = 4, name = "RB3")
    private String RB3;

    /**
     * Supplied by the caller, not averaged here. For readings "1.0", "2.0" and "3.0", the caller
     * must set "2.0" itself.
     */
    @SmartColumn(id = 5, name = "RB均值")
    private String RBAve;


    public String getPqName() {
        return pqName;
    }

    public void setPqName(String pqName) {
        this.pqName = pqName;
    }

    public String getRB1() {
        return RB1;
    }

    public void setRB1(String RB1) {
        this.RB1 = RB1;
    }

    public String getRB2() {
        return RB2;
    }

    public void setRB2(String RB2) {
        this.RB2 = RB2;
    }

    public String getRB3() {
        return RB3;
    }

    public void setRB3(String RB3) {
        this.RB3 = RB3;
    }

    public String getRBAve() {
        return RBAve;
    }

    public void setRBAve(String RBAve) {
        this.RBAve = RBAve;
    }
}

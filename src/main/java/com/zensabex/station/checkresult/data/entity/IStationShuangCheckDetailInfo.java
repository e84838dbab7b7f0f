/*
 * Describes the rows of a table annotated for the SmartTable library, with one String field per
 * column. The SmartColumn ids 1 to 6 set the column order, and only the first column is marked
 * fixed.
 */
package com.zensabex.station.checkresult.data.entity;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/*
 *  双怠速法检测详情
 */
@SmartTable(name = "双怠速法")
public class IStationShuangCheckDetailInfo {

    /**
     * pqName fills column 1, which is the only column marked fixed.
     */
    @SmartColumn(id = 1, name = "排气污染物", fixed = true)
    private String pqName;
    @SmartColumn(id = 2, name = "低CO")
    private String dco;
    @SmartColumn(id = 3, name = "低HC")
    private String dhc;
    @SmartColumn(id = 4, name = "高CO")
    private String gco;
    @SmartColumn(id = 5, name = "高HC")
    private String ghc;
    /**
     * y fills the column titled λ. That title comes from the annotation, not from the field name.
     */
    @SmartColumn(id = 6, name = "λ")
    private String y;

    public String getPqName() {
        return pqName;
    }

    public void setPqName(String pqName) {
        this.pqName = pqName;
    }

    public String getDco() {
        return dco;
    }

    public void setDco(String dco) {
        this.dco = dco;
    }

    public String getDhc() {
        return dhc;
    }

    public void setDhc(String dhc) {
        this.dhc = dhc;
    }

    public String getGco() {
        return gco;
    }

    public void setGco(String gco) {
        this.gco = gco;
    }

    public String getGhc() {
        return ghc;
    }

    public void setGhc(String ghc) {
        this.ghc = ghc;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}

/*
 * Defines one row of a table built with the SmartTable annotation library. The class-level
 * @SmartTable gives the table its title. Each @SmartColumn field becomes a column ordered by its
 * id: the check item name first, then CO, HC and NO values for 5025 and for 2540.
 */
package com.zensabex.station.checkresult.data.entity;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "稳态工况法")
public class IStationWTGKFCheckDetailInfo {

    /**
     * This is the only column marked fixed = true, so the item name stays pinned while the six
     * value columns scroll sideways.
     */
    @SmartColumn(id = 1, name = "检测项",fixed = true)
    private String pqName;

    @SmartColumn(id = 2, name = "5025CO")
    private String fiveCO;

    @SmartColumn(id = 3, name = "5025HC")
    private String fiveHC;

    @SmartColumn(id = 4, name = "5025NO")
    private String fiveNO;

    /**
     * The zero-prefixed fields back the 2540 columns and the five-prefixed fields back the 5025
     * ones, as the column names show. All values are Strings and are shown as given.
     */
    @SmartColumn(id = 5, name = "2540CO")
    private String zeroCO;

    @SmartColumn(id = 6, name = "2540HC")
    private String zeroHC;

    @SmartColumn(id = 7, name = "2540NO")
    private String zeroNO;

    public String getPqName() {
        return pqName;
    }

    public void setPqName(String pqName) {
        this.pqName = pqName;
    }

    public String getFiveCO() {
        return fiveCO;
    }

    public void setFiveCO(String fiveCO) {
        this.fiveCO = fiveCO;
    }

    public String getFiveHC() {
        return fiveHC;
    }

    public void setFiveHC(String fiveHC) {
        this.fiveHC = fiveHC;
    }

    public String getFiveNO() {
        return fiveNO;
    }

    public void setFiveNO(String fiveNO) {
        this.fiveNO = fiveNO;
    }

    public String getZeroCO() {
        return zeroCO;
    }

    public void setZeroCO(String zeroCO) {
        this.zeroCO = zeroCO;
    }

    public String getZeroHC() {
        return zeroHC;
    }

    public void setZeroHC(String zeroHC) {
        this.zeroHC = zeroHC;
    }

    public String getZeroNO() {
        return zeroNO;
    }

    public void setZeroNO(String zeroNO) {
        this.zeroNO = zeroNO;
    }
}

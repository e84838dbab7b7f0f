/*
 * Row type for a SmartTable titled "加载减速工况法". It has a fixed label column, then light-absorption
 * coefficient columns at 100%, 90% and 80%, then maximum engine speed and corrected maximum wheel
 * power. All values are plain text.
 */
package com.zensabex.station.checkresult.data.entity;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "加载减速工况法")
public class IStationJiaZaiJianSuCheckDetailInfo {

    @SmartColumn(id = 1, name = "检测项", fixed = true)
    private String pqName;

    /**
     * Ids 2, 3 and 4 place tenLight, nineLight and eightLight under the 100%, 90% and 80% headers
     * respectively.
     */
    @SmartColumn(id = 2, name = "100%光吸收系数")
    private String tenLight;

    @SmartColumn(id = 3, name = "90%光吸收系数")
    private String nineLight;

    @SmartColumn(id = 4, name = "80%光吸收系数")
    private String eightLight;

    @SmartColumn(id = 5, name = "最大发动机转速")
    private String zdfdj;

    /**
     * Shown exactly as supplied; this class applies no correction or rounding to it.
     */
    @SmartColumn(id = 6, name = "修正最大轮边功率")
    private String modifyGl;

    public String getPqName() {
        return pqName;
    }

    public void setPqName(String pqName) {
        this.pqName = pqName;
    }

    public String getTenLight() {
        return tenLight;
    }

    public void setTenLight(String tenLight) {
        this.tenLight = tenLight;
    }

    public String getNineLight() {
        return nineLight;
    }

    public void setNineLight(String nineLight) {
        this.nineLight = nineLight;
    }

    public String getEightLight() {
        return eightLight;
    }

    public void setEightLight(String eightLight) {
        this.eightLight = eightLight;
    }

    public String getZdfdj() {
        return zdfdj;
    }

    public void setZdfdj(String zdfdj) {
        this.zdfdj = zdfdj;
    }

    public String getModifyGl() {
        return modifyGl;
    }

    public void setModifyGl(String modifyGl) {
        this.modifyGl = modifyGl;
    }
}

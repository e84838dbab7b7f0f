/*
 * Bundles a WxgdBean, a CarModel and two ModifyModel objects, of which only the two ModifyModel
 * fields start non-null.
 */
package com.zensabex.station.checkresult.data.entity;

public class MStationModifyModel {

    private WxgdBean wxgx;
    /**
     * preModifyInfo and afterModifyInfo each get their own new ModifyModel, so callers can fill
     * them through the getters without a null check, unless a setter has since stored null.
     */
    private ModifyModel preModifyInfo = new ModifyModel();
    private ModifyModel afterModifyInfo = new ModifyModel();
    private CarModel carInfo;

    public WxgdBean getWxgx() {
        return wxgx;
    }

    public void setWxgx(WxgdBean wxgx) {
        this.wxgx = wxgx;
    }

    public ModifyModel getPreModifyInfo() {
        return preModifyInfo;
    }

    public void setPreModifyInfo(ModifyModel preModifyInfo) {
        this.preModifyInfo = preModifyInfo;
    }

    public ModifyModel getAfterModifyInfo() {
        return afterModifyInfo;
    }

    public void setAfterModifyInfo(ModifyModel afterModifyInfo) {
        this.afterModifyInfo = afterModifyInfo;
    }

    public CarModel getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarModel carInfo) {
        this.carInfo = carInfo;
    }
}

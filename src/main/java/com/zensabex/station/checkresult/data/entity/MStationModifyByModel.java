/*
 * Pairs a WxgdBean held as wxgx with a CarModel held as carInfo; both start null, and the getters
 * return the held objects themselves.
 */
package com.zensabex.station.checkresult.data.entity;

public class MStationModifyByModel {

    private WxgdBean wxgx;
    private CarModel carInfo;

    public WxgdBean getWxgx() {
        return wxgx;
    }

    public void setWxgx(WxgdBean wxgx) {
        this.wxgx = wxgx;
    }

    public CarModel getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarModel carInfo) {
        this.carInfo = carInfo;
    }
}

package com.zensabex.station.checkresult.data.entity;

import java.util.List;

/**
 * What a repair or upkeep order used: its goods and its services.
 */
public class WxgdBean {
    /**
     * Neither list has a default, so either is null unless set.
     */
    private List<GoodsBean> goods;
    private List<ServerBean> service;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<ServerBean> getService() {
        return service;
    }
}

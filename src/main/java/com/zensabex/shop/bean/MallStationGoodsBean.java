package com.zensabex.shop.bean;

/**
 * A page of one category's goods at a station (productCategory/classification).
 */
public class MallStationGoodsBean extends MallHotBrandBean {
}

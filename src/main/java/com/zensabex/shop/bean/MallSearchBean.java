package com.zensabex.shop.bean;

/**
 * A page of goods found by goods/searchGoods.
 */
public class MallSearchBean extends MallHotBrandBean {
}

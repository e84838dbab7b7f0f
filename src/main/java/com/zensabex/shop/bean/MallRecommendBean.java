package com.zensabex.shop.bean;

/**
 * A page of recommended goods.
 */
public class MallRecommendBean extends MallHotBrandBean {
}

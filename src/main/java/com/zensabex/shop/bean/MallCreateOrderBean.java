package com.zensabex.shop.bean;

/**
 * The answer to order/create: the new order's number and the amount to pay.
 */
public class MallCreateOrderBean {
    private String sn;
    /**
     * A float, so show it rounded, e.g. with %.2f.
     */
    private float amount;

    public String getSn() {
        return sn;
    }

    public float getAmount() {
        return amount;
    }
}

package com.zensabex.station.my.data.entity;

/**
 * The shop's answer to an order push or an order receipt: code "200" on success, else msg says why.
 */
public class OrderPushBean {
    /**
     * Success is the text "200", so compare strings, not numbers.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

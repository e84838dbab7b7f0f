package com.zensabex.shop.bean;

/**
 * The answer to payment/submit for Alipay: the order string the Alipay SDK takes.
 */
public class MallAliPayBean {
    /**
     * Kept as received. Alipay order strings carry their own signature, so an edited one is
     * refused.
     */
    private String body;

    public String getBody() {
        return body;
    }
}

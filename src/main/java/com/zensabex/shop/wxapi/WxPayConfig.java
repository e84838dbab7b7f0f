package com.zensabex.shop.wxapi;

/**
 * 微信支付常量配置参数类
 */

public class WxPayConfig {

    //微信appID
    public static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";

}

package com.zensabex.station.login.model;

/**
 * 获取短信验证码的请求: the phone, and the code's type ("zhm" to find back a password)
 */
public class SmsRequestModel {
    private String phone;
    private String type;

    /**
     * Setters only: the fields are read when the model is serialized as the JSON body.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }
}

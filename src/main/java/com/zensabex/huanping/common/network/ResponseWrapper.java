package com.zensabex.huanping.common.network;

/**
 * A server answer: code (200 on success), data (station servers) or datum (shop server), msg,
 * error, and the image base URL the shop server sends with its data.
 */
public class ResponseWrapper<T> {
    /**
     * code is 0 when the reply carries no code field.
     */
    private int code;
    /**
     * Which of data and datum holds the payload depends on the server that answered.
     */
    private T data;
    private T datum;
    private String msg;
    private String error;
    private String imageUrl;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public T getDatum() {
        return datum;
    }

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

/*
 * Holds a single string, which getKey and setKey read and write through the field named info.
 */
package com.zensabex.station.main.model;

public class AdvanceInfoModel {
    private String info;

    public String getKey() {
        return info;
    }

    public void setKey(String key) {
        info = key;
    }
}

/*
 * Holds a support category's id and name, read back only through its two getters.
 */
package com.zensabex.station.my.data.entity;

/**
 * A category of after-sales support.
 */
public class ServiceSupportModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

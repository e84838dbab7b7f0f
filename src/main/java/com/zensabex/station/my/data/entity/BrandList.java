package com.zensabex.station.my.data.entity;

/**
 * A car brand an OBD device can be set to: its name and the number the OBD server knows it by.
 */
public class BrandList {
    private String name;
    /**
     * The brand's number as the OBD server sends it, held as text.
     */
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

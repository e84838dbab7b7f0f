package com.zensabex.station.main.model;

/**
 * One row of the car condition list: a reading's name and value.
 */
public class CarStatusItemModel {
    private String name;
    /**
     * The value is display text and is not parsed here.
     */
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

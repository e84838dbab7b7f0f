package com.zensabex.huanping.common.model;

/**
 * One province, city or county of the address picker; the picker shows toString(), the name.
 */
public class CityDetailModel {
    private String id;
    private String name;

    public CityDetailModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Only the name is shown, so places sharing a name look alike. getId tells them apart.
     */
    @Override
    public String toString() {
        return name;
    }
}

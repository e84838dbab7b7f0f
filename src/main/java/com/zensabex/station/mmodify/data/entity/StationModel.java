package com.zensabex.station.mmodify.data.entity;

/**
 * A station of the station lists.
 */
public class StationModel {
    private String name;

    public String getName() {
        return name;
    }
}

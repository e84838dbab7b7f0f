package com.zensabex.station.main.model;

/**
 * A point of a drive.
 */
public class DriveLatLngModel {
    /**
     * The coordinates are text and must be parsed before use on a map.
     */
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}

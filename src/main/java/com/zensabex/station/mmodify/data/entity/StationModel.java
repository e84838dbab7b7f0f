package com.zensabex.station.mmodify.data.entity;

/**
 * 站点: one station of getStationList, and the summary of getStationSummary (which adds the
 * distance in metres from the lat/lng sent).
 */
public class StationModel {

    private String id;//站点编号 (siteNo)
    private String name;
    private String address;
    /**
     * Coordinates and distance are strings as received; parse them before measuring or sorting.
     */
    private String latitude;
    private String longitude;
    private String distance;//距离,米

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Only the name and coordinates can be set here. Id, address and distance have no setters.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }
}

/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves. Written
 * from the app's callers: a location of the device as Android reports it (coordinates as the
 * device gives them, not converted to Baidu's), with the city where Android's geocoder knows it.
 * Android knows no Chinese administrative code, so getAdCode() has none.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {

    private final Location location;
    private final String city;

    BDLocation(Location location, String city) {
        this.location = location;
        this.city = city;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /**
     * Accuracy in metres.
     */
    public float getRadius() {
        return location.getAccuracy();
    }

    /**
     * Heading in degrees clockwise from north.
     */
    public float getDirection() {
        return location.getBearing();
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return null;
    }
}

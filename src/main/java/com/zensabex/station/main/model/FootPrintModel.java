/*
 * Holds one footprint point read-only: coordinates and address as text, plus the event time. The
 * class is Serializable so the whole object can go through Java serialization.
 */
package com.zensabex.station.main.model;

import java.io.Serializable;

/**
 * A place the car has been.
 */
public class FootPrintModel implements Serializable {
    private String lat;
    private String lng;
    private String address;
    private String eventTime;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }

    public String getEventTime() {
        return eventTime;
    }
}

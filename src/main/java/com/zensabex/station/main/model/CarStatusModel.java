/*
 * Holds the last reported address, time, coordinates and battery voltage, read-only. The class is
 * Serializable so the whole object can be written with Java serialization.
 */
package com.zensabex.station.main.model;

import java.io.Serializable;

/**
 * The car's position and battery as the OBD last reported them.
 */
public class CarStatusModel implements Serializable {
    private String address;
    private String date;
    private String lat;
    private String lng;
    /**
     * When the voltage is never set it reads as 0.0, not null, because the field is a primitive
     * double.
     */
    private double batteryVoltage;

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public double getBatteryVoltage() {
        return batteryVoltage;
    }
}

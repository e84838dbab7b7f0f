package com.zensabex.station.main.model;

/**
 * One entry of the OBD car status list: when the car reported and its battery voltage then.
 */
public class CarStatusListModel {
    private String date;
    /**
     * A primitive, so when no value is set it reads 0.0, not null.
     */
    private double batteryVoltage;

    public String getDate() {
        return date;
    }

    public double getBatteryVoltage() {
        return batteryVoltage;
    }
}

/*
 * Holds one message read-only, all as strings: the vehicle number it concerns, its text and the
 * time it was last updated.
 */
package com.zensabex.station.main.model;

/**
 * A message of the message centre.
 */
public class MessageCenterModel {
    private String vehicleNumber;
    private String content;
    private String updateDate;

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getContent() {
        return content;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}

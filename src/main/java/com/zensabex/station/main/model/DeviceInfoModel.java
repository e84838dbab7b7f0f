package com.zensabex.station.main.model;

/**
 * The OBD device of a car.
 */
public class DeviceInfoModel {
    /**
     * The only field kept from the device record.
     */
    private String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }
}

/*
 * Holds one car of the user read-only, with a getter for each field. The fields keep the server's
 * spelling, including the upper-case BRAND and the snake_case names, so renaming any of them loses
 * its value.
 */
package com.zensabex.station.main.model;

/**
 * A car of the user; the field names are the server's.
 */
public class MyCarModel {
    private String id;
    private String BRAND;
    private String vehicle_type;
    private String product_year;
    private String vehicle_displacement;
    private String vin;
    private String engine_type;
    private String vehicle_number;
    private String fuel_type;
    private String emission_standard;
    private String city;
    /**
     * This is a primitive boolean, so when it is never set the car reads as not the default.
     * isIs_default_car is simply "is" followed by the field name.
     */
    private boolean is_default_car;

    public String getId() {
        return id;
    }

    public String getBRAND() {
        return BRAND;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public String getProduct_year() {
        return product_year;
    }

    public String getVehicle_displacement() {
        return vehicle_displacement;
    }

    public String getVin() {
        return vin;
    }

    public String getEngine_type() {
        return engine_type;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public String getFuel_type() {
        return fuel_type;
    }

    public String getEmission_standard() {
        return emission_standard;
    }

    public String getCity() {
        return city;
    }

    public boolean isIs_default_car() {
        return is_default_car;
    }
}

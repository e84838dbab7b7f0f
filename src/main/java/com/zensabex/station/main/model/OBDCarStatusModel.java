/*
 * Smaller mutable bean for one vehicle status. It keeps lat, lng, address, date, pjyh and xhlc as
 * text and mileage and batteryVoltage as double, and all of them are set and read only through
 * plain accessors.
 */
package com.zensabex.station.main.model;

public class OBDCarStatusModel {
   private String pjyh;
    private String lat;
    private String xhlc;
    /**
     * Both doubles read 0.0 until set, so an unfilled status cannot be told apart from a real zero
     * reading.
     */
    private double mileage;
    private double batteryVoltage;
    private String lng;
    private String address;

    /**
     * The date accessors sit above their field; Java lets methods use a field declared later in
     * the class body, so this order has no effect.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    private String date;
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public double getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(double batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public String getPjyh() {
        return pjyh;
    }

    public void setPjyh(String pjyh) {
        this.pjyh = pjyh;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getXhlc() {
        return xhlc;
    }

    public void setXhlc(String xhlc) {
        this.xhlc = xhlc;
    }

    public double getMileage() {
        return this.mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }
}

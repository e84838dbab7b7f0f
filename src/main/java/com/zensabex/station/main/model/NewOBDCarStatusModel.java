/*
 * Serializable snapshot of one vehicle status reading: position, address, temperatures, speeds and
 * many abbreviated status fields, held mostly as Strings with a few primitive numbers. Each field
 * has one plain getter and setter that store and return the value unchanged, with no parsing,
 * range check or cross-field rule, so any unit or format comes from whoever fills the object.
 * Compared with OBDCarStatusModel it has more fields, keeps mileage as a String instead of a
 * double, and adds an event time.
 */
package com.zensabex.station.main.model;

import java.io.Serializable;

public class NewOBDCarStatusModel  implements Serializable{
    private String pjyh;
    /**
     * Primitive double, so it reads 0.0 until set; the int currentBatteryVoltage below is set
     * separately and is never derived from this value.
     */
    private double batteryVoltage;//电池电压
    private String ktwd;
    private String address;//当前地址
    private String waterTemper;//冷却液温度
    /**
     * Latitude and longitude are Strings here, so any map or distance use must parse them and
     * handle null or non-numeric text.
     */
    private String lat;
    private String lng;
    private String speed;
    private String door;
    private String zzx;
    private String yzx;
    private String rotatingSpeed;
    private String acc;
    /**
     * Primitive long defaulting to 0, whereas OBDResultModelList keeps its eventTime as a String;
     * moving data between the two needs an explicit conversion.
     */
    private long eventTime;
    private String syyl;
    /**
     * Declared int, so only whole numbers fit; a reading such as 12.6 can be kept exactly only in
     * the double batteryVoltage field.
     */
    private int currentBatteryVoltage;
    private String dw;
    private String sszt;
    private String zlc;
    private String yszt;
    /**
     * A String here, while OBDCarStatusModel and MoreTripCarStatusModel declare mileage as double,
     * so values copied across must be parsed or formatted.
     */
    private String mileage;
    private String xhlc;

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public String getWaterTemper() {
        return waterTemper;
    }

    public void setWaterTemper(String waterTemper) {
        this.waterTemper = waterTemper;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKtwd() {
        return ktwd;
    }

    public void setKtwd(String ktwd) {
        this.ktwd = ktwd;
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

    public String getRotatingSpeed() {
        return rotatingSpeed;
    }

    public void setRotatingSpeed(String rotatingSpeed) {
        this.rotatingSpeed = rotatingSpeed;
    }

    public String getYszt() {
        return yszt;
    }

    public void setYszt(String yszt) {
        this.yszt = yszt;
    }

    public String getSszt() {
        return sszt;
    }

    public void setSszt(String sszt) {
        this.sszt = sszt;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getSyyl() {
        return syyl;
    }

    public void setSyyl(String syyl) {
        this.syyl = syyl;
    }

    public String getZlc() {
        return zlc;
    }

    public void setZlc(String zlc) {
        this.zlc = zlc;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getYzx() {
        return yzx;
    }

    public void setYzx(String yzx) {
        this.yzx = yzx;
    }

    public String getZzx() {
        return zzx;
    }

    public void setZzx(String zzx) {
        this.zzx = zzx;
    }

    public int getCurrentBatteryVoltage() {
        return currentBatteryVoltage;
    }

    public void setCurrentBatteryVoltage(int currentBatteryVoltage) {
        this.currentBatteryVoltage = currentBatteryVoltage;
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

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getXhlc() {
        return xhlc;
    }

    public void setXhlc(String xhlc) {
        this.xhlc = xhlc;
    }
}

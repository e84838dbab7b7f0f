/*
 * Mutable bean of daily driving totals: mileage, oil use, summed time, trip count and money, all
 * kept as Strings and returned exactly as set.
 */
package com.zensabex.station.main.model;

public class TodayDriveModel {
    /**
     * Every field starts null, so a caller reading getTripNum() before data arrives gets null, not
     * "0"; parse tripNum before any arithmetic.
     */
    private String mileage;
    private String oilConsumption;
    private String sumTime;
    private String tripNum;
    private String sumMoney;

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getTripNum() {
        return tripNum;
    }

    public void setTripNum(String tripNum) {
        this.tripNum = tripNum;
    }

    public String getSumTime() {
        return sumTime;
    }

    public void setSumTime(String sumTime) {
        this.sumTime = sumTime;
    }

    public String getOilConsumption() {
        return oilConsumption;
    }

    public void setOilConsumption(String oilConsumption) {
        this.oilConsumption = oilConsumption;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
}

/*
 * Holds the totals of the recent drives read-only, all as strings. The class is Serializable so
 * the object can be written with Java serialization.
 */
package com.zensabex.station.main.model;

import java.io.Serializable;

/**
 * The totals of the recent drives.
 */
public class RecentDriveModel implements Serializable {
    private String mileage;
    private String oilConsumption;
    private String score;
    private String sumMoney;
    /**
     * Time, money and the other totals carry no unit here and must be parsed before any
     * arithmetic.
     */
    private String sumTime;
    private String startTime;
    private String endTime;

    public String getMileage() {
        return mileage;
    }

    public String getOilConsumption() {
        return oilConsumption;
    }

    public String getScore() {
        return score;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public String getSumTime() {
        return sumTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}

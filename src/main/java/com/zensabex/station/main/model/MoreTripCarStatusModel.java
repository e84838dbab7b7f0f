/*
 * Mutable bean of per-trip driving statistics. It holds mileage, oilConsumption and avgSpeed as
 * double, the three counters jjsgj, jzwgj and jjjsgj and maxSpeed as int, and costtime as a
 * String.
 */
package com.zensabex.station.main.model;

public class MoreTripCarStatusModel {
    /**
     * All numeric fields are primitives, so an instance that was never filled reads 0 or 0.0
     * rather than null, and a missing value cannot be told apart from a real zero.
     */
    private double mileage;//里程
    private int jjsgj;//急加速
    /**
     * The only non-numeric field: it stays null until set and is returned exactly as given,
     * without parsing.
     */
    private String costtime;//用时
    private int jzwgj;
    private int jjjsgj;//急减速
    private double oilConsumption;//油耗
    private int maxSpeed;//最高车速
    private double avgSpeed;//平均车速

    public int getJjsgj() {
        return jjsgj;
    }

    public void setJjsgj(int jjsgj) {
        this.jjsgj = jjsgj;
    }

    public String getCosttime() {
        return costtime;
    }

    public void setCosttime(String costtime) {
        this.costtime = costtime;
    }

    public int getJzwgj() {
        return jzwgj;
    }

    public void setJzwgj(int jzwgj) {
        this.jzwgj = jzwgj;
    }

    public int getJjjsgj() {
        return jjjsgj;
    }

    public void setJjjsgj(int jjjsgj) {
        this.jjjsgj = jjjsgj;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public double getOilConsumption() {
        return oilConsumption;
    }

    public void setOilConsumption(double oilConsumption) {
        this.oilConsumption = oilConsumption;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }
}

/*
 * Holds the fields of an insurance record, with a setter and getter for each. The total cost is
 * not stored but worked out from the three cost strings each time it is read.
 */
package com.zensabex.station.main.model;

import java.math.BigDecimal;

/**
 * An insurance record to save.
 */
public class CarInsuranceModel {
    /**
     * The phone is held as a Long, so it is null until set, and a leading zero cannot be kept.
     */
    private Long telphone;
    private String vehicleNumber;
    private String inUnit;
    /**
     * The costs stay as text and getAllCost parses them, so each non-blank cost must be a plain
     * decimal number.
     */
    private String commercialCost;
    private String trafficCost;
    private String otherCost;
    private String activDate;
    private String endDate;
    private String remark;
    private String pic;

    public Long getTelphone() {
        return telphone;
    }

    public void setTelphone(Long telphone) {
        this.telphone = telphone;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getInUnit() {
        return inUnit;
    }

    public void setInUnit(String inUnit) {
        this.inUnit = inUnit;
    }

    public String getCommercialCost() {
        return commercialCost;
    }

    public void setCommercialCost(String commercialCost) {
        this.commercialCost = commercialCost;
    }

    public String getTrafficCost() {
        return trafficCost;
    }

    public void setTrafficCost(String trafficCost) {
        this.trafficCost = trafficCost;
    }

    public String getOtherCost() {
        return otherCost;
    }

    public void setOtherCost(String otherCost) {
        this.otherCost = otherCost;
    }

    /**
     * The total is not entered: it is the sum of the commercial, compulsory and other costs.
     */
    public String getAllCost() {
        // BigDecimal adds exactly, so "100.10" plus "200.20" gives "300.30" and not a binary
        // floating-point approximation.
        BigDecimal sum = BigDecimal.ZERO;
        for (String cost : new String[]{commercialCost, trafficCost, otherCost}) {
            // Null or blank costs are skipped. With only commercialCost "500" and trafficCost
            // "120.5" set, the total is "620.5". A non-numeric cost throws NumberFormatException.
            if (cost != null && !cost.trim().isEmpty()) {
                sum = sum.add(new BigDecimal(cost.trim()));
            }
        }
        // toPlainString never uses exponent notation, and when no cost is set the result is "0".
        return sum.toPlainString();
    }

    public String getActivDate() {
        return activDate;
    }

    public void setActivDate(String activDate) {
        this.activDate = activDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}

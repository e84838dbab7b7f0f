/*
 * Holds an other-expense record as plain mutable fields, each with a getter and setter and no
 * checks. Unlike CarInsuranceModel, nothing is computed, so the single cost is kept exactly as
 * entered.
 */
package com.zensabex.station.main.model;

/**
 * An other-expense record to save.
 */
public class OtherModel {
    /**
     * The phone is a Long, so it is null until set, and a number with a leading zero loses that
     * zero.
     */
    private Long telphone;
    private String vehicleNumber;
    private String projectType;
    /**
     * The date and the cost are text, with no format enforced here.
     */
    private String dealDate;
    private String projectCost;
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

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public String getProjectCost() {
        return projectCost;
    }

    public void setProjectCost(String projectCost) {
        this.projectCost = projectCost;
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

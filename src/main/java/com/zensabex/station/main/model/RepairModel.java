/*
 * Holds a repair record as plain mutable fields, each with a getter and setter, with no checks or
 * derived values. The total cost is entered directly in allCaost, not summed as in
 * CarInsuranceModel.
 */
package com.zensabex.station.main.model;

/**
 * A repair record to save.
 */
public class RepairModel {
    /**
     * The phone is a Long, so it stays null until set.
     */
    private Long telphone;
    private String vehicleNumber;
    /**
     * Accessors for the m-prefixed fields keep the lower-case m, as in getmName and setmName, so
     * callers must use that exact spelling.
     */
    private String mName;
    private String mDate;
    /**
     * Mileage and cost are text, with no unit or format enforced here.
     */
    private String allMileage;
    private String mProject;
    private String allCaost;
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

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getAllMileage() {
        return allMileage;
    }

    public void setAllMileage(String allMileage) {
        this.allMileage = allMileage;
    }

    public String getmProject() {
        return mProject;
    }

    public void setmProject(String mProject) {
        this.mProject = mProject;
    }

    public String getAllCaost() {
        return allCaost;
    }

    public void setAllCaost(String allCaost) {
        this.allCaost = allCaost;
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

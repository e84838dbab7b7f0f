/*
 * Mutable, serializable bean for one maintenance entry tied to a phone number and a vehicle
 * number. Every value except the phone is kept as a String, so dates, mileages and cost come in
 * and go out unparsed and unvalidated. Implementing Serializable lets a whole instance be written
 * with Java serialization, which works here because every field is a String or a Long.
 */
package com.zensabex.station.main.model;

import java.io.Serializable;

public class MaintenanceModel  implements Serializable {
    /**
     * Nullable Long: it is null until setTelphone is called, so unboxing it without a check throws
     * NullPointerException.
     */
    private Long telphone;
    private String vehicleNumber;
    private String mName;
    private String mDate;
    /**
     * Kept as text like nextMileage, so comparing the two needs parsing first: as Strings, "9000"
     * sorts after "10000".
     */
    private String allMileage;
    private String mProject;
    private String cost;
    private String nextDate;
    private String nextMileage;
    private String remind;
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

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getNextDate() {
        return nextDate;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public String getNextMileage() {
        return nextMileage;
    }

    public void setNextMileage(String nextMileage) {
        this.nextMileage = nextMileage;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}

/*
 * Carries one refuelling record for a vehicle: phone number and plate, when it happened, costs,
 * fuel unit price, station, mileage after refuelling, amount added, a remark and a receipt
 * attachment id. Amounts, prices and mileages are kept as strings and times as java.util.Date.
 * Every accessor only reads or writes its own field, with no parsing, checks or defaults.
 * Implementing Serializable lets a whole instance be written out and read back with standard Java
 * serialization.
 */
package com.zensabex.station.main.model;

import java.io.Serializable;
import java.util.Date;

/**
 * @descrip: 添加加油记录实体类
 **/
public class ApiAddFuelData implements Serializable {
    /**
     * A boxed Long, so it is null until set, and storing a phone number as a number keeps no
     * leading zeros or plus sign.
     */
    private Long telphone;//手机号码
    private String vehicleNumber;
    /**
     * Date is mutable and the getter hands back this same object, so a caller that changes the
     * returned Date changes this record too.
     */
    private Date addDate;//加油时间
    /**
     * All money, price, mileage and quantity values are text, so nothing here parses them; a value
     * such as "12.50" or "12,5" is kept exactly as given.
     */
    private String cost;//本次加油合计费用
    private String oilNo;//加油机编号
    private String unitCost;//加油单价
    private String gasStation;//加油站名称
    private String remainMileage;//加油后剩余里程数
    private String allMileage;//加油后总里程数
    private String addCapacity;//本次加油量
    private String otherCost;//本次其他费用
    private String remark;//本次加油备注
    private String attachmentId;//本次加油小票存储ID
    /**
     * A begin and end time kept next to the single addDate; nothing here checks that begin comes
     * before end, or that addDate falls between them.
     */
    private Date addDateBegin;//加油开始时间
    private Date addDateEnd;//加油结束时间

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

    public Date getAddDate() {
        return addDate;
    }

    public void setAddDate(Date addDate) {
        this.addDate = addDate;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getOilNo() {
        return oilNo;
    }

    public void setOilNo(String oilNo) {
        this.oilNo = oilNo;
    }

    public String getUnitCost() {
        return unitCost;
    }

    public void setUnitCost(String unitCost) {
        this.unitCost = unitCost;
    }

    public String getAddCapacity() {
        return addCapacity;
    }

    public void setAddCapacity(String addCapacity) {
        this.addCapacity = addCapacity;
    }

    public String getAllMileage() {
        return allMileage;
    }

    public void setAllMileage(String allMileage) {
        this.allMileage = allMileage;
    }

    public String getRemainMileage() {
        return remainMileage;
    }

    public void setRemainMileage(String remainMileage) {
        this.remainMileage = remainMileage;
    }

    public String getGasStation() {
        return gasStation;
    }

    public void setGasStation(String gasStation) {
        this.gasStation = gasStation;
    }

    public String getOtherCost() {
        return otherCost;
    }

    public void setOtherCost(String otherCost) {
        this.otherCost = otherCost;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public Date getAddDateBegin() {
        return addDateBegin;
    }

    public void setAddDateBegin(Date addDateBegin) {
        this.addDateBegin = addDateBegin;
    }

    public Date getAddDateEnd() {
        return addDateEnd;
    }

    public void setAddDateEnd(Date addDateEnd) {
        this.addDateEnd = addDateEnd;
    }
}

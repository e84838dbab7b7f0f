/*
 * Mutable bean for one device record. It carries identity and audit fields, a device serial and
 * bound phone, a vehicle number, a run of sensor readings kept as Strings, a nested location and a
 * pair of start-time bounds. It holds a single record and no collection. Plain accessors store and
 * return fields unchanged, and the nested LocationInfoBean is held by reference, so edits to the
 * returned object change this one.
 */
package com.zensabex.station.main.model;

public class OBDResultModelList {
    private String id;
    /**
     * The accessors isIsNewRecord and setIsNewRecord follow the JavaBeans pattern for a boolean
     * property named isNewRecord, so a bean-based mapper sees that name rather than newRecord; the
     * default is false.
     */
    private boolean isNewRecord;
    private String createDate;
    private String updateDate;
    private String terminalSn;//设备识别码
    /**
     * Primitive long, so an unset record reads 0 rather than null, and a leading zero is not kept:
     * 0123 is stored as 123.
     */
    private long tel;//设备绑定手机号
    private String vehicleNumber;
    private String tripNum;
    /**
     * The readings from here to yyl are Strings stored as received; numeric use, such as summing
     * cumulativeMileage across records, needs parsing and a guard against null or empty text.
     */
    private String cumulativeMileage;
    private String waterTemper;
    private String engineTemper;
    private String currentBatteryVoltage;
    private String speed;
    private String rotatingSpeed;
    private String oilConsumptionL;
    private String oilConsumptionH;
    private String gasPressure;
    /**
     * A String, whereas NewOBDCarStatusModel stores eventTime as a long; the format is whatever
     * the setter receives.
     */
    private String eventTime;
    private String yyl;
    /**
     * Null until set; callers reading getLocationInfo().getLat() must check it first.
     */
    private LocationInfoBean locationInfo;
    /**
     * Begin and end are set independently and compared nowhere in this class, so any ordering
     * between them is up to the caller.
     */
    private String startTimeBegin;
    private String startTimeEnd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getTerminalSn() {
        return terminalSn;
    }

    public void setTerminalSn(String terminalSn) {
        this.terminalSn = terminalSn;
    }

    public long getTel() {
        return tel;
    }

    public void setTel(long tel) {
        this.tel = tel;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getTripNum() {
        return tripNum;
    }

    public void setTripNum(String tripNum) {
        this.tripNum = tripNum;
    }

    public String getCumulativeMileage() {
        return cumulativeMileage;
    }

    public void setCumulativeMileage(String cumulativeMileage) {
        this.cumulativeMileage = cumulativeMileage;
    }

    public String getWaterTemper() {
        return waterTemper;
    }

    public void setWaterTemper(String waterTemper) {
        this.waterTemper = waterTemper;
    }

    public String getEngineTemper() {
        return engineTemper;
    }

    public void setEngineTemper(String engineTemper) {
        this.engineTemper = engineTemper;
    }

    public String getCurrentBatteryVoltage() {
        return currentBatteryVoltage;
    }

    public void setCurrentBatteryVoltage(String currentBatteryVoltage) {
        this.currentBatteryVoltage = currentBatteryVoltage;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getRotatingSpeed() {
        return rotatingSpeed;
    }

    public void setRotatingSpeed(String rotatingSpeed) {
        this.rotatingSpeed = rotatingSpeed;
    }

    public String getOilConsumptionL() {
        return oilConsumptionL;
    }

    public void setOilConsumptionL(String oilConsumptionL) {
        this.oilConsumptionL = oilConsumptionL;
    }

    public String getOilConsumptionH() {
        return oilConsumptionH;
    }

    public void setOilConsumptionH(String oilConsumptionH) {
        this.oilConsumptionH = oilConsumptionH;
    }

    public String getGasPressure() {
        return gasPressure;
    }

    public void setGasPressure(String gasPressure) {
        this.gasPressure = gasPressure;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getYyl() {
        return yyl;
    }

    public void setYyl(String yyl) {
        this.yyl = yyl;
    }

    public LocationInfoBean getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfoBean locationInfo) {
        this.locationInfo = locationInfo;
    }

    public String getStartTimeBegin() {
        return startTimeBegin;
    }

    public void setStartTimeBegin(String startTimeBegin) {
        this.startTimeBegin = startTimeBegin;
    }

    public String getStartTimeEnd() {
        return startTimeEnd;
    }

    public void setStartTimeEnd(String startTimeEnd) {
        this.startTimeEnd = startTimeEnd;
    }

    /**
     * Static nested, so it can be created without an enclosing OBDResultModelList; it carries its
     * own isNewRecord flag with the same JavaBeans naming as the outer one, plus lng and lat as
     * Strings.
     */
    public static class LocationInfoBean {
        private boolean isNewRecord;
        private String lng;
        private String lat;

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}

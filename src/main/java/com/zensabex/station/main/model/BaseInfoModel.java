/*
 * Holds one vehicle archive record: its identity (archive number, plate, VIN), registration data,
 * owner contact details, body and brand colours, and technical data such as displacement, gear
 * count, power, rated speed, weight and cylinder count. Every field except the new-record flag is
 * a String, including dates, counts and measurements, so parsing and units are left to whoever
 * reads the values. Each accessor only reads or writes its own field, with no checks or defaults,
 * so any field that was never set reads as null.
 */
package com.zensabex.station.main.model;

public class BaseInfoModel {
    /**
     * Archive number of the vehicle, kept as text; it is null until setId is called.
     */
    private String id;//车辆档案号码
    /**
     * A primitive boolean, so it reads false until set. Two accessor pairs,
     * isNewRecord/setNewRecord and isIsNewRecord/setIsNewRecord, both work on this one field, so a
     * write through either pair is seen by both getters.
     */
    private boolean isNewRecord;
    /**
     * Creation and update times are plain strings; no date format is enforced here, so they hold
     * whatever text the filler provides.
     */
    private String createDate;//创建时间
    private String updateDate;//更新时间
    private String vehicleNumber;//车牌号码
    private String vin;//车辆识别代码
    private String licenseCode;//牌照车型
    private String emissionStandard;//环保目录
    /**
     * Carries the same vehicle-type label as vehicleType further down, but the two are separate
     * fields with separate accessors, and setting one leaves the other unchanged.
     */
    private String clscc;//车辆类型
    private String syxz;//使用性质
    private String brand;//品牌
    private String vehicleModel;//车辆型号
    /**
     * Displacement in millilitres, kept as text, so for example "1598" must be parsed before any
     * arithmetic.
     */
    private String vehicleDisplacement;//排量(mL)
    /**
     * Labelled as the engine model, as is engine further down; the two fields are independent and
     * nothing here keeps them in step.
     */
    private String engineType;//发动机型号
    private String gear;//变速箱档位数
    private String qdfs;//驱动方式
    /**
     * registerDate and registerTime are two independent strings, and the registration-date label
     * sits on registerTime; whichever one a reader uses must be the one that was filled.
     */
    private String registerDate ;
    private String registerTime;//注册日期
    /**
     * Total mileage as text; ApiAddFuelData also keeps its mileages as strings, so values can move
     * between the two without conversion.
     */
    private String mileage;//总里程数
    private String passcap;//额定载客人数
    private String gvm;
    private String fuelType;
    private String fuelSupply;
    private String isobd;
    private String productYear;
    private String airInlet;
    private String vehicleHosterName;//车主姓名
    /**
     * Owner phone number kept as a String here, whereas ApiAddFuelData holds its phone number as a
     * Long, so copying between the two needs a conversion in each direction.
     */
    private String vehicleHosterPhone;//车主电话
    private String vehicleColor;//车身颜色
    private String vehicleBrandColor;//品牌色
    private String enginePower;//发动机功率
    private String engineSpeed;//额定转速
    private String engine;//发动机型号
    /**
     * Vehicle weight in kilograms, kept as text like the other measurements.
     */
    private String rm;//整车重量（kg）
    private String cylinders;//缸数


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

    public String getVehicleBrandColor() {
        return vehicleBrandColor;
    }

    public void setVehicleBrandColor(String vehicleBrandColor) {
        this.vehicleBrandColor = vehicleBrandColor;
    }

    /**
     * Reads the same field as isIsNewRecord below; a change made through setIsNewRecord shows up
     * here as well.
     */
    public boolean isNewRecord() {
        return isNewRecord;
    }

    public void setNewRecord(boolean newRecord) {
        isNewRecord = newRecord;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }


    /**
     * These accessors refer to vehicleType, whose field is declared after them; Java resolves
     * fields across the whole class body, so the declaration order has no effect.
     */
    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Shares its vehicle-type label with clscc but is stored and set separately.
     */
    private String vehicleType;//车辆类型

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public String getClscc() {
        return clscc;
    }

    public void setClscc(String clscc) {
        this.clscc = clscc;
    }

    public String getSyxz() {
        return syxz;
    }

    public void setSyxz(String syxz) {
        this.syxz = syxz;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getQdfs() {
        return qdfs;
    }

    public void setQdfs(String qdfs) {
        this.qdfs = qdfs;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getFuelSupply() {
        return fuelSupply;
    }

    public void setFuelSupply(String fuelSupply) {
        this.fuelSupply = fuelSupply;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getGear() {
        return gear;
    }

    public void setGear(String gear) {
        this.gear = gear;
    }

    public String getEngineSpeed() {
        return engineSpeed;
    }

    public void setEngineSpeed(String engineSpeed) {
        this.engineSpeed = engineSpeed;
    }

    public String getEnginePower() {
        return enginePower;
    }

    public void setEnginePower(String enginePower) {
        this.enginePower = enginePower;
    }

    public String getGvm() {
        return gvm;
    }

    public void setGvm(String gvm) {
        this.gvm = gvm;
    }

    public String getPasscap() {
        return passcap;
    }

    public void setPasscap(String passcap) {
        this.passcap = passcap;
    }

    public String getCylinders() {
        return cylinders;
    }

    public void setCylinders(String cylinders) {
        this.cylinders = cylinders;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A second getter and setter pair for the same isNewRecord field; both pairs always read and
     * write that one value.
     */
    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }


    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleDisplacement() {
        return vehicleDisplacement;
    }

    public void setVehicleDisplacement(String vehicleDisplacement) {
        this.vehicleDisplacement = vehicleDisplacement;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getIsobd() {
        return isobd;
    }

    public void setIsobd(String isobd) {
        this.isobd = isobd;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getVehicleHosterName() {
        return vehicleHosterName;
    }

    public void setVehicleHosterName(String vehicleHosterName) {
        this.vehicleHosterName = vehicleHosterName;
    }

    public String getVehicleHosterPhone() {
        return vehicleHosterPhone;
    }

    public void setVehicleHosterPhone(String vehicleHosterPhone) {
        this.vehicleHosterPhone = vehicleHosterPhone;
    }

    public String getProductYear() {
        return productYear;
    }

    public void setProductYear(String productYear) {
        this.productYear = productYear;
    }

    public String getAirInlet() {
        return airInlet;
    }

    public void setAirInlet(String airInlet) {
        this.airInlet = airInlet;
    }

    public String getRm() {
        return rm;
    }

    public void setRm(String rm) {
        this.rm = rm;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
}

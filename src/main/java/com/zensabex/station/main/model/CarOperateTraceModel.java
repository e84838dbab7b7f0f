/*
 * Summarises a vehicle's running costs by category: maintenance, insurance, repair, fuel, a
 * yearlyInsMoney amount and other projects, plus a series of costs per month. The category totals
 * are primitive doubles, so a category that was never set reads as 0.0 rather than null, while the
 * monthly list stays null until setMoonCost is called. No field is derived from another here, so
 * any grand total across categories has to be computed by the caller, for example 300.0 + 1200.0 +
 * 0.0 + 450.5 + 0.0 + 50.0 = 2000.5.
 */
package com.zensabex.station.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * @descrip: 用车分析
 **/
public class CarOperateTraceModel implements Serializable {
    private double maintenanceMoney;//保养费用
    private double insuranceMoney;//保险费用
    private double repairMoney;//维修费用
    private double addFuelMoney;//加油费用
    private double yearlyInsMoney;
    private double otherProjectMoney;//其他项目费用
    /**
     * A list of boxed Doubles; nothing here fixes its length or which index stands for which
     * month, and a null element would throw NullPointerException if it were unboxed into a double.
     */
    private List<Double> moonCost;//月份扣费

    public double getMaintenanceMoney() {
        return maintenanceMoney;
    }

    public void setMaintenanceMoney(double maintenanceMoney) {
        this.maintenanceMoney = maintenanceMoney;
    }

    public double getInsuranceMoney() {
        return insuranceMoney;
    }

    public void setInsuranceMoney(double insuranceMoney) {
        this.insuranceMoney = insuranceMoney;
    }

    public double getRepairMoney() {
        return repairMoney;
    }

    public void setRepairMoney(double repairMoney) {
        this.repairMoney = repairMoney;
    }

    public double getAddFuelMoney() {
        return addFuelMoney;
    }

    public void setAddFuelMoney(double addFuelMoney) {
        this.addFuelMoney = addFuelMoney;
    }

    public double getYearlyInsMoney() {
        return yearlyInsMoney;
    }

    public void setYearlyInsMoney(double yearlyInsMoney) {
        this.yearlyInsMoney = yearlyInsMoney;
    }

    public double getOtherProjectMoney() {
        return otherProjectMoney;
    }

    public void setOtherProjectMoney(double otherProjectMoney) {
        this.otherProjectMoney = otherProjectMoney;
    }

    public List<Double> getMoonCost() {
        return moonCost;
    }

    public void setMoonCost(List<Double> moonCost) {
        this.moonCost = moonCost;
    }
}

/*
 * Holds one maintenance or repair entry: when it happened, what was done, what it cost and a
 * remark, all kept as text. An instance can be created empty and filled through setters, or filled
 * in one step through the four-argument constructor.
 */
package com.zensabex.station.main.model;

public class CarOperateModel {

    private String serviceTime;//维修保养时间
    private String serviceProject;//维修保养项目
    private String serviceCost;//维修保养费用
    private String serviceResult;//备注

    /**
     * Leaves all four fields null until setters fill them, for code that creates instances empty.
     */
    public CarOperateModel() {
    }

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles; the
     * expected order is time, project, cost, result.
     */
    public CarOperateModel(String serviceTime, String serviceProject, String serviceCost, String serviceResult) {
        this.serviceTime = serviceTime;
        this.serviceProject = serviceProject;
        this.serviceCost = serviceCost;
        this.serviceResult = serviceResult;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getServiceProject() {
        return serviceProject;
    }

    public void setServiceProject(String serviceProject) {
        this.serviceProject = serviceProject;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public void setServiceCost(String serviceCost) {
        this.serviceCost = serviceCost;
    }

    public String getServiceResult() {
        return serviceResult;
    }

    public void setServiceResult(String serviceResult) {
        this.serviceResult = serviceResult;
    }
}

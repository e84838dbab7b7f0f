package com.zensabex.station.checkresult.data.entity;

/**
 * A service done for an order, with how many times and how long it took.
 */
public class ServerBean {
    private String project;
    private String serviceNum;
    /**
     * timecost and serviceNum stay strings as received, with no unit attached here; parse before
     * summing.
     */
    private String timecost;
    private String pic;

    public String getProject() {
        return project;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public String getTimecost() {
        return timecost;
    }

    public String getPic() {
        return pic;
    }
}

/*
 * Summarises fault codes: a fault-code count kept as text, an int count of electronic-control
 * faults, an int count of consecutive days without a fault, and the codes themselves held in one
 * string.
 */
package com.zensabex.station.main.model;

/**
 * @descrip: 故障码
 **/
public class FaultCodeModel {
    /**
     * The count is a String while the two other counts are ints, so it must be parsed before any
     * arithmetic.
     */
    private String gzmNum;//故障码数量
    private int detItemNum;//电控系统故障
    private int noGzmDay;//连续未发生故障的天数
    /**
     * A single string rather than a list; nothing here fixes how the individual codes are
     * separated.
     */
    private String gzmList;//故障码列表

    public String getGzmNum() {
        return gzmNum;
    }

    public void setGzmNum(String gzmNum) {
        this.gzmNum = gzmNum;
    }

    public int getDetItemNum() {
        return detItemNum;
    }

    public void setDetItemNum(int detItemNum) {
        this.detItemNum = detItemNum;
    }

    public int getNoGzmDay() {
        return noGzmDay;
    }

    public void setNoGzmDay(int noGzmDay) {
        this.noGzmDay = noGzmDay;
    }

    public String getGzmList() {
        return gzmList;
    }

    public void setGzmList(String gzmList) {
        this.gzmList = gzmList;
    }
}

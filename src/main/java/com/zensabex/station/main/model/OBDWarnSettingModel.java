package com.zensabex.station.main.model;

/**
 * A kind of OBD warning and how it is notified (0 to 3).
 */
public class OBDWarnSettingModel {
    private int id;
    /**
     * Ranges from 0 to 3. Nothing in this class checks the range.
     */
    private int noticeType;
    private String warnName;

    public int getId() {
        return id;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getWarnName() {
        return warnName;
    }
}

/*
 * Wraps one page of warnings. Each is read-only, with its name, place, time, level and read flag.
 */
package com.zensabex.station.main.model;

import java.util.List;

/**
 * One page of a car's warnings (waring/list).
 */
public class NewOBDWarnModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String warnName;
        private String address;
        private String eventTime;
        /**
         * The level and the read flag are primitives, so when never set they read as 0 and false.
         * The read flag's getter is isIsRead.
         */
        private int warnLevel;
        private boolean isRead;

        public String getWarnName() {
            return warnName;
        }

        public String getAddress() {
            return address;
        }

        public String getEventTime() {
            return eventTime;
        }

        public int getWarnLevel() {
            return warnLevel;
        }

        public boolean isIsRead() {
            return isRead;
        }
    }
}

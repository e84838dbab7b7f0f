/*
 * Wraps one page of trips in a list of ListBean. Each trip is read-only, with start and end time
 * and address, duration, mileage, fuel use and score.
 */
package com.zensabex.station.main.model;

import java.util.List;

/**
 * A page of trips.
 */
public class NewOBDRecentTripModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Only id is numeric, so a missing id reads as 0, not null.
         */
        private int id;
        private String startTime;
        private String endTime;
        private String startAddress;
        private String endAddress;
        /**
         * Duration, mileage, fuel use and score stay as text, with no unit fixed here. Parse them
         * before comparing or summing, because string order puts "10" before "9".
         */
        private String costtime;
        private String mileage;
        private String oilConsumption;
        private String score;

        public int getId() {
            return id;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public String getCosttime() {
            return costtime;
        }

        public String getMileage() {
            return mileage;
        }

        public String getOilConsumption() {
            return oilConsumption;
        }

        public String getScore() {
            return score;
        }
    }
}

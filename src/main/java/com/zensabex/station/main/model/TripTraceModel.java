/*
 * Holds a trip's summary figures in TripBean and its track in PointsBean, with every number stored
 * as a string. Only PointsBean implements Serializable, so a list of points can be serialized on
 * its own. Neither the outer model nor TripBean can be serialized.
 */
package com.zensabex.station.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * A trip with its totals and its points.
 */
public class TripTraceModel {
    private TripBean trip;
    /**
     * Points keep the order they were given in; the list is null until filled.
     */
    private List<PointsBean> points;

    public TripBean getTrip() {
        return trip;
    }

    public List<PointsBean> getPoints() {
        return points;
    }

    /**
     * Trip totals stored as text, so each one must be parsed before any arithmetic.
     */
    public static class TripBean {
        private String mileage;
        private String costtime;
        private String avgSpeed;
        private String maxSpeed;
        private String oilConsumption;
        private String jjsgj;
        private String jjjsgj;
        private String jzwgj;

        public String getMileage() {
            return mileage;
        }

        public String getCosttime() {
            return costtime;
        }

        public String getAvgSpeed() {
            return avgSpeed;
        }

        public String getMaxSpeed() {
            return maxSpeed;
        }

        public String getOilConsumption() {
            return oilConsumption;
        }

        public String getJjsgj() {
            return jjsgj;
        }

        public String getJjjsgj() {
            return jjjsgj;
        }

        public String getJzwgj() {
            return jzwgj;
        }
    }

    /**
     * One track point: latitude, longitude, event time and speed, all stored as strings that must
     * be parsed before use on a map.
     */
    public static class PointsBean implements Serializable {
        private String lat;
        private String lng;
        private String eventTime;
        private String speed;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getEventTime() {
            return eventTime;
        }

        public String getSpeed() {
            return speed;
        }
    }
}

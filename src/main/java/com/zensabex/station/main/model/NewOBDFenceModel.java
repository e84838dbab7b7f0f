/*
 * Holds one fence read-only: its name, type, area id and coordinates, plus a nested detail with
 * its own name and radius. Both classes are Serializable so a fence can be serialized whole.
 */
package com.zensabex.station.main.model;

import java.io.Serializable;

/**
 * A geofence of the car.
 */
public class NewOBDFenceModel implements Serializable {
    private String name;
    private String type;
    private String areaId;
    private String lat;
    private String lng;
    private DetailinfoBean detailinfo;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public DetailinfoBean getDetailinfo() {
        return detailinfo;
    }

    public static class DetailinfoBean implements Serializable {
        private String name;
        /**
         * The radius is text with no unit fixed here, and it must be parsed before use.
         */
        private String radius;

        public String getName() {
            return name;
        }

        public String getRadius() {
            return radius;
        }
    }
}

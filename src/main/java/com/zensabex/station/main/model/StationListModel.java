/*
 * Holds one page of station records, with each field readable through a getter. There are no
 * setters and no constructor arguments, so the fields can only be filled from outside by
 * reflection. Without that, pageNo stays 0 and list stays empty.
 */
package com.zensabex.station.main.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of M stations.
 */
public class StationListModel {
    private int pageNo;
    /**
     * Starts as an empty list, so getList returns null only if a filler writes null in.
     */
    private List<MStationModel> list = new ArrayList<>();

    public int getPageNo() {
        return pageNo;
    }

    public List<MStationModel> getList() {
        return list;
    }

    /**
     * One station. Every value is kept as text, including the coordinates, the business hours, the
     * distance, the score and the order number, so a reader must parse it and handle empty or
     * non-numeric strings.
     */
    public static class MStationModel {
        private String id;
        private String name;
        private String address;
        private String contacts;
        private String phonenumber;
        private String beginbusinesshours;
        private String endbusinesshours;
        private String distance;
        private String score;
        private String picture;
        private String bigPicture;
        private String type;
        private String latitude;
        private String longitude;
        /**
         * Read through getmVehType, which keeps the lowercase m of the field name, so callers must
         * use that exact spelling.
         */
        private String mVehType;
        private String orderNum;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getContacts() {
            return contacts;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getBeginbusinesshours() {
            return beginbusinesshours;
        }

        public String getEndbusinesshours() {
            return endbusinesshours;
        }

        public String getDistance() {
            return distance;
        }

        public String getScore() {
            return score;
        }

        public String getPicture() {
            return picture;
        }

        public String getBigPicture() {
            return bigPicture;
        }

        public String getType() {
            return type;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getmVehType() {
            return mVehType;
        }

        public String getOrderNum() {
            return orderNum;
        }
    }
}

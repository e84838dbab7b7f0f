/*
 * Carries one diagnosis report: an address, a detection count, an event time, a zlc value and a
 * list of checked items. Each ListBean item gives a name, a measured value as text, a reference
 * range as two ints and an int normal flag. Nothing here compares the value against referMin and
 * referMax or sets isNormal, so all of these come from whoever fills the object. Both classes
 * implement Serializable, and because ListBean is static, an item holds no hidden reference to its
 * report.
 */
package com.zensabex.station.main.model;

import java.io.Serializable;
import java.util.List;

public class DiagnoseReportModel implements Serializable {

    private String address;
    private int detectNum;
    private String eventTime;
    private String zlc;
    /**
     * Null until setList is called, so readers that loop over the items must check for null first.
     */
    private List<ListBean> list;

    public String getZlc() {
        return zlc;
    }

    public void setZlc(String zlc) {
        this.zlc = zlc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDetectNum() {
        return detectNum;
    }

    public void setDetectNum(int detectNum) {
        this.detectNum = detectNum;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int isNormal;
        private String name;
        private int referMax;
        private int referMin;
        /**
         * Kept as text, so comparing it with the int range means parsing it first; for example
         * "85" against referMin 70 and referMax 90 is in range only after conversion.
         */
        private String value;

        public int getIsNormal() {
            return isNormal;
        }

        public void setIsNormal(int isNormal) {
            this.isNormal = isNormal;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getReferMax() {
            return referMax;
        }

        public void setReferMax(int referMax) {
            this.referMax = referMax;
        }

        public int getReferMin() {
            return referMin;
        }

        public void setReferMin(int referMin) {
            this.referMin = referMin;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

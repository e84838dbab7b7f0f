/*
 * Holds the OBD readings at one trip point as name/value text pairs, in the order received.
 * hasValue stays null until it is filled.
 */
package com.zensabex.station.main.model;

import java.util.List;

/**
 * The OBD data at a point of a trip.
 */
public class TraceDetailModel {
    private List<HasValueBean> hasValue;

    public List<HasValueBean> getHasValue() {
        return hasValue;
    }

    public static class HasValueBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}

package com.zensabex.station.main.model;

/**
 * A day that has trips.
 */
public class MoreTripDateModel {
    /**
     * The day is kept as text.
     */
    private String date;

    public String getDate() {
        return date;
    }
}

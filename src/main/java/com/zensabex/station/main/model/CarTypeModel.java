package com.zensabex.station.main.model;

/**
 * A vehicle type of the car-type choice.
 */
public class CarTypeModel {
    /**
     * The only field. It is the text offered in the car-type choice.
     */
    private String label;

    public String getLabel() {
        return label;
    }
}

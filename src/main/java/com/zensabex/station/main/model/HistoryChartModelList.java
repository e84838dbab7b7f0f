/*
 * Holds one chart row, with a setter and getter for each field. HistoryChartAdapter shows the name
 * and the four summary values as text and turns the list into bars.
 */
package com.zensabex.station.main.model;

import java.util.List;

/**
 * One row of the history chart: a measured item, its latest, lowest, highest and average value and the values over time.
 */
public class HistoryChartModelList {
    private String itemName;
    /**
     * The summary values are kept as ready-made strings and the adapter shows them unchanged, so
     * any rounding or units must already be in them.
     */
    private String currentNumber;
    private String minValue;
    private String maxValue;
    private String avgValue;
    /**
     * The adapter draws one bar per element, in list order, and draws none when this list is null.
     */
    private List<Double> list;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getCurrentNumber() {
        return currentNumber;
    }

    public void setCurrentNumber(String currentNumber) {
        this.currentNumber = currentNumber;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(String avgValue) {
        this.avgValue = avgValue;
    }

    public List<Double> getList() {
        return list;
    }

    public void setList(List<Double> list) {
        this.list = list;
    }
}

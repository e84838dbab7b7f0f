/*
 * Groups four measurement series for a history chart: gas pressure, water temperature, voltage and
 * engine temperature. Each nested bean holds an average as a double, a maximum, a minimum and the
 * raw list of readings. Voltage keeps every value as a double, while the other three keep their
 * min, max and readings as ints. Nothing here computes the average or the extremes from the list
 * or checks that they agree with it, so they are whatever was set. The nested classes are static,
 * so each one can be created and used without a HistoryChartModel.
 */
package com.zensabex.station.main.model;

import java.util.List;

public class HistoryChartModel {

    /**
     * Each of the four series beans is null until its setter is called, so a chart reader must
     * check for null before calling into it.
     */
    private GasPressureMapBean gasPressureMap;
    private WaterTemperMapBean waterTemperMap;
    private VoltageMapBean voltageMap;
    private EngineTemperMapBean engineTemperMap;

    public GasPressureMapBean getGasPressureMap() {
        return gasPressureMap;
    }

    public void setGasPressureMap(GasPressureMapBean gasPressureMap) {
        this.gasPressureMap = gasPressureMap;
    }

    public WaterTemperMapBean getWaterTemperMap() {
        return waterTemperMap;
    }

    public void setWaterTemperMap(WaterTemperMapBean waterTemperMap) {
        this.waterTemperMap = waterTemperMap;
    }

    public VoltageMapBean getVoltageMap() {
        return voltageMap;
    }

    public void setVoltageMap(VoltageMapBean voltageMap) {
        this.voltageMap = voltageMap;
    }

    public EngineTemperMapBean getEngineTemperMap() {
        return engineTemperMap;
    }

    public void setEngineTemperMap(EngineTemperMapBean engineTemperMap) {
        this.engineTemperMap = engineTemperMap;
    }

    public static class GasPressureMapBean {

        /**
         * The average is a double while min and max are ints, so an average such as 101.5 can sit
         * between whole-number extremes such as 100 and 103.
         */
        private double avgGasPressure;
        private int maxGasPressure;
        private int minGasPressure;
        /**
         * Readings are boxed Integers, so the list may contain null elements, and unboxing one
         * into an int throws NullPointerException.
         */
        private List<Integer> gasPressureList;

        public double getAvgGasPressure() {
            return avgGasPressure;
        }

        public void setAvgGasPressure(double avgGasPressure) {
            this.avgGasPressure = avgGasPressure;
        }

        public int getMinGasPressure() {
            return minGasPressure;
        }

        public void setMinGasPressure(int minGasPressure) {
            this.minGasPressure = minGasPressure;
        }

        public int getMaxGasPressure() {
            return maxGasPressure;
        }

        public void setMaxGasPressure(int maxGasPressure) {
            this.maxGasPressure = maxGasPressure;
        }

        public List<Integer> getGasPressureList() {
            return gasPressureList;
        }

        public void setGasPressureList(List<Integer> gasPressureList) {
            this.gasPressureList = gasPressureList;
        }
    }

    public static class WaterTemperMapBean {

        /**
         * Same layout as the gas pressure bean, with an int min and max around a double average;
         * only the declaration order of the fields differs, which has no effect on the accessors.
         */
        private double avgWaterTemper;
        private int maxWaterTemper;
        private List<Integer> waterTemperList;
        private int minWaterTemper;

        public int getMinWaterTemper() {
            return minWaterTemper;
        }

        public void setMinWaterTemper(int minWaterTemper) {
            this.minWaterTemper = minWaterTemper;
        }

        public double getAvgWaterTemper() {
            return avgWaterTemper;
        }

        public void setAvgWaterTemper(double avgWaterTemper) {
            this.avgWaterTemper = avgWaterTemper;
        }

        public int getMaxWaterTemper() {
            return maxWaterTemper;
        }

        public void setMaxWaterTemper(int maxWaterTemper) {
            this.maxWaterTemper = maxWaterTemper;
        }

        public List<Integer> getWaterTemperList() {
            return waterTemperList;
        }

        public void setWaterTemperList(List<Integer> waterTemperList) {
            this.waterTemperList = waterTemperList;
        }

    }

    public static class VoltageMapBean {

        /**
         * Unlike the other three beans, min and max here are doubles too, so fractional readings
         * such as 12.6 are kept exactly instead of being truncated.
         */
        private double avgVoltage;
        private double maxVoltage;
        private double minVoltage;
        /**
         * The element type here is Double while the other three series use Integer, so code that
         * handles all four series the same way must work with both element types, for example
         * through Number.
         */
        private List<Double> voltageList;

        public double getMaxVoltage() {
            return maxVoltage;
        }

        public void setMaxVoltage(double maxVoltage) {
            this.maxVoltage = maxVoltage;
        }

        public double getMinVoltage() {
            return minVoltage;
        }

        public void setMinVoltage(double minVoltage) {
            this.minVoltage = minVoltage;
        }

        public double getAvgVoltage() {
            return avgVoltage;
        }

        public void setAvgVoltage(double avgVoltage) {
            this.avgVoltage = avgVoltage;
        }

        public List<Double> getVoltageList() {
            return voltageList;
        }

        public void setVoltageList(List<Double> voltageList) {
            this.voltageList = voltageList;
        }
    }

    public static class EngineTemperMapBean {

        /**
         * A double average set alongside int extremes; for example, readings of 88 and 91 give min
         * 88, max 91 and an average of 89.5, but only when the caller supplies all three.
         */
        private double avgEngineTemper;
        /**
         * Null until set, and nothing here checks it against the min and max fields.
         */
        private List<Integer> engineTemperList;
        private int maxEngineTemper;
        private int minEngineTemper;

        public int getMinEngineTemper() {
            return minEngineTemper;
        }

        public void setMinEngineTemper(int minEngineTemper) {
            this.minEngineTemper = minEngineTemper;
        }

        public int getMaxEngineTemper() {
            return maxEngineTemper;
        }

        public void setMaxEngineTemper(int maxEngineTemper) {
            this.maxEngineTemper = maxEngineTemper;
        }

        public double getAvgEngineTemper() {
            return avgEngineTemper;
        }

        public void setAvgEngineTemper(double avgEngineTemper) {
            this.avgEngineTemper = avgEngineTemper;
        }

        public List<Integer> getEngineTemperList() {
            return engineTemperList;
        }

        public void setEngineTemperList(List<Integer> engineTemperList) {
            this.engineTemperList = engineTemperList;
        }

    }
}

/*
 * Mutable bean for a day's summary: a city name, a limitingTrip String, a nested WeatherBean with
 * weather text and high and low temperatures, and a nested OilCostInfoBean with two unit prices.
 * Both nested beans are held by reference and start null, so a caller must check getWeather() and
 * getOilCostInfo() before reading through them.
 */
package com.zensabex.station.main.model;

public class TodayWeatherModel {
    private String city;
    private String limitingTrip;
    private WeatherBean weather;
    private OilCostInfoBean oilCostInfo;

    public OilCostInfoBean getOilCostInfo() {
        return oilCostInfo;
    }

    public void setOilCostInfo(OilCostInfoBean oilCostInfo) {
        this.oilCostInfo = oilCostInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLimitingTrip() {
        return limitingTrip;
    }

    public void setLimitingTrip(String limitingTrip) {
        this.limitingTrip = limitingTrip;
    }

    public WeatherBean getWeather() {
        return weather;
    }

    public void setWeather(WeatherBean weather) {
        this.weather = weather;
    }

    /**
     * Static nested type, so it can be built without a TodayWeatherModel; its
     * isIsNewRecord/setIsNewRecord pair exposes a JavaBeans property named isNewRecord.
     */
    public static class WeatherBean {
        private boolean isNewRecord;
        private String weather;
        /**
         * Independent Strings: compared as text, "9" sorts after "10", so parse both before
         * checking which is higher.
         */
        private String highTemper;
        private String lowTemper;

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getHighTemper() {
            return highTemper;
        }

        public void setHighTemper(String highTemper) {
            this.highTemper = highTemper;
        }

        public String getLowTemper() {
            return lowTemper;
        }

        public void setLowTemper(String lowTemper) {
            this.lowTemper = lowTemper;
        }
    }
    /**
     * Also static nested and separate from WeatherBean; each unit price is its own String field,
     * so adding another grade means a new field and accessor pair.
     */
    public static class OilCostInfoBean{
        private boolean isNewRecord;
        private String unitCost92;
        private  String unitCost95;

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public String getUnitCost92() {
            return unitCost92;
        }

        public void setUnitCost92(String unitCost92) {
            this.unitCost92 = unitCost92;
        }

        public String getUnitCost95() {
            return unitCost95;
        }

        public void setUnitCost95(String unitCost95) {
            this.unitCost95 = unitCost95;
        }
    }
}

/*
 * Holds one province with its cities, and each city with its counties, as a three-level tree of
 * public fields.
 */
package com.zensabex.huanping.common.model;

import java.util.List;

public class CityInfoAllModel {

    public String provinceId;
    public String provinceName;
    public List<City> citys;

    /**
     * City and County are non-static inner classes, so creating one needs an enclosing
     * CityInfoAllModel instance.
     */
    public class City {

        public String cityId;
        public String cityName;
        public List<County> countys;


    }

    public class County{

        public String countyId;
        public String countyName;

    }
}

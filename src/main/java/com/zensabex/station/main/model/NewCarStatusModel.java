/*
 * Splits the data-flow items into two lists, those with a value and those without. Each item is a
 * name and value string, and both lists are null until filled.
 */
package com.zensabex.station.main.model;

import java.util.List;

/**
 * The OBD data flow: the items with a value and those without.
 */
public class NewCarStatusModel {
    private List<HasValueBean> hasValue;
    private List<NoValueBean> noValue;

    public List<HasValueBean> getHasValue() {
        return hasValue;
    }

    public List<NoValueBean> getNoValue() {
        return noValue;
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

    /**
     * This class has the same shape as HasValueBean. Which list an item sits in, not its value
     * field, tells whether it has a value.
     */
    public static class NoValueBean {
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

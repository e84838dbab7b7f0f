/*
 * Holds a licence recognition result as nested read-only beans. The outer object wraps
 * words_result, which has one bean per licence field, and each bean carries the recognized text in
 * words.
 */
package com.zensabex.station.main.model;

import java.io.Serializable;

/**
 * The vehicle-licence recognition result: each field the service read from the licence photo,
 * under the service's own (Chinese) key.
 */
public class IdentifyCarModel implements Serializable {
    /**
     * No class here has setters or constructors, so the fields get values only by reflection, and
     * a getter returns null unless such a reader filled it.
     */
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    /**
     * Every nested class implements Serializable because Java serialization writes the whole
     * object graph. A non-null field whose type lacked the interface would fail with
     * NotSerializableException.
     */
    public static class WordsResultBean implements Serializable {
        /**
         * The field names must match the keys exactly, so they cannot be renamed. A caller reads a
         * value in the form get号牌号码().getWords(), checking the bean for null first.
         */
        private u53f7u724cu53f7u7801Bean 号牌号码;
        private u8f66u8f86u8bc6u522bu4ee3u53f7Bean 车辆识别代号;
        private u53d1u52a8u673au53f7u7801Bean 发动机号码;
        private u6ce8u518cu65e5u671fBean 注册日期;
        private u8f66u8f86u7c7bu578bBean 车辆类型;

        public u53f7u724cu53f7u7801Bean get号牌号码() {
            return 号牌号码;
        }

        public u8f66u8f86u8bc6u522bu4ee3u53f7Bean get车辆识别代号() {
            return 车辆识别代号;
        }

        public u53d1u52a8u673au53f7u7801Bean get发动机号码() {
            return 发动机号码;
        }

        public u6ce8u518cu65e5u671fBean get注册日期() {
            return 注册日期;
        }

        public u8f66u8f86u7c7bu578bBean get车辆类型() {
            return 车辆类型;
        }

        /**
         * The five bean classes are identical, each holding only words, and differ only in their
         * type.
         */
        public static class u53f7u724cu53f7u7801Bean implements Serializable {
            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class u8f66u8f86u8bc6u522bu4ee3u53f7Bean implements Serializable {
            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class u53d1u52a8u673au53f7u7801Bean implements Serializable {
            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class u6ce8u518cu65e5u671fBean implements Serializable {
            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class u8f66u8f86u7c7bu578bBean implements Serializable {
            private String words;

            public String getWords() {
                return words;
            }
        }
    }
}

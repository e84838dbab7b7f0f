/*
 * Wraps one answer about the goods a station sells: a message and a data part. The data part gives
 * the page count and one page of goods, each with an id, name, prices and image path as strings.
 */
package com.zensabex.station.checkresult.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the goods a station sells (getMaintainGoods), or the server's message when there is
 * none.
 */
public class StationGoodsModel {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The total page count, as the server sends it.
         */
        private int allPage;
        /**
         * Starts as an empty list rather than null when nothing is assigned.
         */
        private List<ListBean> list = new ArrayList<>();

        public int getAllPage() {
            return allPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String goodsId;
            private String name;
            /**
             * Kept as the text the server sends and not parsed as a number.
             */
            private String prices;
            private String imgpath;

            public String getGoodsId() {
                return goodsId;
            }

            public String getName() {
                return name;
            }

            public String getPrices() {
                return prices;
            }

            public String getImgpath() {
                return imgpath;
            }
        }
    }
}

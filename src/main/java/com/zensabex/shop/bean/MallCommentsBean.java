/*
 * Holds a goods' reviews, each with the reviewer's name, the text and a date string.
 * MallCommentAdapter binds each ListBean to a row.
 */
package com.zensabex.shop.bean;

import java.util.List;

/**
 * The answer to goods/getReview: a goods' reviews.
 */
public class MallCommentsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String content;
        /**
         * Kept as a string and shown without parsing.
         */
        private String create_date;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}

package com.zensabex.station.my.data.entity;

/**
 * One after-sales support entry of a category: a question and its answer.
 */
public class SupportDetailModel {
    private String title;
    /**
     * Holds the answer to the question in title.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

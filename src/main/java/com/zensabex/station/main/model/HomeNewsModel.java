package com.zensabex.station.main.model;

import java.util.List;

/**
 * A news item of the home page with its pictures.
 */
public class HomeNewsModel {
    private String id;
    private String content;
    /**
     * Has no default list, so it reads null until filled.
     */
    private List<String> imageList;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImageList() {
        return imageList;
    }
}

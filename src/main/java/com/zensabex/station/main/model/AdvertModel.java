package com.zensabex.station.main.model;

/**
 * An advert of the home banner: its picture, title and the page it links to.
 */
public class AdvertModel {
    private String title;
    private String link;
    /**
     * The picture of the banner. The field keeps its underscore name, like the other received
     * fields.
     */
    private String pic_url;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getPic_url() {
        return pic_url;
    }
}

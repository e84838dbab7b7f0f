package com.zensabex.shop.bean;

/**
 * An advert of the mall's home banner.
 */
public class MallAdBean {
    /**
     * Stays null if the answer has no image.
     */
    private String image;

    public String getImage() {
        return image;
    }
}

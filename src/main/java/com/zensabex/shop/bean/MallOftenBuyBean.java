package com.zensabex.shop.bean;

/**
 * A goods of the mall's lists (我常买, and the rows of the hot, recommended, search and station
 * goods pages): its id, image, name, price and unit.
 */
public class MallOftenBuyBean {
    /**
     * An int here, while cart items carry product_id as a String.
     */
    private int id;
    private String image;
    private String name;
    /**
     * A float, shown with two decimals, e.g. 3.5 as 3.50.
     */
    private float price;
    private String unit;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * The only setter, so image is the one field that can be replaced after parsing.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }
}

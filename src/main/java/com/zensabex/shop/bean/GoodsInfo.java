/*
 * Holds one goods row of the cart. Only the check state and the count can change after
 * construction; every other field is set once in the constructor. The adapter reads choosed and
 * quantity to draw the row, and writes choosed back when the check box is clicked.
 */
package com.zensabex.shop.bean;

/**
 * A goods row of the cart (a child of ShopcartAdapter), made from a cart item; choosed is its
 * check box.
 */
public class GoodsInfo {
    /**
     * The row's check box state. It starts as the constructor's argument and ShopcartAdapter sets
     * it on each click.
     */
    private boolean choosed;
    private String brand;
    private int cart_id;
    private String create_date;
    private String id;
    private String image;
    private String modify_date;
    private String name;
    private double price;
    private String product_id;
    private int quantity;
    private String unit;
    private int version;
    /**
     * weight is an int here, while the cart item it is built from carries weight as a String. A
     * caller building a row must convert it.
     */
    private int weight;

    public GoodsInfo(boolean choosed, String brand, int cart_id, String create_date, String id, String image,
                     String modify_date, String name, double price, String product_id, int quantity, String unit,
                     int version, int weight) {
        this.choosed = choosed;
        this.brand = brand;
        this.cart_id = cart_id;
        this.create_date = create_date;
        this.id = id;
        this.image = image;
        this.modify_date = modify_date;
        this.name = name;
        this.price = price;
        this.product_id = product_id;
        this.quantity = quantity;
        this.unit = unit;
        this.version = version;
        this.weight = weight;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Besides setChoosed, this is the only setter, so the count can change after the row is built.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }
}

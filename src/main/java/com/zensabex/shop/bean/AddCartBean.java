package com.zensabex.shop.bean;

/**
 * The answer to cart/add: the product put into the cart.
 */
public class AddCartBean {
    /**
     * Stays 0 if the answer has no productId.
     */
    private int productId;

    public int getProductId() {
        return productId;
    }
}

/*
 * Shapes the cart list answer as stations, each with an id, a name and its cart items. The fields
 * have no setters, so they are only read through the getters. A station's id keys that station's
 * goods in the cart adapter. Each cart item carries the same fields as a GoodsInfo row, except the
 * check state.
 */
package com.zensabex.shop.bean;

import java.util.List;

/**
 * The answer to cart/cartList: the cart's items grouped by the station that sells them.
 */
public class MallCartGoodsListBean {
    /**
     * The getter for tMstationList capitalises the first letter: getTMstationList.
     */
    private List<TMstationListBean> tMstationList;

    public List<TMstationListBean> getTMstationList() {
        return tMstationList;
    }

    public static class TMstationListBean {
        private String id;
        private String name;
        private List<CartItemsBean> cartItems;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CartItemsBean> getCartItems() {
            return cartItems;
        }

        /**
         * One cart line, from which a GoodsInfo row for the cart is built.
         */
        public static class CartItemsBean {
            private String brand;
            private int cart_id;
            private String create_date;
            private String id;
            private String image;
            private String modify_date;
            private String name;
            /**
             * A double, shown by the cart row with two decimals.
             */
            private double price;
            private String product_id;
            private int quantity;
            private String unit;
            private int version;
            /**
             * weight is a String here, unlike the int weight of GoodsInfo.
             */
            private String weight;

            public String getBrand() {
                return brand;
            }

            public int getCart_id() {
                return cart_id;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getModify_date() {
                return modify_date;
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

            public String getUnit() {
                return unit;
            }

            public int getVersion() {
                return version;
            }

            public String getWeight() {
                return weight;
            }
        }
    }
}

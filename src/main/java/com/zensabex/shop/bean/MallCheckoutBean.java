/*
 * Carries the checkout result: a cartToken and an order with its totals and items. Every class
 * here implements Serializable, so the whole bean can go into an Intent extra. Any new field type
 * added inside must be Serializable too, or putting the bean into the extra fails.
 */
package com.zensabex.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to order/checkout: the priced order of the chosen goods and the cartToken that
 * order/create takes. Handed to the order screen as an extra.
 */
public class MallCheckoutBean implements Serializable {
    /**
     * The token from checkout, which is read back when the order is created.
     */
    private String cartToken;
    private OrderBean order;

    public String getCartToken() {
        return cartToken;
    }

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean implements Serializable {
        /**
         * Holds price, amount and promotion_discount as floats, exactly as received; nothing here
         * derives one total from another.
         */
        private float price;
        private float amount;
        private float promotion_discount;
        private List<OrderItemsBean> order_items;

        public float getPrice() {
            return price;
        }

        public float getAmount() {
            return amount;
        }

        public float getPromotion_discount() {
            return promotion_discount;
        }

        public List<OrderItemsBean> getOrder_items() {
            return order_items;
        }

        public static class OrderItemsBean implements Serializable {
            private String name;
            private float price;
            private int quantity;
            private String thumbnail;

            public String getName() {
                return name;
            }

            public float getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            /**
             * The only setter in the bean, so a caller can replace an item's thumbnail after the
             * answer arrives.
             */
            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }
        }
    }
}

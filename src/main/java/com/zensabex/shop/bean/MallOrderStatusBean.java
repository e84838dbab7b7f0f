/*
 * Holds one page of the user's orders: its page number, the total page count and the orders on
 * that page. Each order has a number, a status code and name, a date, a department, totals, a
 * quantity and its shipments. A caller loading further pages can compare pageNumber with totalPage
 * to tell whether more pages remain.
 */
package com.zensabex.shop.bean;

import java.util.List;

/**
 * The answer to member/order/list: a page of the user's orders.
 */
public class MallOrderStatusBean {
    private int pageNumber;
    private int totalPage;
    private List<ListBean> list;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String sn;
        /**
         * status is the numeric code and status_name is its text. Both are read as received, and
         * nothing here maps one to the other.
         */
        private int status;
        private String status_name;
        private String order_name;
        private String create_date;
        private String department;
        private float price;
        private int quantity;
        /**
         * amount, price and promotion_discount are floats as received; none of them is computed
         * here.
         */
        private float amount;
        private float promotion_discount;
        /**
         * The order's shipments, each with a delivery company and a tracking number.
         */
        private List<OrderShippingsBean> order_shippings;

        public String getSn() {
            return sn;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getOrder_name() {
            return order_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getDepartment() {
            return department;
        }

        public float getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public float getAmount() {
            return amount;
        }

        public float getPromotion_discount() {
            return promotion_discount;
        }

        public List<OrderShippingsBean> getOrder_shippings() {
            return order_shippings;
        }

        public static class OrderShippingsBean {
            private String delivery_corp;
            private String tracking_no;

            public String getDelivery_corp() {
                return delivery_corp;
            }

            public String getTracking_no() {
                return tracking_no;
            }
        }
    }
}

/*
 * Holds one page of the user's bookings as read-only data with getters only. pageNo tells which
 * page this is, and list holds its orders. Each MyOrderModel carries the station, the car, the
 * time, the content, its state and payment fields, and two line lists for goods and services.
 * Every value, amounts and counts included, is a String, so any arithmetic needs parsing first.
 * The list fields start as empty lists, so an instance that never has them set returns empty
 * lists, not null.
 */
package com.zensabex.station.my.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's station bookings (orders).
 */
public class MyOrderModelList {
    private int pageNo;

    /**
     * Empty by default, not null.
     */
    private List<MyOrderModel> list = new ArrayList<>();

    public int getPageNo() {
        return pageNo;
    }

    public List<MyOrderModel> getList() {
        return list;
    }

    /**
     * A booking: station, car, time, project (content), state and payment, and the goods and
     * services it orders.
     */
    public static class MyOrderModel {
        /**
         * Two identifiers: id and the separate order number orderNo.
         */
        private String id;
        private String orderNo;
        /**
         * The status codes are strings, and this class gives no meaning to their values.
         */
        private String orderStatus;
        private String paystatus;
        private String paytype;
        private String pjId;
        private String mid;
        private String mname;
        private String address;
        private String vehicleNumber;
        private String appointmentTime;
        private String content;
        private String fuelType;
        private String contact;
        private String mobile;
        /**
         * The total amount, as text.
         */
        private String totalpay;
        /**
         * Both line lists start empty, so a booking with only goods or only services still returns
         * an empty list for the other.
         */
        private List<GoodProjectListBean> goodProjectList = new ArrayList<>();
        private List<ServiceProjectListBean> serviceProjectList = new ArrayList<>();

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getPjId() {
            return pjId;
        }

        public String getMid() {
            return mid;
        }

        public String getMname() {
            return mname;
        }

        public String getAddress() {
            return address;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public String getContent() {
            return content;
        }

        public String getFuelType() {
            return fuelType;
        }

        public String getContact() {
            return contact;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTotalpay() {
            return totalpay;
        }

        public List<GoodProjectListBean> getGoodProjectList() {
            return goodProjectList;
        }

        public List<ServiceProjectListBean> getServiceProjectList() {
            return serviceProjectList;
        }

        /**
         * One goods line: the goods id and its count, both as text.
         */
        public static class GoodProjectListBean {
            private String goodsId;
            private String goodsNum;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsNum() {
                return goodsNum;
            }
        }

        /**
         * One service line: the service id, count and type, plus a goodId.
         */
        public static class ServiceProjectListBean {
            private String goodId;
            private String serviceId;
            private String serviceNum;
            private String serviceType;

            public String getGoodId() {
                return goodId;
            }

            public String getServiceId() {
                return serviceId;
            }

            public String getServiceNum() {
                return serviceNum;
            }

            public String getServiceType() {
                return serviceType;
            }
        }
    }
}

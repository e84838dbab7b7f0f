/*
 * Carries the delivery addresses from an address-list answer as a list of ListBean entries, each a
 * set of string fields with getters and no setters; only ListBean is Serializable, so a single
 * address can be stored or passed on without its holder.
 */
package com.zensabex.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to member/receiver/list: the user's delivery addresses.
 */
public class MallOrderAddressBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String consignee;
        private String phone;
        private String area_name;
        private String address;

        public String getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getAddress() {
            return address;
        }
    }
}

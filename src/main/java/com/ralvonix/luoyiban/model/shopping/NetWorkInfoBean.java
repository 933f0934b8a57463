/*
 * Models the pick-up point reply as data only, with no code or msg, wrapping the list of points
 * for a shop.
 */
package com.ralvonix.luoyiban.model.shopping;

import java.util.List;

/**
 * A shop's pick-up points.
 */
public class NetWorkInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null until filled; check before iterating.
         */
        private List<NetWorkListBean> netWorkList;

        public List<NetWorkListBean> getNetWorkList() {
            return netWorkList;
        }

        public static class NetWorkListBean {
            /**
             * An int id that reads 0 when absent.
             */
            private int id;
            private String networkName;
            private String address;
            /**
             * The contact person and phone of the point, both strings.
             */
            private String networkUser;
            private String phone;

            public int getId() {
                return id;
            }

            public String getNetworkName() {
                return networkName;
            }

            public String getAddress() {
                return address;
            }

            public String getNetworkUser() {
                return networkUser;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}

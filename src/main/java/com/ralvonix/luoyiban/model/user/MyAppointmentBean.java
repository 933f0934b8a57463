/*
 * Models the order list reply as code, msg and data, where data wraps the list of the user's
 * group-buy orders.
 */
package com.ralvonix.luoyiban.model.user;

import java.math.BigDecimal;
import java.util.List;

/**
 * The user's group-buying orders.
 */
public class MyAppointmentBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null until filled; check before iterating.
         */
        private List<UserGroupListBean> userGroupList;

        public List<UserGroupListBean> getUserGroupList() {
            return userGroupList;
        }

        /**
         * One order with its shop, cover, commName, num, times and price.
         */
        public static class UserGroupListBean {
            private String shopName;
            private String cover;
            private String commName;
            /**
             * An int that reads 0 when absent.
             */
            private int num;
            /**
             * Both times are kept as strings and never parsed here; useTime may be null.
             */
            private String createTime;
            private String useTime;
            /**
             * A BigDecimal, so compare with compareTo; equals treats 5.0 and 5.00 as different.
             */
            private BigDecimal price;

            public String getShopName() {
                return shopName;
            }

            public String getCover() {
                return cover;
            }

            public String getCommName() {
                return commName;
            }

            public int getNum() {
                return num;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUseTime() {
                return useTime;
            }

            public BigDecimal getPrice() {
                return price;
            }
        }
    }
}

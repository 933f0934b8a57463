/*
 * Holds a reply whose data is a list of coupons, each with a quota, a coupon code and two time
 * strings.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * The general coupons the user can spend on an order of the given total.
 */
public class CommonBean {
    private int code;
    private String msg;
    /**
     * Null when unset, so iterate only after a null check; an empty list just yields no entries.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cardQuota; // a number as text
        private String cardCode;
        /**
         * Both times stay text; nothing here checks expiry or whether createTime comes before
         * endTime.
         */
        private String createTime;
        private String endTime;

        public String getCardQuota() {
            return cardQuota;
        }

        public String getCardCode() {
            return cardCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}

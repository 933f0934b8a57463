/*
 * Unlike BusinessBean, the coupons come as a plain list in data with no paging or totals. Each
 * coupon carries its validity window, status and code as text.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * The coupons in the user's card bag.
 */
public class CardBagDataBean {
    private int code;
    private String msg;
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

    /**
     * One coupon in the card bag; vaildStart and vaildEnd are epoch times as text.
     */
    public static class DataBean {
        private String cardType; // "full", "discount" or "all"
        /**
         * cardQuota, fullPrice and discountQuota are text amounts; nothing here decides which of
         * them a coupon uses.
         */
        private String cardQuota;
        private String fullPrice;
        private String discountQuota;
        private String comName;
        /**
         * Must be parsed before any comparison, e.g. with Long.parseLong. Whether the value counts
         * seconds or milliseconds is not fixed here.
         */
        private String vaildStart;
        private String vaildEnd;
        private String companyDesc;
        private String cardStatus; // "A", "S" or "X"
        private String cardCode;

        public String getCardType() {
            return cardType;
        }

        public String getCardQuota() {
            return cardQuota;
        }

        public String getFullPrice() {
            return fullPrice;
        }

        public String getDiscountQuota() {
            return discountQuota;
        }

        public String getComName() {
            return comName;
        }

        public String getVaildStart() {
            return vaildStart;
        }

        public String getVaildEnd() {
            return vaildEnd;
        }

        public String getCompanyDesc() {
            return companyDesc;
        }

        /**
         * One-letter text codes: callers compare strings, so an unknown letter matches none of the
         * three known ones.
         */
        public String getCardStatus() {
            return cardStatus;
        }

        public String getCardCode() {
            return cardCode;
        }
    }
}

/*
 * Holds a coupon reply: a numeric code, a message and one coupon record under data. No method in
 * either class writes a field, so an unset code reads 0 and unset strings and objects read null.
 */
package com.ralvonix.luoyiban.model;

/**
 * One coupon of the user, looked up by its code.
 */
public class CardDetailBean {
    private int code;
    private String msg;
    /**
     * Null unless set, so check it before calling any coupon getter on it.
     */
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
        private String cardType; // "full", "discount" or "all"
        private String cardQuota;
        /**
         * Quota and full price are text, not numbers, so any arithmetic needs a parse, which fails
         * on empty or malformed values.
         */
        private String fullPrice;
        private String discountQuota;
        private String comName;
        private String cardCode;
        private String comUnit;
        private String companyDesc;
        /**
         * The start and end of validity stay plain text; nothing here parses them or checks their
         * order.
         */
        private String vaildStart;
        private String vaildEnd;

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

        public String getCardCode() {
            return cardCode;
        }

        public String getComUnit() {
            return comUnit;
        }

        public String getCompanyDesc() {
            return companyDesc;
        }

        public String getVaildStart() {
            return vaildStart;
        }

        public String getVaildEnd() {
            return vaildEnd;
        }
    }
}

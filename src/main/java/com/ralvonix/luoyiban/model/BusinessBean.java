/*
 * Three levels: data holds the totals, data.cardList wraps one page, and each ListBean is a single
 * verified coupon. Every amount and time is kept as text, so callers must parse them before doing
 * any arithmetic.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * A merchant's coupon verification records (also the reply of the merchant sign-out, where only
 * code and msg count).
 */
public class BusinessBean {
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

    /**
     * How many coupons were verified and for what amount in all, and one page of the records.
     */
    public static class DataBean {
        /**
         * total can be larger than the size of cardList.list, since the list holds only one page.
         */
        private int total;
        /**
         * Text, not a number: summing or comparing needs parsing, e.g. "12.50" through new
         * BigDecimal, since string order would put "9.00" after "12.50".
         */
        private String price;
        private CardListBean cardList;

        public int getTotal() {
            return total;
        }

        public String getPrice() {
            return price;
        }

        public CardListBean getCardList() {
            return cardList;
        }

        /**
         * One page of records.
         */
        public static class CardListBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One coupon the merchant has verified.
             */
            public static class ListBean {
                private String cardType; // "full" or "discount"
                /**
                 * The amount fields are plain text; nothing here decides which of them applies to
                 * a given cardType.
                 */
                private String cardQuota;
                private String fullPrice;
                private String discountQuota;
                private String comName;
                private String userPhone;
                /**
                 * Kept in whatever format the reply uses; nothing here parses it.
                 */
                private String createTime;
                private String networkName;
                /**
                 * This record's own amount, separate from DataBean.price, which covers all
                 * records.
                 */
                private String price;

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

                public String getUserPhone() {
                    return userPhone;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getNetworkName() {
                    return networkName;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}

/*
 * Models the group-buy reply as code, msg and data, where data wraps one GroupBuyBean with the
 * shop's cover, name, description, prices and counts.
 */
package com.ralvonix.luoyiban.model.group;

import java.math.BigDecimal;

/**
 * The group-buying offer shown on the home page.
 */
public class GroupProductBean {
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
         * Null until filled; check before reading the offer.
         */
        private GroupBuyBean groupBuy;

        public GroupBuyBean getGroupBuy() {
            return groupBuy;
        }

        public static class GroupBuyBean {
            private String cover;
            private String shopName;
            private String shopDesc;
            /**
             * Prices are BigDecimal so decimals stay exact; compare with compareTo, since equals
             * also checks scale, so 2.0 and 2.00 are unequal.
             */
            private BigDecimal price;
            private BigDecimal costPrice;
            /**
             * Both counts are ints that read 0 when absent.
             */
            private int num;
            private int soldNum;

            public String getCover() {
                return cover;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopDesc() {
                return shopDesc;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public BigDecimal getCostPrice() {
                return costPrice;
            }

            public int getNum() {
                return num;
            }

            public int getSoldNum() {
                return soldNum;
            }
        }
    }
}

/*
 * Holds a coupon list reply, nested as data, then cardList, then one page of entries with a flag
 * for more pages. Each level is null when unset, so a reader has to walk the chain checking every
 * step. The entries carry the same coupon fields as CardDetailBean.DataBean, plus an id, address
 * and phone, but no cardCode.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * The coupons on offer, one page at a time.
 */
public class CardInfoBean {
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
         * Null when unset; getCardList passes it on unchanged.
         */
        private CardListBean cardList;

        public CardListBean getCardList() {
            return cardList;
        }

        /**
         * One page of coupons.
         */
        public static class CardListBean {
            /**
             * False by default, so a page whose flag was never set reads as the last page.
             */
            private boolean hasNextPage;
            /**
             * Can be null as well as empty, so a loop over it needs a null check first.
             */
            private List<ListBean> list;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One coupon a company offers.
             */
            public static class ListBean {
                /**
                 * Numeric id, 0 when unset, while every coupon field beside it is text.
                 */
                private int id;
                private String cardType; // "full", "discount" or "all"
                /**
                 * Quota and full price are text here too, so a parse is needed before comparing
                 * them with an order total.
                 */
                private String cardQuota;
                private String fullPrice;
                private String discountQuota;
                private String comName;
                private String vaildStart;
                private String vaildEnd;
                private String comUnit;
                private String companyDesc;
                /**
                 * Address and phone exist only in this list entry and not in
                 * CardDetailBean.DataBean, which carries cardCode instead.
                 */
                private String address;
                private String phone;

                public int getId() {
                    return id;
                }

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

                public String getComUnit() {
                    return comUnit;
                }

                public String getCompanyDesc() {
                    return companyDesc;
                }

                public String getAddress() {
                    return address;
                }

                public String getPhone() {
                    return phone;
                }
            }
        }
    }
}

/*
 * Holds an order list reply, nested as data, then shopOrder, then order entries. Each entry
 * carries product, money, delivery and buyer details together. Amounts are BigDecimal except
 * relievePrice, which is text. The entries are Serializable, so one can travel whole to another
 * screen.
 */
package com.ralvonix.luoyiban.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The user's orders.
 */
public class OrderListBean {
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
         * Null when unset; check it before reading the list.
         */
        private ShopOrderBean shopOrder;

        public ShopOrderBean getShopOrder() {
            return shopOrder;
        }

        /**
         * One page of orders.
         */
        public static class ShopOrderBean {
            /**
             * No paging flag is carried, so the end of the orders is not known from this class.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One order. Serializable, since the order list hands it to the detail screen in an
             * Intent.
             */
            public static class ListBean implements Serializable {
                /**
                 * With no explicit serialVersionUID, Java derives one from the class shape, so
                 * adding, removing or retyping a field breaks reading objects serialized under the
                 * old shape.
                 */
                private String orderNumber;
                private String orderStatus; // "S" or "F"
                /**
                 * Links the order to its company; 0 when unset.
                 */
                private int companyId;
                private String companyName;
                private String cover;
                private String productTitle;
                /**
                 * totalPrice is stored on its own, and nothing here checks it against price times
                 * num; for example, price 12.50 with num 2 gives 25.00 only if the reply says so.
                 */
                private BigDecimal price;
                private int num;
                private BigDecimal totalPrice;
                /**
                 * Text, not BigDecimal, so subtracting it from totalPrice needs a parse; new
                 * BigDecimal throws on an empty string and on null.
                 */
                private String relievePrice;
                /**
                 * Stored as given; the class does not derive it from totalPrice and relievePrice.
                 */
                private BigDecimal paidPrice;
                private String payType;
                private String deliverType; // "express" or "extract"
                /**
                 * The express pair and the extract pair sit side by side; nothing here clears or
                 * checks the pair that does not match deliverType.
                 */
                private String expressNumber;
                private String expressCompany;
                private String extractAddress;
                private String extractCode;
                private String userName;
                /**
                 * Buyer contact details are kept as given, with no formatting applied here.
                 */
                private String phone;
                private String address;
                private String remarks;
                private String createTime;

                public String getOrderNumber() {
                    return orderNumber;
                }

                public String getOrderStatus() {
                    return orderStatus;
                }

                public int getCompanyId() {
                    return companyId;
                }

                public String getCompanyName() {
                    return companyName;
                }

                public String getCover() {
                    return cover;
                }

                public String getProductTitle() {
                    return productTitle;
                }

                public BigDecimal getPrice() {
                    return price;
                }

                public int getNum() {
                    return num;
                }

                public BigDecimal getTotalPrice() {
                    return totalPrice;
                }

                public String getRelievePrice() {
                    return relievePrice;
                }

                public BigDecimal getPaidPrice() {
                    return paidPrice;
                }

                public String getPayType() {
                    return payType;
                }

                public String getDeliverType() {
                    return deliverType;
                }

                public String getExpressNumber() {
                    return expressNumber;
                }

                public String getExpressCompany() {
                    return expressCompany;
                }

                public String getExtractAddress() {
                    return extractAddress;
                }

                public String getExtractCode() {
                    return extractCode;
                }

                public String getUserName() {
                    return userName;
                }

                public String getPhone() {
                    return phone;
                }

                public String getAddress() {
                    return address;
                }

                public String getRemarks() {
                    return remarks;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}

/*
 * Holds a product list reply, nested as data, then shopList, then ShopBean entries.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * A list of products, one page at a time.
 */
public class ShopListInfoBean {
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
        private ShopListBean shopList;

        public ShopListBean getShopList() {
            return shopList;
        }

        /**
         * One page of products.
         */
        public static class ShopListBean {
            /**
             * No paging flag here, unlike the CardInfoBean page, and the list is null when unset.
             */
            private List<ShopBean> list;

            public List<ShopBean> getList() {
                return list;
            }
        }
    }
}

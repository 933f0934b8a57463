/*
 * Models the product reply as code, msg and data, where data wraps one ShopBean from the model
 * package.
 */
package com.ralvonix.luoyiban.model.shopping;

import com.ralvonix.luoyiban.model.ShopBean;

/**
 * One product in full.
 */
public class ProductInfoBean {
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
         * Null until filled; check before reading product fields.
         */
        private ShopBean shopProduct;

        public ShopBean getShopProduct() {
            return shopProduct;
        }
    }
}

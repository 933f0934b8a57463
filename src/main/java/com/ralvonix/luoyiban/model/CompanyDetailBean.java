/*
 * Holds the reply for one company: data holds a companyInfo header and a productList page. The
 * page's entries are ShopBean, the same product type that ShopListInfoBean lists, so one product
 * view can show both.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * A shop's details and one page of its products.
 */
public class CompanyDetailBean {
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
         * Either part can be null independently of the other, so check each one before use.
         */
        private CompanyInfoBean companyInfo;
        private ProductListBean productList;

        public CompanyInfoBean getCompanyInfo() {
            return companyInfo;
        }

        public ProductListBean getProductList() {
            return productList;
        }

        public static class CompanyInfoBean {
            /**
             * Logo, name and description are text, kept as received and not checked here.
             */
            private String companyLogo;
            private String companyName;
            private String companyDesc;

            public String getCompanyLogo() {
                return companyLogo;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCompanyDesc() {
                return companyDesc;
            }
        }

        /**
         * One page of the products.
         */
        public static class ProductListBean {
            /**
             * Reuses ShopBean, which is Serializable, so an entry can be passed on in an Intent
             * without conversion; the list itself is null when unset.
             */
            private List<ShopBean> list;

            public List<ShopBean> getList() {
                return list;
            }
        }
    }
}

/*
 * Holds the reply of a company search, nested as data, then companyList, then entries that each
 * have an id, a logo, a name and a description.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * The shops that match a search.
 */
public class CompanyListInfoBean {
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
        private CompanyListBean companyList;

        public CompanyListBean getCompanyList() {
            return companyList;
        }

        /**
         * One page of shops.
         */
        public static class CompanyListBean {
            /**
             * Unlike the CardInfoBean page, this carries no hasNextPage flag, so the end of the
             * results is not signalled here; null when unset.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                /**
                 * The only numeric field, 0 when unset, so a zero id does not point to a real
                 * entry.
                 */
                private int id;
                private String companyLogo;
                private String companyName;
                private String companyDesc;

                public int getId() {
                    return id;
                }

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
        }
    }
}

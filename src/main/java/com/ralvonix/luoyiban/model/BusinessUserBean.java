/*
 * Wraps the merchant login result in data. The merchant's company is held in a nested UserInfoBean
 * of its own, separate from model.user.UserInfoBean.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of the merchant login.
 */
public class BusinessUserBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String loginCode; // "SUCCESS" or "ERROR"
        private String loginMsg;
        /**
         * Keeps the reply's key spelling, underscore included, so its getter is getBus_token.
         */
        private String bus_token;
        private UserInfoBean userInfo;

        /**
         * Compared against upper-case text, unlike the lower-case "success" of AuthBean.
         */
        public String getLoginCode() {
            return loginCode;
        }

        public String getLoginMsg() {
            return loginMsg;
        }

        public String getBus_token() {
            return bus_token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private String companyName;
            private String companyCode;

            public String getCompanyName() {
                return companyName;
            }

            public String getCompanyCode() {
                return companyCode;
            }
        }
    }
}

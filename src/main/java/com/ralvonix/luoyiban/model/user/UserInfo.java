/*
 * Models the account reply as code, msg and data, where data holds the login pair, the register
 * pair, a token and the user record.
 */
package com.ralvonix.luoyiban.model.user;

/**
 * Reply of login and register (also of sign-out, where only code and msg count). loginCode or
 * registCode is "ERROR" when it failed.
 */
public class UserInfo {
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
         * Compared with "ERROR" as text; a null code does not equal it, so test null separately.
         */
        private String loginCode;
        private String loginMsg;
        private String registCode;
        private String registMessage;
        /**
         * Null until filled; check before storing it.
         */
        private String token;
        /**
         * Reuses UserInfoBean's DataBean, so the login and profile replies give one user record
         * type.
         */
        private UserInfoBean.DataBean userInfo;

        public String getLoginCode() {
            return loginCode;
        }

        public String getLoginMsg() {
            return loginMsg;
        }

        public String getRegistCode() {
            return registCode;
        }

        public String getRegistMessage() {
            return registMessage;
        }

        public String getToken() {
            return token;
        }

        public UserInfoBean.DataBean getUserInfo() {
            return userInfo;
        }
    }
}

/*
 * Models the checkpoint login reply as code, msg and data, where data holds the outcome, a
 * message, a bus_token and the user info.
 */
package com.ralvonix.luoyiban.model.health;

/**
 * Reply of the health checkpoint login.
 */
public class HealthLoginBean {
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
        private String loginCode; // "SUCCESS" or "ERROR"
        private String loginMsg;
        /**
         * Null when the login gives no token.
         */
        private String bus_token;
        private Object userInfo; // only its presence is read

        public String getLoginCode() {
            return loginCode;
        }

        public String getLoginMsg() {
            return loginMsg;
        }

        public String getBus_token() {
            return bus_token;
        }

        /**
         * Typed Object, so callers can only test it for null.
         */
        public Object getUserInfo() {
            return userInfo;
        }
    }
}

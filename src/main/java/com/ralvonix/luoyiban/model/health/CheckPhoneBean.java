/*
 * Models the phone check reply as code, msg and data, where data holds userCheck.
 */
package com.ralvonix.luoyiban.model.health;

/**
 * Whether a phone number belongs to a checkpoint user.
 */
public class CheckPhoneBean {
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
         * A String, so test it with "true".equals(...); a null value then counts as false.
         */
        private String userCheck; // "true" or "false"

        public String getUserCheck() {
            return userCheck;
        }
    }
}

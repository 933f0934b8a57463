/*
 * Holds a reset reply with a code, a top-level msg and a separate message inside data; either text
 * can be null.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of resetting a forgotten password.
 */
public class ForgetPasswordBean {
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
        private String message;

        public String getMessage() {
            return message;
        }
    }
}

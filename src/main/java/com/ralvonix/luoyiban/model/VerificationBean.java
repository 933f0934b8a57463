/*
 * Holds a code, an outer msg and a data object with a second msg of its own.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of verifying a scanned coupon.
 */
public class VerificationBean {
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
         * Independent of the outer msg; either one may be null.
         */
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}

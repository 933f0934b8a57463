/*
 * Carries two messages: the outer msg for the request as a whole, and data.msg for the claim.
 * receiveCode is a boolean, unlike the text codes of the other replies.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of claiming a coupon: receiveCode tells whether it was claimed, msg says why not.
 */
public class BusinessCardReciveBean {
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
         * Stays false, the Java default, if the field is never set.
         */
        private boolean receiveCode;
        private String msg;

        public boolean isReceiveCode() {
            return receiveCode;
        }

        public String getMsg() {
            return msg;
        }
    }
}

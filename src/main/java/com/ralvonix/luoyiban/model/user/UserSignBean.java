/*
 * Holds a parsed reply about the user's sport record: a code, a message and a data object carrying
 * reachDays and integral.
 */
package com.ralvonix.luoyiban.model.user;

/**
 * The user's sport record: days the step goal was reached and the points earned by it.
 */
public class UserSignBean {
    private int code;
    private String msg;
    /**
     * Null when the reply carries no data object, so check it before reading the counts.
     */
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
        private int reachDays;
        private int integral;

        public int getReachDays() {
            return reachDays;
        }

        public int getIntegral() {
            return integral;
        }
    }
}

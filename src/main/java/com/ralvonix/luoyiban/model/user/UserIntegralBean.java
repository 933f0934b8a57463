/*
 * Models the sign-in reply as code, msg and data, where data holds today's flag and two counters.
 */
package com.ralvonix.luoyiban.model.user;

/**
 * The user's sign-in record.
 */
public class UserIntegralBean {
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
        private boolean sign; // signed in today
        /**
         * Both counters are ints that read 0 when absent, just as sign reads false.
         */
        private int signContinuity;
        private int signCount;

        public boolean isSign() {
            return sign;
        }

        public int getSignContinuity() {
            return signContinuity;
        }

        public int getSignCount() {
            return signCount;
        }
    }
}

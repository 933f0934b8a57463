/*
 * Holds a code, a message and data with a repeat flag and the points won.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of signing in or shaking for points.
 */
public class SignInDateBean {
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
        private String isRepeat; // "true" when already done today
        /**
         * Null when unset; a missing content reads 0, which cannot be told apart from winning zero
         * points.
         */
        private IntegralBean integral;

        public String getIsRepeat() {
            return isRepeat;
        }

        public IntegralBean getIntegral() {
            return integral;
        }

        public static class IntegralBean {
            private int content; // the points won

            public int getContent() {
                return content;
            }
        }
    }
}

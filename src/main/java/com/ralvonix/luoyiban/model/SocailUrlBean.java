/*
 * Holds a reply with an outer int code and, inside data, a text code, a url and a message.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of the social security service lookup: the page to open when data.code is "SUCCESS".
 */
public class SocailUrlBean {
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
         * Text, so "SUCCESS".equals(code) is the safe test, since it returns false for null
         * instead of throwing.
         */
        private String code;
        private String url;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getUrl() {
            return url;
        }

        public String getMsg() {
            return msg;
        }
    }
}

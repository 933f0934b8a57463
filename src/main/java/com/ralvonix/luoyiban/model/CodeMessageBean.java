/*
 * Holds a reply with two codes: an outer int and an inner text code inside data, each read and
 * compared in its own way.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of sending an SMS code; data.code tells whether it was sent.
 */
public class CodeMessageBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Text, not int, so compare it with equals rather than ==; a null value must be checked
         * first.
         */
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}

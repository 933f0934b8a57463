/*
 * Holds an upload reply: a code, a message and a data object with the stored path.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of a photo upload: where the file was stored.
 */
public class PhotoBean {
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
         * Null when unset; the text is not checked here.
         */
        private String path;

        public String getPath() {
            return path;
        }
    }
}

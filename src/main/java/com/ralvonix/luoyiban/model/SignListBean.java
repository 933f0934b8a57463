/*
 * Holds sign-in records, each only a createTime string, with no message field.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * The days the user signed in.
 */
public class SignListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Text as received; it is not parsed into a date here.
         */
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }
    }
}

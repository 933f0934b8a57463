/*
 * Holds a reply listing entries that each pair a value with a dictKey.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * Entries of a dictionary: a title and the key to query with.
 */
public class TypeBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Keep value and dictKey from the same entry together; showing one entry's value while
         * sending another's key would mix two entries.
         */
        private String value;
        private String dictKey;

        public String getValue() {
            return value;
        }

        public String getDictKey() {
            return dictKey;
        }
    }
}

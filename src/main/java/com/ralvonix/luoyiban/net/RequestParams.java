/*
 * Wraps a TreeMap of request parameters so callers can add and remove entries and pass the map to
 * the protocol classes; iteration returns keys in ascending String order.
 */
package com.ralvonix.luoyiban.net;

import java.util.TreeMap;

/**
 * 封装请求参数
 */

public class RequestParams {

    //配置默认的时间戳
    private static final String TIMESTAMP = "t";

    private TreeMap<String, Object> mParams;

    public RequestParams() {
        //设置默认的参数
        mParams = new TreeMap<>();
    }

    public void put(String key, Object value) {
        if (mParams != null) {
            mParams.put(key, value);
        }
    }

    public void remove(String key) {
        if (mParams != null) {
            mParams.remove(key);
        }
    }

    /**
     * Returns the live map, not a copy, so changes the caller makes to it show up in this object.
     */
    public TreeMap<String, Object> getParamsMap() {
        return mParams;
    }

    public int size() {
        if (mParams != null) {
            return mParams.size();
        }
        return 0;
    }
}

/*
 * Builds GET requests against HttpUrl.getCreditUrl instead of the usual root. Each method copies
 * the RequestParams map into a JSONObject, URL-encodes its text as UTF-8, and sends it as the
 * conditions query value alongside category and infoCode. getPath returns null, and none of these
 * methods call it.
 */
package com.ralvonix.luoyiban.protocol;

import android.util.Log;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 *  信用中国
 */

public class CreditProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return null;
    }

    /**
     * params must be non-null, since getParamsMap is called on it directly. For example, params
     * {name: "a b"} become {"name":"a b"}, which is encoded as %7B%22name%22%3A%22a+b%22%7D.
     */
    public Observable<String> getCreditData(String category, String infoCode, RequestParams params, String currentPage, String pageSize) {
        TreeMap<String, Object> paramsMap = params.getParamsMap();
        JSONObject jsonObject = new JSONObject();
        String decoder = "";
        for (String key : paramsMap.keySet()) {
            try {
                jsonObject.put(key, paramsMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String jsonString = jsonObject.toString();
        try {
            decoder = URLEncoder.encode(jsonString, "UTF-8");
            Log.d("decoder", decoder);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only conditions is percent-encoded; category, infoCode, currentPage and pageSize are
        // inserted as given.
        String url = "category=" + category + "&infoCode=" + infoCode + "&conditions=" + decoder + "&currentPage=" + currentPage + "&pageSize=" + pageSize;
        url = HttpUrl.getCreditUrl() + "verbose_list?" + url;
        Log.d("url>>>", url);
        return createObservable(url, HttpClient.METHOD_GET, null);
    }

    public Observable<String> getCreditDetail(RequestParams params) {
        TreeMap<String, Object> paramsMap = params.getParamsMap();
        JSONObject jsonObject = new JSONObject();
        String decoder = "";
        for (String key : paramsMap.keySet()) {
            try {
                jsonObject.put(key, paramsMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String jsonString = jsonObject.toString();
        try {
            decoder = URLEncoder.encode(jsonString, "UTF-8");
            Log.d("decoder", decoder);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // category and infoCode are fixed here, and no paging values are sent.
        String url = "category=fr_detail_base&infoCode=fr_base_list&conditions=" + decoder;
        url = HttpUrl.getCreditUrl() + "verbose_detail?" + url;
        return createObservable(url, HttpClient.METHOD_GET, null);
    }

    public Observable<String> getCreditInfo(RequestParams params, String category, String infoCode) {
        TreeMap<String, Object> paramsMap = params.getParamsMap();
        JSONObject jsonObject = new JSONObject();
        String decoder = "";
        for (String key : paramsMap.keySet()) {
            try {
                jsonObject.put(key, paramsMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String jsonString = jsonObject.toString();
        try {
            decoder = URLEncoder.encode(jsonString, "UTF-8");
            Log.d("decoder", decoder);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Uses the same verbose_list endpoint as getCreditData, but without currentPage and
        // pageSize.
        String reqParams = "?category=" + category + "&infoCode=" + infoCode + "&conditions=" + decoder;
        return createObservable(HttpUrl.getCreditUrl() + "verbose_list" + reqParams, HttpClient.METHOD_GET, null);
    }
}

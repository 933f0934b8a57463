/*
 * Reads from the /news/ endpoints with GET requests. Each method joins the root URL, getPath and
 * an endpoint name, then hands the URL to the inherited createObservable. getArticle and
 * getArticles forward the caller's RequestParams, while getColumns passes null.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

public class NewsProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return "/news/";
    }

    public Observable<String> getArticle(RequestParams params) {
        // The endpoint string ends with a slash, so the URL ends .../news/getArticle/.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getArticle/",
                HttpClient.METHOD_GET, params);
    }

    public Observable<String> getArticles(RequestParams params) {
        // This request is identical to getArticle except for the endpoint segment getArticles/.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getArticles/",
                HttpClient.METHOD_GET, params);
    }
    public Observable<String> getColumns(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getColumns/",
                HttpClient.METHOD_GET, null);
    }
}

/*
 * Sends requests to the /userMatter/ endpoints. Both calls join the root URL, getPath and an
 * endpoint name, then pass the caller's RequestParams to the inherited createObservable.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

/**
 * 我的代办
 */

public class WorkProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return "/userMatter/";
    }
    public Observable<String> getUserWorkList(RequestParams params) {
        // The list is fetched with POST.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getUserMatter/",
                HttpClient.METHOD_POST, params);
    }

    /**
     * 获取用户代办详情
     *
     * @param params
     * @return
     */
    public Observable<String> getUserWorkInfo(RequestParams params) {
        // The detail call uses GET, unlike the list call, although both forward the same kind of
        // params.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getUserMatterInfo/",
                HttpClient.METHOD_GET, params);
    }
}

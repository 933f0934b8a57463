/*
 * Builds Observables for shared endpoints under the "/dict/" path, the same prefix
 * DictInfoProtocol uses, mostly as POST requests with no body params.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

/**
 * 共用的接口
 */

public class AppProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return "/dict/";
    }

    public Observable<String> getAppVersion(String appId,String version) {
        // appId and version become path segments after a fixed android segment. For example, appId
        // "7" and version "1.2" give .../dict/getAppVersion/android/7/1.2.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getAppVersion/android/"+appId+"/"+version, HttpClient.METHOD_POST,null);
    }

    public Observable<String> getCode() {
        // The only GET in this class, and the only address not built from HttpUrl.getRootUrl and
        // getPath; it is fixed in full.
        return createObservable("https://bwcx.hebi.gov.cn/api/code/img/code", HttpClient.METHOD_GET,null);
    }

    //首页应用列表
    public Observable<String> getAppHome() {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getHomeList", HttpClient.METHOD_POST,null);
    }

    public Observable<String> getHomeWeather() {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "weather", HttpClient.METHOD_POST,null);
    }

    //应用首页列表
    public Observable<String> getHomeList() {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getMenuList", HttpClient.METHOD_POST,null);
    }

}

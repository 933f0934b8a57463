/*
 * Builds request URLs for the endpoints under /integralRecord/ by joining HttpUrl.getRootUrl(),
 * getPath() and an endpoint name. Each URL is passed with POST to createObservable, which is
 * inherited from BaseProtocol.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

public class IntegralPrtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return "/integralRecord/";
    }
    public Observable<String> getSignList(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getSignList/",
                HttpClient.METHOD_POST, params);
    }
    public Observable<String> integralOperate(String code) {
        // The code goes into a query string placed after the trailing slash. For example, code A1
        // gives .../integralRecord/integralOper/?code=A1, and a null code becomes the text null.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "integralOper/"+"?code="+code,
                HttpClient.METHOD_POST, null);
    }
    public Observable<String> getIntegralDays(String days) {
        // The days value is appended straight after continuitySign/ as the last path segment. No
        // request parameters are sent.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "continuitySign/"+days,
                HttpClient.METHOD_POST, null);
    }
}

/*
 * Builds POST Observables for three endpoints under "/HFB/jcr/", each URL ending in a slash. Each
 * request carries the caller's RequestParams unchanged, so the caller must put every field the
 * server needs.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

/**
 * 公积金
 */

public class GjjProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return "/HFB/jcr/";
    }

    //贷款记录
    public Observable<String> getLoanList(RequestParams  requestParams){
        // For example, the URL here is HttpUrl.getRootUrl() + "/HFB/jcr/dkjl/".
        return createObservable(HttpUrl.getRootUrl() + getPath()+"dkjl/",HttpClient.METHOD_POST,requestParams);
    }

    //还款明细
    public Observable<String> getRepayment(RequestParams  requestParams){
        return createObservable(HttpUrl.getRootUrl() + getPath()+"hkmx/",HttpClient.METHOD_POST,requestParams);
    }

    public Observable<String> getJcrxfd(RequestParams  requestParams){
        return  createObservable(HttpUrl.getRootUrl() + getPath()+"jcrxfd/",HttpClient.METHOD_POST,requestParams);
    }
}

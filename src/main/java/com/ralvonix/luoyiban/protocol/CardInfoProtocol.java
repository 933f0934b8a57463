/*
 * Builds POST Observables for card-info list endpoints under "/cardInfo/". Every filter and the
 * page number go in as path segments, and no body params are sent.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

public class CardInfoProtocol extends BaseProtocol {

    @Override
    protected String getPath() {
        return "/cardInfo/";
    }

    public Observable<String> getCardInfoList(String category ,String param ,Integer page) {
        // For category "a", param "b" and page 2, the URL ends in /cardInfo/cardInfoList/a/b/2; a
        // null page becomes the text "null".
        return  createObservable(HttpUrl.getRootUrl() + getPath()+"cardInfoList/"+category+"/"+param+"/"+page, HttpClient.METHOD_POST,null);
    }

    public Observable<String> getcardInfoListByParam(String param ,Integer page) {
        return  createObservable(HttpUrl.getRootUrl() + getPath()+"cardInfoListByParam/"+param+"/"+page, HttpClient.METHOD_POST,null);
    }

    public Observable<String> getcardInfoByCompanyCode(String companyCode ,Integer page) {
        return  createObservable(HttpUrl.getRootUrl() + getPath()+"cardInfoByCompanyCode/"+companyCode+"/"+page, HttpClient.METHOD_POST,null);
    }
}

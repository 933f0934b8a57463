/*
 * Builds POST Observables for endpoints under "/businessUser/". Only getBusinessLogin and
 * getHealthInfoSubmit pass RequestParams. Every other method writes its arguments into the URL
 * path by string concatenation, so the values appear unencoded and in the order shown in each URL.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

public class BusinessProtocol extends BaseProtocol{

    @Override
    protected String getPath() {
        return "/businessUser/";
    }

    public Observable<String> getBusinessLogin(RequestParams params) {
        return  createObservable(HttpUrl.getRootUrl() + getPath() + "userLogin", HttpClient.METHOD_POST,params);
    }

    public Observable<String> getBusinessVerificationRecord(Integer userId) {
        // A null userId is concatenated as the text "null", giving .../verificationRecord/null.
        return  createObservable(HttpUrl.getRootUrl() + getPath() + "verificationRecord"+"/"+userId, HttpClient.METHOD_POST,null);
    }

    public Observable<String> getBusinessCardVerification(String cardType, String cardId) {
        // The path puts cardId before cardType, the reverse of the parameter order, so swapped
        // arguments at a call site land in the wrong segments.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "cardVerification/"+cardId+"/"+cardType, HttpClient.METHOD_POST,null);
    }

    public Observable<String> getBusinessSignOut() {
        // Builds the same URL as getHealthSignOut, so both calls reach one endpoint.
        return  createObservable(HttpUrl.getRootUrl() + getPath() + "signOut", HttpClient.METHOD_POST,null);
    }

    public Observable<String> getAliPay() {
        return  createObservable(HttpUrl.getRootUrl() + getPath() + "alipay", HttpClient.METHOD_POST,null);
    }

    public Observable<String> getHealthCode(String name, String idType, String idNumber, String pages) {
        return  createObservable(HttpUrl.getRootUrl() + getPath() + "healthCode"+"/"+name+"/"+idType+"/"+idNumber+"/"+pages, HttpClient.METHOD_POST,null);
    }

    public Observable<String> getHealthInfoSubmit(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "healthInfoSubmit/", HttpClient.METHOD_POST,params);
    }

    public Observable<String> getHealthCheckPhone(String phone) {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userJudge/"+phone, HttpClient.METHOD_POST,null);
    }

    public Observable<String> getHealthLogin(String phone, String code, String userName, String tencentCode) {
        // Shares the userLogin endpoint with getBusinessLogin but sends its four values as path
        // segments instead of params.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userLogin"+"/"+phone+"/"+code+"/"+userName+"/"+tencentCode, HttpClient.METHOD_POST,null);
    }

    public Observable<String> getHealthSignOut() {
        return  createObservable(HttpUrl.getRootUrl() + getPath() + "signOut", HttpClient.METHOD_POST,null);
    }
}

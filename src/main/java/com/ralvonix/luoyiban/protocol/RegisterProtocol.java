/*
 * Targets a separate registration service. getPath returns a complete base address instead of a
 * path segment, and endpoint paths with query strings are appended to it. Codes are fetched and
 * verified with GET requests, and registration is a POST carrying RequestParams.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

public class RegisterProtocol extends BaseProtocol {

    @Override
    protected String getPath() {
        // The methods below use this value on its own, without HttpUrl.getRootUrl(), because it
        // already holds the full base address.
        return "https://puser.hnzwfw.gov.cn:8081/";
    }

    public Observable<String> getCode(String mobile) {
        return createObservable(getPath() + "api/user/sms?mobile=" + mobile,
                HttpClient.METHOD_GET, null);
    }
    public Observable<String> getVerifyMobile(String mobile,String captcha) {
        // Both values go into the query string as given. For example, mobile m1 and captcha c1
        // give api/user/registerVerifyMobile?mobile=m1&captcha=c1 after the base.
        return createObservable(getPath() + "api/user/registerVerifyMobile?mobile=" + mobile +"&captcha=" + captcha,
                HttpClient.METHOD_GET, null);
    }

    public Observable<String> getRegister(RequestParams params) {
        return createObservable(getPath() + "api/user/mobileRegister",
                HttpClient.METHOD_POST, params);
    }
}

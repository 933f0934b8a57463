/*
 * Sends a single POST to socialService/ under the /social/ path. The service value is the last URL
 * segment, and no request parameters are sent.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

public class SocialProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return "/social/";
    }

    /**
     * 社保服务
     * @param service
     * @return
     */
    public Observable<String> getSocialService(String service) {
        // For example, service s1 gives root URL + /social/socialService/s1.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "socialService/" + service,
                HttpClient.METHOD_POST, null);
    }
}

/*
 * Builds one POST Observable for the expressInfoByApp endpoint under "/expressInfo/", with the
 * search text placed unencoded as the last path segment. For example, search "abc123" gives
 * .../expressInfo/expressInfoByApp/abc123.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

public class ExpressProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return "/expressInfo/";
    }

    public Observable<String> getExpressInfo(String search){
        return createObservable(HttpUrl.getRootUrl() + getPath()+"expressInfoByApp/"+ search, HttpClient.METHOD_POST,null);
    }
}

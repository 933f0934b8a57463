/*
 * Sends one POST to the selectMenu endpoint with the caller's parameters. Its URL is the root URL,
 * then the /menuInfo/ segment returned by getPath, then the endpoint name, joined in that order.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

/**
 * 菜单管理
 */

public class MenuProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return "/menuInfo/";
    }
    public Observable<String> getMenuList(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "selectMenu/",
                HttpClient.METHOD_POST, params);
    }
}

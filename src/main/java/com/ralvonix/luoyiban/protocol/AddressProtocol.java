/*
 * Builds Observables for the address endpoints, each sent by POST through createObservable from
 * BaseProtocol. Each URL is HttpUrl.getRootUrl() plus "/userAddress/" plus an endpoint name.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

/**
 * 地址相关
 */

public class AddressProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return  "/userAddress/";
    }

    //删除地址
    public Observable<String> deleteAddress(String id) {
        // The id is appended unencoded as a path segment and no body params are sent; for id "12"
        // the URL ends in /userAddress/deleteById/12.
        return createObservable(HttpUrl.getRootUrl() + getPath()+"deleteById/"+id, HttpClient.METHOD_POST,null);
    }
    //添加地址
    public Observable<String> addAddress(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath()+"insertAddress", HttpClient.METHOD_POST,params);
    }
    //根据id查询地址
    public Observable<String> getAddressDetail(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath()+"selectAddressById", HttpClient.METHOD_POST,params);
    }
    //根据默认查询地址
    public Observable<String> getAddressDefault() {
        return createObservable(HttpUrl.getRootUrl() + getPath()+"selectByDefault", HttpClient.METHOD_POST,null);
    }
    //根据默认账户查询地址
    public Observable<String> getAddressList() {
        return createObservable(HttpUrl.getRootUrl() + getPath()+"selectByUser", HttpClient.METHOD_POST,null);
    }
    //更改地址信息
    public Observable<String> updateAddressInfo(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath()+"updateAddress", HttpClient.METHOD_POST,params);
    }
}

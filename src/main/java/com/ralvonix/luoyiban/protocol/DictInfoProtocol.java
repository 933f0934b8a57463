/*
 * Builds Observables for dictionary endpoints under "/dict/", the same prefix AppProtocol uses;
 * the delete and update calls POST the caller's params.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

/**
 * 字典相关接口
 */

public class DictInfoProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return "/dict/";
    }

    //删除
    public Observable<String> DeleteDictInfo(RequestParams params) {
        // Both the delete and update URLs end in a slash, and the record to change is identified
        // only by what the caller puts in params.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "deleteDictInfo/", HttpClient.METHOD_POST,params);
    }

    //修改
    public Observable<String> UpdateDictInfo(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "updateDictInfo/", HttpClient.METHOD_POST,params);
    }

    //获取字典数据
    public Observable<String> getDictInfo(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getDictInfo/", HttpClient.METHOD_GET,null);
    }

    //根据编码获取字典数据
    public Observable<String> getselectDictByCode() {
        // The code segment is fixed to industry, so no other code can be requested through this
        // method.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "selectDictByCode/industry", HttpClient.METHOD_POST,null);
    }
}

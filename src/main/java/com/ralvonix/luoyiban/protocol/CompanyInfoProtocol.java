/*
 * Builds Observables for endpoints under "/companyInfo/". The query methods put their arguments in
 * the path and send POST without params, while uploadFile goes through createUploadObservable with
 * the caller's params.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

/**
 * 企业信息
 */

public class CompanyInfoProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return "/companyInfo/";
    }

    //获取企业列表
    public Observable<String> getCompanyList(String name ,Integer id) {
        // name comes before id in the path, so name "x" and id 5 give .../getCompanyList/x/5;
        // getCompanyParam uses the same order.
        return  createObservable(HttpUrl.getRootUrl() + getPath()+"getCompanyList/"+name+"/"+id, HttpClient.METHOD_POST,null);
    }

    //获取企业产品信息
    public Observable<String> getCompanyProduct(Integer id,Integer type ) {
        return createObservable(HttpUrl.getRootUrl() + getPath()+"getCompanyProduct/"+id+"/"+type, HttpClient.METHOD_POST,null);
    }

    //根据企业id查询网点
    public Observable<String> getCompanyNetWork(Integer id) {
        return  createObservable(HttpUrl.getRootUrl() + getPath()+"selectNetWorkByCompany/"+id, HttpClient.METHOD_POST,null);
    }

    public Observable<String> getCompanyParam(String name,Integer id) {
        return createObservable(HttpUrl.getRootUrl() + getPath()+"getCompanyParam/"+ name+"/" + id, HttpClient.METHOD_POST,null);
    }

    //上传文件
    public Observable<String> uploadFile(RequestParams params ,String clientGuid) {
        // clientGuid is the last path segment and params carries the upload content. No HTTP
        // method is passed, so createUploadObservable decides it.
        return createUploadObservable(HttpUrl.getRootUrl() + getPath()+"uplodFileSingle/"+clientGuid, params);
    }

}

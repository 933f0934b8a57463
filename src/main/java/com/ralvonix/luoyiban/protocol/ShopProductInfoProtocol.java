/*
 * Builds POST URLs for the /shopProductInfo/ endpoints and passes them to the inherited
 * createObservable with null parameters. Search terms, list types, page numbers and product ids
 * all travel as path segments. Two of the calls take no arguments at all.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

public class ShopProductInfoProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return "/shopProductInfo/";
    }

    public Observable<String> getSearchCompany(String param,Integer page) {
        // The search term and the page number become two path segments, in that order. For
        // example, param tea and page 2 give .../shopProductInfo/getCompanyParam/tea/2. A null
        // page becomes the text null through string concatenation.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getCompanyParam/" + param +"/"+ page,
                HttpClient.METHOD_POST, null);
    }

    public Observable<String> getShopList( String type,Integer page) {
        // The type comes before the page here as well, giving .../getShopList/type/page.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getShopList/" + type + "/" + page,
                HttpClient.METHOD_POST, null);
    }

    public Observable<String> getProductInfo(String productId) {
        // The product id is the only value and sits directly after showProductDetail/.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "showProductDetail/" +  productId,
                HttpClient.METHOD_POST, null);
    }

    public Observable<String> getUserGroupOrder() {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userGroupOrder/",
                HttpClient.METHOD_POST, null);
    }

    public Observable<String> getGroupProduct() {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "showGroupProduct/",
                HttpClient.METHOD_POST, null);
    }
}

/*
 * Sends POST requests to the /shopOrder/ endpoints. Placing an order forwards RequestParams, while
 * the two lookups put the user id or order id into the URL path and send no parameters.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

public class ShopProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return "/shopOrder/";
    }

    /* 用户下单
     *
     * @return
     */
    public Observable<String> userOrder(RequestParams params) {
        // This endpoint string has no trailing slash, unlike most in these protocols, so the URL
        // ends in userOrder.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userOrder",
                HttpClient.METHOD_POST, params);
    }

    /* 获取用户订单列表
     *
     * @return
     */
    public Observable<String> getUserOrderList( Integer userId) {
        // The Integer userId is appended by string concatenation, so a null id produces
        // .../userOrderInfoList/null.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userOrderInfoList/" + userId,
                HttpClient.METHOD_POST, null);
    }

    /**
     * 获取用户订单详情
     *
     */
    public Observable<String> getUserOrderInfo( String orderId) {
        // The orderId is a String, so its text is used exactly as the final path segment.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userOrderInfo/" + orderId,
                HttpClient.METHOD_POST, null);
    }
}

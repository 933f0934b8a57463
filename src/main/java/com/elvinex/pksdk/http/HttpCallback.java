package com.elvinex.pksdk.http;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调，均在主线程执行
 */
public interface HttpCallback {
    // 发送前
    void onStart(Request request);

    // 请求成功，返回响应体
    void onSuccess(String string);

    // 网络异常
    void onFailure(Request request, IOException e);

    // 服务器返回非2xx
    void onError(Response response, int errorCode);
}

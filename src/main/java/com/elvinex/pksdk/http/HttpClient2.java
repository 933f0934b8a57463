/*
 * Sends SDK control requests: the parameter map goes as a JSON POST body through OkHttp, using the
 * timeout PKSDK currently sets. Results come back through HttpCallback, posted to the main thread.
 * The exception is onStart, which runs on the caller's thread before sending.
 */
package com.elvinex.pksdk.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elvinex.pksdk.api.PKSDK;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * SDK控制服务请求：参数以JSON POST，回调切回主线程
 */
public class HttpClient2 {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static HttpClient2 instance;
    /**
     * Base client. The per-call copies made by newBuilder share its connection pool and threads.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized HttpClient2 getInstance() {
        if (instance == null) {
            instance = new HttpClient2();
        }
        return instance;
    }

    public void buildRequest(String url, Map<String, Object> params, final HttpCallback callback) {
        // 设置了 luoyiban.host（如 http://127.0.0.1:PORT）时请求改发到该地址，路径和参数不变
        String host = System.getProperty("luoyiban.host");
        if (!TextUtils.isEmpty(host)) {
            url = host + url.replaceFirst("^\\w+://[^/]*", "");
        }
        final Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MEDIA_TYPE_JSON, JSON.toJSONString(params)))
                .build();
        // Read on every request, in seconds, so a changed timeout applies from the next call.
        int timeOut = PKSDK.getTime_out();
        OkHttpClient client = okHttpClient.newBuilder()
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .build();
        callback.onStart(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // Non-2xx responses go to onError with the status code and never reach onSuccess.
                if (!response.isSuccessful()) {
                    response.close();
                    handler.post(() -> callback.onError(response, response.code()));
                    return;
                }
                try {
                    // The body is read here on OkHttp's thread because string() blocks. A read
                    // failure is reported as onFailure.
                    final String body = response.body().string();
                    handler.post(() -> callback.onSuccess(body));
                } catch (IOException e) {
                    handler.post(() -> callback.onFailure(request, e));
                }
            }
        });
    }
}

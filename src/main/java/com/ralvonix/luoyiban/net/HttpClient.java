/*
 * Builds OkHttp requests for the app's backend and runs them on one shared OkHttpClient. A caller
 * turns a URL, a method name and RequestParams into a Request with getRequest, uploadImage or
 * getTokenRequest, then passes it to execute for a blocking call or to enqueue for a callback. All
 * three builders first pass the URL through toHost, so a system property can send every request to
 * another host. Tokens are read from SPUtils at build time, so a request built earlier keeps the
 * headers of that moment.
 */
package com.ralvonix.luoyiban.net;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.ralvonix.luoyiban.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {

    /**
     * Created eagerly as a single instance. The OkHttpClient is static too, so even a separately
     * constructed HttpClient shares the same client and its timeout setting.
     */
    private static final HttpClient mClient = new HttpClient();

    public static HttpClient getClient() {
        return mClient;
    }

    private static final OkHttpClient mOkHttpClient = new OkHttpClient();

    /**
     * Blocks the calling thread until a response arrives or an IOException is thrown.
     */
    public Response execute(Request request) throws IOException {
        return mOkHttpClient.newCall(request).execute();
    }

    /**
     * Returns at once. OkHttp runs the call on its dispatcher threads and invokes the callback
     * there, not on the Android main thread.
     */
    public void enqueue(Request request, Callback responseCallback) {
        mOkHttpClient.newCall(request).enqueue(responseCallback);
    }

    public static String METHOD_GET = "GET";
    public static String METHOD_POST = "POST";
    public static String METHOD_PUT = "PUT";
    public static String METHOD_DELETE = "DELETE";

    public static final MediaType JSON =
            MediaType.parse("application/json; charset=utf-8");
    public static final MediaType CONTENT_TYPE =
            MediaType.parse("application/x-www-form-urlencoded");

    /**
     * POST sends params as a JSON object and adds whichever stored tokens are non-empty. GET
     * encodes params into the query string. PUT and DELETE send them as a multipart form. Only the
     * POST branch attaches auth headers.
     */
    public Request getRequest(String url, String method, RequestParams params) {
        url = toHost(url);
        Log.d("params===>", params + "");
        Log.d("url===>", url);
        // A null params becomes an empty set, so a GET yields the bare URL and a POST sends the
        // empty JSON object {}.
        if (params == null) {
            params = new RequestParams();
        }
        TreeMap<String, Object> paramsMap = params.getParamsMap();
        JSONObject jsonObject = new JSONObject();
        // The TreeMap hands keys over in sorted order. The JSON string is built for every method,
        // but only the POST branch uses it.
        for (String key : paramsMap.keySet()) {
            try {
                // JSONObject.put drops the key when the value is null and throws for a value it
                // rejects, such as a NaN or infinite number. The catch then skips just that entry.
                jsonObject.put(key, paramsMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String jsonstr = jsonObject.toString();
        Log.d("canshu---", "getRequest:=== " + jsonstr);
        Request request;
        Request.Builder requestBuilder = new Request.Builder();
        if (METHOD_GET.equalsIgnoreCase(method)) {
            request = requestBuilder.url(initGetRequest(url, params)).get().build();
        } else if (METHOD_POST.equalsIgnoreCase(method)) {
            RequestBody requestBody = RequestBody.create(JSON, jsonstr);
            // The token header needs both user_identity and user_token to be non-empty.
            if (!TextUtils.isEmpty(SPUtils.getString("user_identity")) && !TextUtils.isEmpty(SPUtils.getString("user_token"))) {
                requestBuilder.addHeader("token", SPUtils.getString("user_token"));
            }
            if (!TextUtils.isEmpty(SPUtils.getString("business_token"))) {
                requestBuilder.addHeader("bus_token", SPUtils.getString("business_token"));
            }
            if (!TextUtils.isEmpty(SPUtils.getString("government_access_token"))) {
                requestBuilder.addHeader("Authorization", "Bearer " + SPUtils.getString("government_access_token"));
            }
            // addHeader appends rather than replaces, so when both business_token and health_token
            // are stored the request carries two bus_token headers.
            if (!TextUtils.isEmpty(SPUtils.getString("health_token"))) {
                requestBuilder.addHeader("bus_token", SPUtils.getString("health_token"));
            }
            request = requestBuilder
                    .url(url)
                    .post(requestBody)
                    .build();
        } else if (METHOD_PUT.equalsIgnoreCase(method)) {
            request = requestBuilder
                    .url(url)
                    .put(initRequestBody(params))
                    .build();
        } else if (METHOD_DELETE.equalsIgnoreCase(method)) {
            // With no params, the DELETE is sent with no body at all instead of an empty multipart
            // form.
            if (params.size() == 0) {
                request = requestBuilder
                        .url(url)
                        .delete()
                        .build();
            } else {
                request = requestBuilder
                        .url(url)
                        .delete(initRequestBody(params))
                        .build();
            }
        } else {
            // Any other method name gets a builder on which no URL or method was set.
            request = requestBuilder.build();
        }
        return request;
    }

    public Request uploadImage(String url, RequestParams params) {
        Request.Builder requestBuilder = new Request.Builder();
        // Unlike the POST branch of getRequest, this adds the token header without checking
        // user_identity or whether user_token is empty.
        requestBuilder.addHeader("token", SPUtils.getString("user_token"));
        if (!TextUtils.isEmpty(SPUtils.getString("government_access_token"))) {
            requestBuilder.addHeader("Authorization", "Bearer " + SPUtils.getString("government_access_token"));
        }
        return requestBuilder.url(toHost(url)).post(initRequestBody(params)).build();
    }

    /**
     * Form-urlencoded POST. Keys and values are URI-encoded before they are joined. A null value
     * throws here.
     */
    public Request getTokenRequest(String url, RequestParams params) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, Object> entry : params.getParamsMap().entrySet()) {
            i++;
            builder.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue().toString()));
            // Leaves out the '&' after the last pair, which relies on params.size() matching the
            // map's entry count. Empty params produce an empty body, and no auth header is added
            // here.
            if (i == params.size()) break;
            builder.append('&');
        }
        RequestBody requestBody = RequestBody.create(CONTENT_TYPE, builder.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(toHost(url)).post(requestBody);
        return requestBuilder.build();
    }

    /**
     * File values become file parts, with the MIME type guessed from the file name. An unknown
     * extension is sent as application/octet-stream; any other failure drops only that part.
     * Other values are sent as their toString text, and a null value throws.
     */
    private RequestBody initRequestBody(RequestParams params) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, Object> entry : params.getParamsMap().entrySet()) {
            String key = entry.getKey();
            Object object = entry.getValue();
            if ((object instanceof File)) {
                File file = (File) object;
                try {
                    // Looks up the type from the platform file-name map, so a name ending in .jpg
                    // gives image/jpeg.
                    String mimeType = URLConnection.getFileNameMap().getContentTypeFor(file.getAbsolutePath());
                    if (mimeType == null) {
                        mimeType = "application/octet-stream";
                    }
                    Log.e("mimeType::", mimeType + "");
                    // The part's filename is file.getName(), with no directory part. OkHttp reads
                    // the file when the body is written, not at this point.
                    builder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse(mimeType), file));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("mimeType is Error !", "");
                }
            } else {
                Log.w(key + "", "::" + object);
                builder.addFormDataPart(key, object.toString());
            }
        }
        return builder.build();
    }

    private String initGetRequest(String action, RequestParams params) {
        // Empty params return action unchanged, with no trailing '?'.
        if (params.size() > 0) {
            StringBuilder builder = new StringBuilder(action).append('?');
            Set<Map.Entry<String, Object>> entrys = params.getParamsMap().entrySet();
            int i = 0;
            for (Map.Entry<String, Object> entry : entrys) {
                i++;
                String value = Uri.encode(entry.getValue().toString());
                // Values are URI-encoded but keys are appended raw. With sorted keys, {b=x y, a=1}
                // on /list gives /list?a=1&b=x%20y. A null value throws at toString().
                builder.append(entry.getKey()).append('=').append(value);
                if (i == params.size()) break;
                builder.append('&');
            }
            action = new String(builder);
        }
        return action;
    }

    /**
     * With the system property "luoyiban.host" set (e.g. "http://127.0.0.1:8080"), the url's scheme,
     * host and port are replaced by it and path and query are kept; unset, the url stands.
     */
    private static String toHost(String url) {
        String host = System.getProperty("luoyiban.host");
        // A url with no scheme separator is returned as it is, even when the property is set.
        int start = url.indexOf("://");
        if (TextUtils.isEmpty(host) || start < 0) {
            return url;
        }
        int end = start + 3;
        // Starting right after "://", this advances to the first '/', '?' or '#'. For an https
        // url, start is 5 and end begins at 8, and everything from the stop character on is
        // appended to the host. If no such character is found, end reaches the length and only the
        // host is returned.
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return host + url.substring(end);
    }

    public void setConnectTimeout(long connectTimeout) {
        // This changes the shared client, so the timeout, given in milliseconds, applies to every
        // later call from any caller.
        if (mOkHttpClient != null) {
            mOkHttpClient.setConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
    }
}

/*
 * Turns a request description into a cold Observable that, for each subscriber, builds the OkHttp
 * request, runs it through the shared HttpClient and emits the body string or an error. The three
 * builders differ only in how HttpClient shapes the request. All of them go through create, which
 * runs the request, reads the body and maps errors. Emission happens on an io thread and no
 * observeOn is applied here, so callers switch threads themselves before touching views.
 */
package com.ralvonix.luoyiban.protocol.base;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.ralvonix.luoyiban.net.ErrorThrowable;
import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.RequestParams;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Base of the protocols: each call becomes an Observable that sends the request on an io thread
 * when subscribed and emits the raw response body once. An HTTP error arrives as an
 * ErrorThrowable with the error body; a failure to connect arrives as it is.
 */
public abstract class BaseProtocol {

    protected abstract String getPath();

    /**
     * Plain request: a JSON body with the stored tokens for POST, a query string for GET.
     */
    protected Observable<String> createObservable(final String url, final String method, final RequestParams params) {
        return create(new Callable<Request>() {
            @Override
            public Request call() {
                return HttpClient.getClient().getRequest(url, method, params);
            }
        });
    }

    /**
     * Multipart upload; File values in params become file parts.
     */
    protected Observable<String> createUploadObservable(final String url, final RequestParams params) {
        return create(new Callable<Request>() {
            @Override
            public Request call() {
                return HttpClient.getClient().uploadImage(url, params);
            }
        });
    }

    /**
     * Form-urlencoded request for the token endpoints.
     */
    protected Observable<String> createTokenObservable(final String url, final RequestParams params) {
        return create(new Callable<Request>() {
            @Override
            public Request call() {
                return HttpClient.getClient().getTokenRequest(url, params);
            }
        });
    }

    /**
     * The request is built at subscription, on the io thread, so a bad url or param also reaches
     * the subscriber's error callback.
     */
    private Observable<String> create(final Callable<Request> request) {
        // fromCallable runs the callable anew on each subscription, so subscribing twice sends the
        // request twice; each run emits one value and then completes.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = HttpClient.getClient().execute(request.call());
                // The body is read before the status check so an error body is not lost; string()
                // consumes the whole body, so this is the only place it can be read.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    throw new ErrorThrowable(body);
                }
                return body;
            }
        }).subscribeOn(Schedulers.io());
    }
}

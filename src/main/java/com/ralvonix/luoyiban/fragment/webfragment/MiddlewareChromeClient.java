/*
 * Web chrome middleware that logs JavaScript alerts and progress updates, passing each call to the
 * base class with its arguments unchanged and returning the base result for alerts.
 */
package com.ralvonix.luoyiban.fragment.webfragment;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;

public class MiddlewareChromeClient extends MiddlewareWebChromeBase {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.i("Info", "onJsAlert:" + url);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Logs only that progress changed, not the newProgress value.
        Log.i("Info", "onProgressChanged:");
    }

}

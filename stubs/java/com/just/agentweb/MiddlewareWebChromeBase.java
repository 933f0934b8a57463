// Stand-in for AgentWeb's MiddlewareWebChromeBase (no registry serves it): a WebChromeClient set in front of
// AgentWeb's own one; what a subclass passes to super goes on down the chain.
package com.just.agentweb;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Only these four callbacks are passed down to the delegate, and every other WebChromeClient
 * callback gets the platform default, unlike AgentWeb's middleware, which forwards them all.
 */
public class MiddlewareWebChromeBase extends WebChromeClient {
    private WebChromeClient mDelegate;

    public MiddlewareWebChromeBase() {
    }

    /** Set by AgentWeb: the next client of the chain. */
    final void setDelegate(WebChromeClient delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mDelegate != null) {
            mDelegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mDelegate != null) {
            mDelegate.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return mDelegate != null ? mDelegate.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return mDelegate != null && mDelegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}

/*
 * Subclass of the AgentWeb UI controller base that logs each message shown and leaves message
 * display and item-selection prompts to the base class.
 */
package com.ralvonix.luoyiban.fragment.webfragment;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;

public class UIController extends AgentWebUIControllerImplBase {
    private Activity mActivity;
    public UIController(Activity activity) {
        this.mActivity=activity;
    }

    @Override
    public void onShowMessage(String message, String from) {
        super.onShowMessage(message, from);
        // Logged after the base display, under the TAG inherited from the base type.
        Log.i(TAG, "message:" + message);
    }

    @Override
    public void onSelectItemsPrompt(WebView view, String url, String[] content, Handler.Callback callback) {
        super.onSelectItemsPrompt(view, url, content, callback);

    }
}

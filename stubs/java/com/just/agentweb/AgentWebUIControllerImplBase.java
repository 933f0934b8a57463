// Stand-in for AgentWeb's AgentWebUIControllerImplBase (no registry serves it): how AgentWeb talks to the user,
// with messages as toasts and a choice as a list dialog.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

public class AgentWebUIControllerImplBase {
    public static final String TAG = AgentWebUIControllerImplBase.class.getSimpleName();
    private Activity mActivity;

    public AgentWebUIControllerImplBase() {
    }

    /** Set by AgentWeb: the activity the web page is shown in. */
    final void bindActivity(Activity activity) {
        mActivity = activity;
    }

    /** Shows a message from the page or from AgentWeb; from names where it came from. */
    public void onShowMessage(String message, String from) {
        if (mActivity != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(mActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Lets the user pick one of the ways; the callback gets a Message whose what is its index, or -1 if none. */
    public void onSelectItemsPrompt(WebView view, String url, String[] ways, final Handler.Callback callback) {
        if (mActivity == null || mActivity.isFinishing()) {
            callback.handleMessage(Message.obtain(null, -1));
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setItems(ways, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.handleMessage(Message.obtain(null, which));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.handleMessage(Message.obtain(null, -1));
                    }
                })
                .show();
    }
}

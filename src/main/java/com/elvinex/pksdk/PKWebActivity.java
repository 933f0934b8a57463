/*
 * Shows the issuing H5 page in a WebView and returns what the page reports to the caller's
 * DataCallBack. onCreate builds a title bar, or takes the caller's view from PKSDK. It then
 * registers PKJsInterface under the name PKSDK and loads the pk_url extra. The page's scripts call
 * onPKSDKResult or onPKSDKError, which forward on the UI thread to the static callback set by
 * setDataCallBack. The static current reference lets finishActivity close the page from outside,
 * and onDestroy clears both statics only for the current instance.
 */
package com.elvinex.pksdk;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvinex.pksdk.api.DataCallBack;
import com.elvinex.pksdk.api.PKSDK;
import com.elvinex.pksdk.core.DebugConfig;
import com.elvinex.pksdk.core.UrlConfig;

import java.lang.ref.WeakReference;

/**
 * 签发业务H5页面（HNRS）：加载 pk_url，页面通过 JS 接口 "PKSDK" 回传结果
 */
public class PKWebActivity extends Activity {
    /**
     * Static, so it must be set before the page reports. It is read at delivery time, not at
     * start.
     */
    private static DataCallBack dataCallBack;
    /**
     * Weak, so this static does not keep a finished page alive. It always points at the newest
     * instance created.
     */
    private static WeakReference<PKWebActivity> current;
    private WebView webView;
    private TextView tvTitle;

    public static void setDataCallBack(DataCallBack callBack) {
        dataCallBack = callBack;
    }

    /**
     * 关闭当前打开的页面
     */
    public static void finishActivity() {
        PKWebActivity activity = current == null ? null : current.get();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<>(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 接入方通过 PKSDK.setView 给的视图代替默认标题栏
        View titleView = PKSDK.getInstance().getView();
        // A View can have only one parent, so a caller's view still inside an earlier page's
        // layout is detached first. With such a view tvTitle stays null and page titles are not
        // shown.
        if (titleView == null) {
            titleView = buildTitleBar();
        } else if (titleView.getParent() != null) {
            ((ViewGroup) titleView.getParent()).removeView(titleView);
        }
        root.addView(titleView);

        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }
        });
        // Exposes the @JavascriptInterface methods to the page as window.PKSDK.
        webView.addJavascriptInterface(new PKJsInterface(), "PKSDK");
        // Height 0 with weight 1 gives the WebView all the space under the title bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        String url = getIntent().getStringExtra("pk_url");
        // With a base set, pk_url becomes its query string, e.g. base B and extra a=1 load B?a=1.
        // Otherwise pk_url is loaded as is.
        if (!TextUtils.isEmpty(UrlConfig.sdkUrl)) {
            url = UrlConfig.sdkUrl + "?" + url;
        }
        DebugConfig.log("H5地址：" + url);
        webView.loadUrl(url);
    }

    private View buildTitleBar() {
        PKSDK pksdk = PKSDK.getInstance();
        // 48dp in pixels, e.g. 96 at density 2, which gives a padding of 24.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int padding = height / 4;
        RelativeLayout bar = new RelativeLayout(this);
        bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Empty colour strings fall back to the defaults. Any other string must parse with
        // Color.parseColor or it throws.
        bar.setBackgroundColor(TextUtils.isEmpty(pksdk.getmTitleColor()) ? Color.WHITE : Color.parseColor(pksdk.getmTitleColor()));

        TextView tvBack = new TextView(this);
        tvBack.setText("返回");
        tvBack.setGravity(Gravity.CENTER_VERTICAL);
        tvBack.setPadding(padding, 0, padding, 0);
        tvBack.setTextColor(TextUtils.isEmpty(pksdk.getmBackIconColor()) ? Color.DKGRAY : Color.parseColor(pksdk.getmBackIconColor()));
        // Takes the same path as the back key, so it steps back through the page history first.
        tvBack.setOnClickListener(v -> onBackPressed());
        bar.addView(tvBack, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tvTitle = new TextView(this);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setSingleLine(true);
        tvTitle.setTextColor(TextUtils.isEmpty(pksdk.getmTextColor()) ? Color.BLACK : Color.parseColor(pksdk.getmTextColor()));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(tvTitle, titleParams);
        return bar;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Skipped when a newer page has replaced this one, so closing an older instance does not
        // drop the newer one's callback.
        if (current != null && current.get() == this) {
            current = null;
            dataCallBack = null;
        }
        webView.destroy();
        super.onDestroy();
    }

    /**
     * H5页面调用：结果和错误交给接入方的 DataCallBack
     */
    public class PKJsInterface {
        @JavascriptInterface
        public void onPKSDKResult(final String data) {
            // Interface methods run on a WebView thread, so delivery is posted to the UI thread.
            // The callback is read only when the post runs, so nothing arrives after onDestroy has
            // cleared it.
            runOnUiThread(() -> {
                if (dataCallBack != null) {
                    dataCallBack.onPKSDKResult(data);
                }
            });
        }

        @JavascriptInterface
        public void onPKSDKError(final String data) {
            runOnUiThread(() -> {
                if (dataCallBack != null) {
                    dataCallBack.onPKSDKError(data);
                }
            });
        }
    }
}

/*
 * Shows the e-social-security-card web page in a WebView built in code. start stores the callback
 * in a static field and opens the page named by the "url" extra. The page talks back through the
 * JavaScript object "essc": onESSCResult forwards a result string to that callback on the UI
 * thread. startFaceDetect opens ESSCFaceDetectActivity and, when it reports, calls the page's
 * faceResult function with the result as JSON.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;

import essclib.pingan.ai.request.biap.net.LogUtils;
import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

/**
 * 电子社保卡H5页面：页面通过 JS 接口 "essc" 回传结果（onESSCResult）、开启人脸识别（startFaceDetect），
 * 比对结果以 faceResult(json) 交回页面
 */
public class ESSCWebActivity extends Activity {
    /**
     * Static, so one callback serves whichever page is open, and each start replaces it.
     */
    private static ESSCCallBack esscCallBack;
    private WebView webView;

    public static void start(Context context, String url, ESSCCallBack callBack) {
        esscCallBack = callBack;
        Intent intent = new Intent(context, ESSCWebActivity.class);
        intent.putExtra("url", url);
        // A non-activity context has no task to join, so startActivity needs
        // FLAG_ACTIVITY_NEW_TASK there or it throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new EsscJsInterface(), "essc");
        setContentView(webView);
        EsscSDK.addDestoryActivity(this, "main");
        String url = getIntent().getStringExtra("url");
        LogUtils.e("essc", url);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; the activity closes only when there is nothing left
        // to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity finishes its own teardown.
        webView.destroy();
        super.onDestroy();
    }

    public class EsscJsInterface {
        @JavascriptInterface
        public void onESSCResult(final String result) {
            // JavascriptInterface methods run on a WebView background thread, so the callback is
            // posted to the UI thread.
            runOnUiThread(() -> {
                if (esscCallBack != null) {
                    esscCallBack.onESSCResult(result);
                }
            });
        }

        /**
         * @param param 人脸识别参数（JSON），见 ESSCFaceDetectActivity
         */
        @JavascriptInterface
        public void startFaceDetect(final String param) {
            runOnUiThread(() -> ESSCFaceDetectActivity.toNextActivity(ESSCWebActivity.this, param,
                    result -> runOnUiThread(() -> {
                        // The face result can arrive after this page is gone; its WebView is
                        // destroyed by then and is left alone.
                        if (!isDestroyed()) {
                            // fastjson writes the result as a JSON literal, so the page receives
                            // it as an object argument rather than a string.
                            webView.evaluateJavascript("faceResult(" + JSON.toJSONString(result) + ")", null);
                        }
                    })));
        }
    }
}

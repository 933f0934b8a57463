// Stand-in for AgentWeb (no registry serves it): a real android.webkit.WebView put into the given parent, with the
// app's JavaScript objects, chrome client, middleware and UI controller.
// Use: AgentWeb.with(activity|fragment).setAgentWebParent(parent, layoutParams)[.useDefaultIndicator()]
//   [.setWebChromeClient(c)][.setWebViewClient(c)][.useMiddlewareWebChrome(m)][.setAgentWebUIController(u)]
//   [.addJavascriptInterface(name, obj)].createAgentWeb().ready().go(url);
// then back(), handleKeyEvent(keyCode, event), getWebCreator().getWebView(), getJsInterfaceHolder().addJavaObject(name, obj),
// getJsAccessEntrace().quickCallJs(function, args...), getWebLifeCycle().onPause()/onResume()/onDestroy().
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AgentWeb {
    private final Activity mActivity;
    private final WebView mWebView;
    private final ProgressBar mIndicator;
    private final AgentWebUIControllerImplBase mUIController;
    private final WebCreator mWebCreator = new WebCreator();
    private final JsInterfaceHolder mJsInterfaceHolder = new JsInterfaceHolder();
    private final JsAccessEntrace mJsAccessEntrace = new JsAccessEntrace();
    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle();

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    private AgentWeb(AgentBuilder builder) {
        mActivity = builder.activity;
        mUIController = builder.uiController != null ? builder.uiController : new AgentWebUIControllerImplBase();
        mUIController.bindActivity(mActivity);
        FrameLayout frame = new FrameLayout(mActivity);
        mWebView = new WebView(mActivity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.useIndicator) {
            mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            mIndicator.setVisibility(View.GONE);
            int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density);
            frame.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            mIndicator = null;
        }
        if (builder.parent != null) {
            if (builder.layoutParams != null) {
                builder.parent.addView(frame, builder.layoutParams);
            } else {
                builder.parent.addView(frame);
            }
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The middlewares come first (in the order given), then AgentWeb's own client, then the app's client.
        WebChromeClient chrome = new DefaultChromeClient(builder.webChromeClient);
        for (int i = builder.middlewares.size() - 1; i >= 0; i--) {
            MiddlewareWebChromeBase middleware = builder.middlewares.get(i);
            middleware.setDelegate(chrome);
            chrome = middleware;
        }
        mWebView.setWebChromeClient(chrome);
        // An app client here takes the place of DefaultWebClient, so other schemes are no longer
        // sent to outside apps; AgentWeb instead keeps its own client first and passes each call
        // on to the app's.
        mWebView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new DefaultWebClient());
        for (Map.Entry<String, Object> entry : builder.javaObjects.entrySet()) {
            mJsInterfaceHolder.addJavaObject(entry.getKey(), entry.getValue());
        }
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** The Back key goes back in the page history; true when it was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Only page history is tried here; AgentWeb's key handler first leaves a full-screen
        // video, which this stub's chrome client does not support.
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    /** A scheme the WebView can't show (tel:, a payment app...) goes to the app that handles it. */
    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || Arrays.asList("http", "https", "file", "about", "data", "javascript", "blob").contains(scheme)) {
            return false;
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            mUIController.onShowMessage("没有可以打开该链接的应用", "shouldOverrideUrlLoading");
        }
        return true;
    }

    /** A file input of the page: the user picks a way (the UI controller's prompt), then a file. */
    private boolean chooseFile(WebView view, final ValueCallback<Uri[]> callback, final WebChromeClient.FileChooserParams params) {
        if (!(mActivity instanceof FragmentActivity)) {
            return false;
        }
        mUIController.onSelectItemsPrompt(view, view.getUrl(), new String[]{"文件"}, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    FileChooserFragment.start((FragmentActivity) mActivity, params.createIntent(), callback, mUIController);
                } else {
                    callback.onReceiveValue(null);
                }
                return true;
            }
        });
        return true;
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private final List<MiddlewareWebChromeBase> middlewares = new ArrayList<>();
        private AgentWebUIControllerImplBase uiController;
        private final Map<String, Object> javaObjects = new LinkedHashMap<>();

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The view group the WebView is added to, with these layout params. */
        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A thin progress bar over the top of the page while it loads. */
        public AgentBuilder useDefaultIndicator() {
            useIndicator = true;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /** Replaces AgentWeb's own client (which keeps web links in the WebView and opens other schemes outside). */
        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            middlewares.add(middleware);
            return this;
        }

        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase uiController) {
            this.uiController = uiController;
            return this;
        }

        /** obj's @JavascriptInterface methods become window.name's in the page. */
        public AgentBuilder addJavascriptInterface(String name, Object obj) {
            javaObjects.put(name, obj);
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Loads the URL (about:blank for none). */
        public AgentWeb go(String url) {
            mAgentWeb.mWebView.loadUrl(url == null ? "about:blank" : url);
            return mAgentWeb;
        }
    }

    public final class WebCreator {
        public WebView getWebView() {
            return mWebView;
        }
    }

    public final class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object obj) {
            mWebView.addJavascriptInterface(obj, name);
            return this;
        }
    }

    public final class JsAccessEntrace {
        /** Calls function(args...) in the page, each argument as a JavaScript string. */
        public void quickCallJs(String function, String... args) {
            StringBuilder js = new StringBuilder(function).append('(');
            for (int i = 0; args != null && i < args.length; i++) {
                js.append(i > 0 ? "," : "").append('\'')
                        .append(String.valueOf(args[i]).replace("\\", "\\\\").replace("'", "\\'")).append('\'');
            }
            final String script = js.append(')').toString();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mWebView.evaluateJavascript(script, null);
            } else {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.evaluateJavascript(script, null);
                    }
                });
            }
        }
    }

    public final class WebLifeCycle {
        public void onResume() {
            mWebView.onResume();
        }

        public void onPause() {
            mWebView.onPause();
        }

        public void onDestroy() {
            mWebView.stopLoading();
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        }
    }

    /** AgentWeb's own chrome client: drives the indicator, shows alerts through the UI controller, offers files. */
    private final class DefaultChromeClient extends WebChromeClient {
        private final WebChromeClient mAppClient;

        DefaultChromeClient(WebChromeClient appClient) {
            mAppClient = appClient;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mIndicator != null) {
                mIndicator.setProgress(newProgress);
                mIndicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
            if (mAppClient != null) {
                mAppClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mAppClient != null) {
                mAppClient.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (mAppClient != null && mAppClient.onJsAlert(view, url, message, result)) {
                return true;
            }
            mUIController.onShowMessage(message, "onJsAlert");
            result.confirm();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (mAppClient != null && mAppClient.onShowFileChooser(webView, filePathCallback, fileChooserParams)) {
                return true;
            }
            return chooseFile(webView, filePathCallback, fileChooserParams);
        }
    }

    private final class DefaultWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return openOutside(request.getUrl());
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return openOutside(Uri.parse(url));
        }
    }

    /** Starts the file picker for a result and hands the chosen file to the page; added without a view. */
    public static class FileChooserFragment extends Fragment {
        private Intent mIntent;
        private ValueCallback<Uri[]> mCallback;
        private AgentWebUIControllerImplBase mUIController;

        static void start(FragmentActivity activity, Intent intent, ValueCallback<Uri[]> callback,
                          AgentWebUIControllerImplBase uiController) {
            FileChooserFragment fragment = new FileChooserFragment();
            fragment.mIntent = intent;
            fragment.mCallback = callback;
            fragment.mUIController = uiController;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, FileChooserFragment.class.getName())
                    .commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mIntent == null) {
                // Recreated after the process was gone: the page that asked is gone too.
                finish(null);
                return;
            }
            try {
                startActivityForResult(mIntent, 1);
            } catch (ActivityNotFoundException e) {
                mUIController.onShowMessage("没有可以选择文件的应用", "onShowFileChooser");
                finish(null);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            finish(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        }

        private void finish(Uri[] uris) {
            if (mCallback != null) {
                mCallback.onReceiveValue(uris);
                mCallback = null;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

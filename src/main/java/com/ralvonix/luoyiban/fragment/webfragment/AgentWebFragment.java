/*
 * Builds the AgentWeb inside the fragment's own root view once that view exists, loads the url and
 * exposes the bridge object, then registers for bus events. The lifecycle overrides pass resume,
 * pause and destroy on to the web view. Event handlers and lifecycle calls all use mAgentWeb, so
 * they rely on onViewCreated having run first; the key handler alone checks it for null.
 * Registration is undone in onDestroyView, so no event arrives after the web view is destroyed.
 */
package com.ralvonix.luoyiban.fragment.webfragment;

import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.event.WebScanEvent;
import com.ralvonix.luoyiban.utils.JsAppCommon;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The web page of WebActivity: loads the "url_key" argument in an AgentWeb and gives the page
 * JsAppCommon as its "android" object. A code scanned for the page (WebScanEvent) and a position
 * found for it (LocationWebUtils) are handed to the page's functions.
 */
public class AgentWebFragment extends Fragment implements FragmentKeyDown {

    /**
     * Bundle key of the page address that onViewCreated reads; callers put the url under it.
     */
    public static final String URL_KEY = "url_key";
    /**
     * The page's functions that receive a scan result and a position (longitude, latitude).
     */
    private static final String JS_SCAN_RESULT = "scanResult";
    private static final String JS_LOCATION_RESULT = "locationResult";

    /**
     * Created in onViewCreated. It is protected so that a subclass can change the web view's
     * settings afterwards.
     */
    protected AgentWeb mAgentWeb;

    /**
     * Keeps the given bundle as its arguments, so the url may still be put in before the commit.
     */
    public static AgentWebFragment getInstance(Bundle bundle) {
        AgentWebFragment fragment = new AgentWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agentweb, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment's root view is the parent, filled with width and height -1, which is
        // MATCH_PARENT. A missing arguments bundle passes null to go.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) view, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setAgentWebUIController(new UIController(getActivity()))
                .useMiddlewareWebChrome(new MiddlewareChromeClient())
                .createAgentWeb()
                .ready()
                .go(getArguments() == null ? null : getArguments().getString(URL_KEY));
        // Added in the same turn as the load, so the page being loaded already sees it.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JsAppCommon(mAgentWeb, getActivity()));
        // Registered only after mAgentWeb is assigned, so a delivered event never finds it unset.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebScan(WebScanEvent event) {
        // MAIN thread mode keeps the call on the thread the WebView requires; the scanned text is
        // the single argument.
        mAgentWeb.getJsAccessEntrace().quickCallJs(JS_SCAN_RESULT, event.getResult());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebLocation(Location location) {
        // Subscribed by type, so every Location posted on the default bus reaches this page while
        // it is registered. Each coordinate is sent as String.valueOf text, e.g. 120.5 becomes
        // "120.5".
        mAgentWeb.getJsAccessEntrace().quickCallJs(JS_LOCATION_RESULT,
                String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // Back goes back in the page history first; the host handles it once there is none.
        return mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onResume() {
        // Keeps the web view's own resume and pause in step with the fragment's.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the web view is destroyed, so no scan or location callback reaches
        // it. The next onViewCreated registers again with a new AgentWeb.
        EventBus.getDefault().unregister(this);
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }
}

/*
 * Reuses all of the parent's setup and changes only the cache mode of the web view the parent has
 * just created. Events, the bridge object and lifecycle handling are inherited unchanged.
 */
package com.ralvonix.luoyiban.fragment.webfragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The web page of WebNoCacheActivity: an AgentWebFragment whose page never comes from the cache,
 * since these urls carry a token signed for one request.
 */
public class AgentWebNoCacheFragment extends AgentWebFragment {

    /**
     * Hides the parent's getInstance so that this subclass is the one created; the bundle is kept
     * as its arguments in the same way.
     */
    public static AgentWebNoCacheFragment getInstance(Bundle bundle) {
        AgentWebNoCacheFragment fragment = new AgentWebNoCacheFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super must run first, because it creates mAgentWeb and starts the load.
        super.onViewCreated(view, savedInstanceState);
        // Set right after go(), in the same main-thread turn, so the page is not taken from the cache.
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
}

/*
 * Gives LoadSir the layout for the loading state. onReloadEvent returning true marks a tap as
 * handled.
 */
package com.ralvonix.luoyiban.widget.pagestate;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.ralvonix.luoyiban.R;

/**
 * 加载中页面. Taps while loading are consumed, so they start no reload.
 */
public class LoadingCallBack extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading_callback;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}

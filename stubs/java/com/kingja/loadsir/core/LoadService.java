// Stand-in for LoadSir's LoadService (no registry serves it): the container around one registered view, showing
// either that view (success) or one of the state pages.
package com.kingja.loadsir.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final FrameLayout mLoadLayout;
    private final View mContent;
    private final Callback.OnReloadListener mListener;
    private final Map<Class<? extends Callback>, Callback> mCallbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> mPages = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    LoadService(View target, Callback.OnReloadListener listener, List<Callback> callbacks,
                Class<? extends Callback> defaultCallback) {
        mContent = target;
        mListener = listener;
        for (Callback callback : callbacks) {
            mCallbacks.put(callback.getClass(), callback);
        }
        mLoadLayout = new FrameLayout(target.getContext());
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (params != null) {
            mLoadLayout.setLayoutParams(params);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            parent.addView(mLoadLayout, index);
        }
        mLoadLayout.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    /** Shows the registered view again. */
    public void showSuccess() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                show(mContent);
            }
        });
    }

    /** Shows the page of a callback added to LoadSir (its view is made once per service). */
    public void showCallback(final Class<? extends Callback> callback) {
        final Callback page = mCallbacks.get(callback);
        if (page == null) {
            throw new IllegalArgumentException(callback + " was not added to LoadSir");
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                View view = mPages.get(callback);
                if (view == null) {
                    view = page.createPage(mLoadLayout, mListener);
                    mLoadLayout.addView(view);
                    mPages.put(callback, view);
                }
                show(view);
            }
        });
    }

    public View getLoadLayout() {
        return mLoadLayout;
    }

    private void show(View shown) {
        for (int i = 0; i < mLoadLayout.getChildCount(); i++) {
            View child = mLoadLayout.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mMainHandler.post(action);
        }
    }
}

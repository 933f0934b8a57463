/*
 * Base for the app's lazily loaded fragments. It builds the subclass view once, wraps it in a
 * LoadSir load layout, and calls initData at most once: only after the activity exists and the
 * fragment has been marked visible. setUserVisibleHint and onActivityCreated both go through
 * lazyLoad, so whichever of the two comes last starts the load. Subclasses supply initView,
 * initData and onNetReload, and use loadService to switch between the loading, error and success
 * pages.
 */
package com.ralvonix.luoyiban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.utils.ToastUtils;

public abstract class BaseFragment extends RxFragment {

    protected View mRootView;
    /**
     * Set only in setUserVisibleHint and starts false, so a fragment whose hint is never set to
     * true never loads through lazyLoad.
     */
    protected boolean isVisible;
    protected boolean isPrepared;
    /**
     * Cleared right after the first initData, so later visibility changes do not load the data
     * again.
     */
    protected boolean isFirst = true;
    protected LoadService loadService;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);//显示右上角的图标
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view and its load layout are built only once and reused when the view is
        // recreated, so initView and the LoadSir register call do not run a second time.
        if (mRootView == null) {
            mRootView = initView(inflater, container);
            // The reload listener runs onNetReload and attaches a click handler to the retry button;
            // onNetReload runs when the page or that button is clicked, not when the callback page
            // is shown.
            loadService = LoadSir.getDefault().register(mRootView, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    onNetReload();
                    TextView reloadTxt = v.findViewById(R.id.retry_button);
                    if (reloadTxt != null) {
                        reloadTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onNetReload();
                            }
                        });
                    }
                }
            });
        }
        return loadService.getLoadLayout();
    }

    public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    protected void lazyLoad() {
        // All three conditions must hold: prepared, visible and not yet loaded. For example, a
        // hint of true that arrives before onActivityCreated returns here, and the load then
        // happens in onActivityCreated.
        if (!isPrepared || !isVisible || (!isFirst)) {
            return;
        }
        initData();
        isFirst = false;
    }

    protected void onInvisible() {

    }

    protected abstract void onNetReload();

    public abstract void initData();

    public void showToast(String msg) {
        if (msg != null && msg.length() > 0) {
            ToastUtils.showShortToast(getActivity(), msg);
        }
    }
}

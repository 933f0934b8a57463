/*
 * Builds a pull-to-refresh screen around a vertical list. initView inflates the layout, binds the
 * refresh layout and the list, turns off load-more, and gives the list a LinearLayoutManager. The
 * refresh callback, initData and onNetReload have empty bodies, so no rows are supplied and
 * pulling down does nothing here.
 */
package com.ralvonix.luoyiban.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonix.luoyiban.R;

public class ExposePrivateFragment extends BaseFragment {

    private static final String TAG = ExposePrivateFragment.class.getSimpleName();

    private Context mContext;


    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycler_private)
    RecyclerView recyclerViewCard;


    public static ExposePrivateFragment newInstance() {
        return new ExposePrivateFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_expose_private, container, false);
        // Binding has to come before initRefresh and setLayoutManager, because it is what fills
        // refreshLayout and recyclerViewCard.
        ButterKnife.bind(this, rootView);
        mContext = getActivity();

        initRefresh();

        recyclerViewCard.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rootView;
    }

    private void initRefresh() {

        //是否启用上拉加载功能
        refreshLayout.setEnableLoadMore(false);
        // The body is empty, so a pull-down fires this listener without loading anything.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onNetReload() {

    }
}

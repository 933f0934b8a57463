/*
 * Builds a pull-to-refresh screen around a vertical list bound to recycler_public. initView
 * inflates, binds, disables pulling up to load more, and attaches a linear layout manager. The
 * refresh listener, initData and onNetReload are left empty, so nothing is loaded when the user
 * pulls or the network reloads.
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

public class ExposePublicFragment extends BaseFragment {

    private static final String TAG = ExposePublicFragment.class.getSimpleName();

    private Context mContext;


    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycler_public)
    RecyclerView recyclerViewCard;


    public static ExposePublicFragment newInstance() {
        return new ExposePublicFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_expose_public, container, false);
        // The bind call fills both view fields, so it must run before initRefresh, which uses
        // refreshLayout.
        ButterKnife.bind(this, rootView);
        mContext = getActivity();

        initRefresh();

        // A LinearLayoutManager lays the items out as a single vertical column.
        recyclerViewCard.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rootView;
    }

    private void initRefresh() {

        //是否启用上拉加载功能
        refreshLayout.setEnableLoadMore(false);
        // Pull-down refresh stays enabled, but this callback does no work.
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

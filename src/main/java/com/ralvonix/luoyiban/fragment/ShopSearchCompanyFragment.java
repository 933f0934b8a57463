/*
 * Lists companies matching a shop search term in a paged vertical list. The term arrives only
 * through sticky ShopSearchEvent messages on EventBus, subscribed while the view exists. Each
 * event stores the term, resets to page 1 and requests the first page. Pull-to-refresh and
 * load-more reuse the stored term, and the response callback drops results if the page or term
 * changed while the request was in flight. Tapping a company opens its shop page.
 */
package com.ralvonix.luoyiban.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.shopping.CompanyShoppingActivity;
import com.ralvonix.luoyiban.adapter.CompanyAdapter;
import com.ralvonix.luoyiban.event.ShopSearchEvent;
import com.ralvonix.luoyiban.model.CompanyListInfoBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.CompanyInfoProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.CustomLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShopSearchCompanyFragment extends BaseFragment {

    private static final String TAG = ShopSearchCompanyFragment.class.getSimpleName();

    private Context mContext;

    private static final int PAGE_SIZE = 20;

    private CompanyAdapter companyAdapter;

    private CompanyInfoProtocol companyInfoProtocol;

    /**
     * Last tapped company, overwritten on each item click.
     */
    private CompanyListInfoBean.DataBean.CompanyListBean.ListBean companyBean = new CompanyListInfoBean.DataBean.CompanyListBean.ListBean();
    private PageInfo pageInfo = new PageInfo();

    /**
     * Latest search term; null until the first event, and passed unchanged to every request.
     */
    private String message;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycler_card)
    RecyclerView recyclerView;

    /**
     * Takes no arguments, because the search term comes from EventBus.
     */
    public static ShopSearchCompanyFragment newInstance() {
        return new ShopSearchCompanyFragment();
    }

    /**
     * A sticky event already posted is delivered when registering, so a search can start inside
     * this method. Its response touches the adapter only in the callback, after the adapter has
     * been set.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_card, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initAdapter();
        initRefresh();
        initLoadMore();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(companyAdapter);
        return rootView;
    }

    /**
     * Unregisters to match the registration in initView, so events stop reaching a fragment
     * without views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Being sticky, it also receives a term posted before this fragment subscribed. A new term
     * restarts at page 1, and the check in getShoppingSearch discards responses for the previous
     * term.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopSearchEvent event) {
        message = event.getMessage();
        pageInfo.reset();
        getShoppingSearch(message);
    }

    /**
     * The refresh layout's load-more is disabled because the adapter handles paging. A pull resets
     * to page 1 and searches the stored term again.
     */
    private void initRefresh() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageInfo.reset();
                getShoppingSearch(message);
            }
        });
    }

    private void initAdapter() {
        companyAdapter = new CompanyAdapter();
        companyAdapter.setAnimationEnable(true);
        companyAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        companyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Opens CompanyShoppingActivity directly, with the company id in the "companyId"
                // extra.
                companyBean = (CompanyListInfoBean.DataBean.CompanyListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(getContext(), CompanyShoppingActivity.class);
                intent.putExtra("companyId", companyBean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Auto load-more calls loadMore near the list end, but not when the first page does not fill
     * the screen.
     */
    private void initLoadMore() {
        companyAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        companyAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        companyAdapter.getLoadMoreModule().setAutoLoadMore(true);
        companyAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void loadMore() {
        getShoppingSearch(message);
    }

    /**
     * Loads nothing; the first request waits for a ShopSearchEvent.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void onNetReload() {

    }

    /**
     * Requests one page of companies for the given term at the current page number, creating a new
     * protocol object on each call.
     */
    private void getShoppingSearch(String message) {
        companyInfoProtocol = new CompanyInfoProtocol();
        // Captures page and term at request time, so the callback can tell whether either changed
        // while the request was in flight.
        final int requestPage = pageInfo.page;
        final String requestMessage = message;
        companyInfoProtocol.getCompanyParam(message, pageInfo.page)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Drops stale responses. For example, a page 2 response for term "a" that
                        // returns after an event switched to term "b", or after a reset to page 1,
                        // is ignored and cannot overwrite or extend the new results.
                        if (requestPage != pageInfo.page || !TextUtils.equals(requestMessage, ShopSearchCompanyFragment.this.message)) {
                            return;
                        }
                        Log.d("companyData", s);
                        CompanyListInfoBean companyListInfoBean = JsonParser.fromJson(s, CompanyListInfoBean.class);
                        if (companyListInfoBean.getCode() == 200 && companyListInfoBean.getMsg().equals("success")) {
                            loadService.showSuccess();
                            refreshLayout.finishRefresh();
                            List<CompanyListInfoBean.DataBean.CompanyListBean.ListBean> listBeans = companyListInfoBean.getData().getCompanyList().getList();
                            // The first page replaces the list and shows the empty view if nothing
                            // matched; later pages are appended.
                            if (pageInfo.isFirstPage()) {
                                companyAdapter.setNewData(listBeans);
                                if (listBeans.size() == 0) {
                                    companyAdapter.setEmptyView(getEmptyDataView());
                                }
                                companyAdapter.notifyDataSetChanged();
                            } else {
                                companyAdapter.addData(listBeans);
                            }
                            // Fewer than PAGE_SIZE results ends paging, with the end footer hidden
                            // on page 1. For example, 20 results keep load-more active.
                            if (listBeans.size() < PAGE_SIZE) {
                                if (pageInfo.page == 1) {
                                    companyAdapter.getLoadMoreModule().loadMoreEnd(true);
                                } else {
                                    companyAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                companyAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // Advancing here also makes any other in-flight response for the old
                            // page number stale.
                            pageInfo.nextPage();
                        } else if (companyListInfoBean.getCode() == 401) {
                            refreshLayout.finishRefresh();
                            companyAdapter.getLoadMoreModule().loadMoreFail();
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(getActivity());
                        } else {
                            refreshLayout.finishRefresh();
                            companyAdapter.getLoadMoreModule().loadMoreFail();
                            UIUtils.showToast(companyListInfoBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures end the refresh and mark load-more as failed but re-enabled,
                    // leaving the page unchanged so the next load-more retries it.
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("companyDataError", throwable + "");
                        refreshLayout.finishRefresh();
                        companyAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        companyAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    /**
     * Builds the view shown when a search returns no shops, with a default image and a hint text.
     */
    private View getEmptyDataView() {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_card_view, recyclerView, false);
        ImageView iv_empty_photo = emptyView.findViewById(R.id.iv_empty_photo);
        TextView tv_empty_hint = emptyView.findViewById(R.id.tv_empty_hint);
        iv_empty_photo.setBackgroundResource(R.mipmap.default_empty);
        tv_empty_hint.setText("还没有搜索的店铺哦~");
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

            }
        });
        return emptyView;
    }

    /**
     * The 1-based page counter; isFirstPage decides between replacing and appending results.
     */
    class PageInfo {
        int page = 1;

        void nextPage() {
            page++;
        }

        void reset() {
            page = 1;
        }

        boolean isFirstPage() {
            return page == 1;
        }
    }
}

/*
 * Lists the services of one department or one personal-space category, loaded page by page through
 * the government protocol, and opens an event detail screen when a row is tapped. The launcher
 * passes title, id, page kind and user type, and initData reads them and sends the first request.
 * getDetailInfo builds each request from those values and the zero-based counter in PageInfo. Its
 * callback replaces or appends adapter data, decides whether more pages remain, and advances the
 * counter only after a successful response. Pull-to-refresh and the error-page reload both reset
 * the counter, so the list is fetched again from page 0.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.government.ServiceDetailAdapter;
import com.ralvonix.luoyiban.model.government.DetailListBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.GovernmentProtocol;
import com.ralvonix.luoyiban.utils.EventStatisticsUtil;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.CustomLoadMoreView;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ServiceDetailActivity extends BaseTitleBarActivity {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerview_government)
    RecyclerView mRecyclerView;

    private Context context;
    private ServiceDetailAdapter serviceDetailAdapter;

    private String title;
    private String id;
    /**
     * Holds DEPARTMENTPAGE or PERSONALPAGE and decides which request key receives id.
     */
    private Integer page;
    private String userType;

    private GovernmentProtocol governmentProtocol;
    private static final String TAG = ServiceDetailActivity.class.getSimpleName();

    private PageInfo pageInfo = new PageInfo();
    /**
     * A response with fewer rows than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;

    public static final Integer DEPARTMENTPAGE = 1;  //根据职能页面
    public static final Integer PERSONALPAGE = 2;    //个人空间页面

    /**
     * Overwritten on every item click with the tapped row.
     */
    private DetailListBean.CustomBean.TasklistBean tasklistBean = new DetailListBean.CustomBean
            .TasklistBean();

    public static void goServiceDetailActivity(Context context, String title, String id, Integer
            page, String userType) {
        Intent intent = new Intent(context, ServiceDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("page", page);
        intent.putExtra("userType", userType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goverment;
    }

    @Override
    protected String getContentTitle() {
        // title is only set in initData, and initData also writes it straight into the action bar
        // text.
        return title;
    }

    @Override
    protected void initView() {
        context = this;

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        initRefresh();
        initLoadMore();
        mRecyclerView.setAdapter(serviceDetailAdapter);
    }

    private void initAdapter() {
        serviceDetailAdapter = new ServiceDetailAdapter();
        serviceDetailAdapter.setAnimationEnable(true);
        serviceDetailAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        serviceDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, which setNewData and addData fill
                // with TasklistBean rows, so the cast matches.
                tasklistBean = (DetailListBean.CustomBean.TasklistBean) adapter.getData().get(position);
                EventDetailActivity.goEventDetailActivity(context, tasklistBean.getTaskguid(),
                        userType);

                // Records the tap under the "government" event, with the task name as its value.
                EventStatisticsUtil.onEvent(UIUtils.getContext(), "government", tasklistBean.getTaskname());
            }
        });
    }

    private void initRefresh() {
        // The refresh layout's own load-more is off because paging runs through the adapter's
        // load-more module.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the fetch makes the response count as page 0, so it replaces
                // the list instead of appending to it.
                pageInfo.reset();
                getDetailInfo();
            }
        });
    }

    private void initLoadMore() {
        serviceDetailAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        serviceDetailAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Auto load-more fires when the user scrolls to the end. With the not-full-page option
        // off, a first page that does not fill the screen does not trigger another request by
        // itself.
        serviceDetailAdapter.getLoadMoreModule().setAutoLoadMore(true);
        serviceDetailAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void loadMore() {
        // Asks for the current pageInfo.page, which the last successful response has already
        // advanced.
        getDetailInfo();
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        // getIntExtra returns a primitive, so page is never null; the default -1 matches neither
        // branch in getDetailInfo.
        page = getIntent().getIntExtra("page", -1);
        userType = getIntent().getStringExtra("userType");

        common_bar.getTv_common_actionbar_center().setText(title);

        governmentProtocol = new GovernmentProtocol();
        getDetailInfo();
    }

    private void getDetailInfo() {
        Map<String, String> params = new HashMap<>();
        // Page numbers start at 0. For example, the first request sends currentpage 0 and pagesize
        // 20, and a full page of 20 rows moves the next request to currentpage 1.
        params.put("currentpage", String.valueOf(pageInfo.page));
        params.put("pagesize", String.valueOf(PAGE_SIZE));
        params.put("searchcondition", "");
        params.put("onlinehandle", "");
        params.put("areacode", "411100");
        // Example: on a department page id goes to ouguid and dictid is empty, and on a personal
        // page it is the reverse; any other page value leaves both keys out.
        if (page.intValue() == DEPARTMENTPAGE) {
            params.put("dictid", "");
            params.put("ouguid", id);
        } else if (page.intValue() == PERSONALPAGE) {
            params.put("dictid", id);
            params.put("ouguid", "");
        }
        params.put("applyertype", userType);
        params.put("currentpagebusiness", "");
        params.put("pagesizebusiness", "");

        JSONObject jsonObject = new JSONObject();
        // HashMap order is not kept, which does not matter for JSON keys. The catch only logs, and
        // a null value such as a missing userType makes JSONObject.put drop that key.
        for (String key : params.keySet()) {
            try {
                jsonObject.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        com.ralvonix.luoyiban.net.RequestParams request = new com.ralvonix.luoyiban
                .net.RequestParams();
        request.put("token", "YOUR_SERVICE_TOKEN");
        request.put("params", jsonObject);
        // The response is handled on the main thread, and bindToLifecycle ends the subscription
        // with the activity's lifecycle.
        governmentProtocol.getDetailList(request).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, s);
                        final DetailListBean bean = JsonParser.fromJson(s, DetailListBean.class);
                        // Any code other than 200 stops the refresh spinner, marks the load-more
                        // attempt as failed and shows a toast. The page counter stays unchanged,
                        // so the next attempt asks for the same page.
                        if (bean.getStatus().getCode() == 200) {
                            mBaseLoadService.showSuccess();
                            refreshLayout.finishRefresh();
                            final List<DetailListBean.CustomBean.TasklistBean> tasklist =
                                    bean.getCustom().getTasklist();
                            // On page 0 the old footer is removed and the data is replaced; an
                            // empty first page also gets the empty view.
                            if (pageInfo.isFirstPage()) {
                                serviceDetailAdapter.removeAllFooterView();
                                serviceDetailAdapter.setNewData(tasklist);
                                if (tasklist.size() == 0) {
                                    serviceDetailAdapter.setEmptyView(getEmptyDataView());
                                }
                                serviceDetailAdapter.notifyDataSetChanged();
                            } else {
                                serviceDetailAdapter.addData(tasklist);
                            }
                            // Example: a first page of 5 rows adds the end footer and calls
                            // loadMoreEnd(true), a later page of 7 rows calls plain loadMoreEnd,
                            // and exactly 20 rows leaves further loading possible.
                            if (tasklist.size() < PAGE_SIZE) {
                                // This check runs before nextPage, so page 0 still means the first
                                // page here.
                                if (pageInfo.page == 0) {
                                    serviceDetailAdapter.addFooterView(getFootView(), 1);
                                    serviceDetailAdapter.getLoadMoreModule().loadMoreEnd(true);
                                } else {
                                    serviceDetailAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                serviceDetailAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // Advancing only on success means a failed page is requested again on
                            // retry.
                            pageInfo.nextPage();
                        } else {
                            refreshLayout.finishRefresh();
                            serviceDetailAdapter.getLoadMoreModule().loadMoreFail();
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request replaces the page with the error state, and onNetReload
                        // restarts loading from there.
                        Log.d(TAG, throwable + "");
                        refreshLayout.finishRefresh();
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                    }
                });
    }

    @Override
    protected void onNetReload() {
        // Shows the loading state first, then restarts from page 0 the same way a refresh does.
        mBaseLoadService.showCallback(LoadingCallBack.class);
        pageInfo.reset();
        getDetailInfo();
    }

    /**
     * 列表末尾提示的view
     */
    private View getFootView() {
        // Inflated with the recycler view as parent for its layout params but not attached; the
        // adapter attaches it as a footer.
        return (getLayoutInflater().inflate(R.layout.layout_foot_view_empty, mRecyclerView, false));
    }

    private View getEmptyDataView() {
        View notDataView = getLayoutInflater().inflate(R.layout.empty_card_view, mRecyclerView, false);
        ImageView iv_empty_photo = (ImageView) notDataView.findViewById(R.id.iv_empty_photo);
        TextView tv_empty_hint = (TextView) notDataView.findViewById(R.id.tv_empty_hint);
        iv_empty_photo.setBackgroundResource(R.mipmap.default_empty);
        tv_empty_hint.setText("暂无可办理事项");
        // The empty listener makes the view clickable, so a tap on it does nothing else.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return notDataView;
    }

    /**
     * Zero-based counter of the next page to request; only reset and nextPage change it.
     */
    class PageInfo {
        int page = 0;

        void nextPage() {
            page++;
        }

        void reset() {
            page = 0;
        }

        boolean isFirstPage() {
            return page == 0;
        }

    }

}

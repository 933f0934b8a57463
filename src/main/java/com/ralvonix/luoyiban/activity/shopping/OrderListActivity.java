/*
 * Lists the logged-in user's shop orders with pull-to-refresh and no paging. initData creates the
 * ShopProtocol and loads the list. Pull-to-refresh and network reload call the same loader. A
 * successful answer replaces all rows and shows an empty view when there are none. Tapping a row
 * passes that row's bean to OrderDetailActivity.
 */
package com.ralvonix.luoyiban.activity.shopping;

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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.OrderListAdapter;
import com.ralvonix.luoyiban.model.OrderListBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.ShopProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的订单: the logged-in user's shop orders in one list; a row opens its OrderDetailActivity.
 */
public class OrderListActivity extends BaseTitleBarActivity {

    /**
     * Log tag for the raw response.
     */
    private static final String TAG = OrderListActivity.class.getSimpleName();

    @BindView(R.id.recycler_shopping)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private OrderListAdapter orderListAdapter;
    private ShopProtocol shopProtocol;
    /**
     * The activity itself, stored so the item listener can pass it where "this" means the
     * listener.
     */
    private Context context;

    /**
     * Starts the list from any context. The caller's context must be able to start an activity,
     * for example an activity itself.
     */
    public static void goOrderListActivity(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.order_list);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shopping;
    }

    @Override
    protected void initView() {
        context = this;
        // The list's own size does not depend on its contents, so adapter changes skip a full
        // relayout.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderListAdapter = new OrderListAdapter();
        orderListAdapter.setAnimationEnable(true);
        orderListAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        orderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is read as a raw list, so the row is cast to the order bean
                // before it is handed on.
                OrderDetailActivity.goOrderDetailActivity(context, (OrderListBean.DataBean.ShopOrderBean.ListBean) adapter.getData().get(position));
            }
        });
        //订单列表不分页，只下拉刷新
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserOrderList();
            }
        });
        mRecyclerView.setAdapter(orderListAdapter);
    }

    @Override
    protected void initData() {
        shopProtocol = new ShopProtocol();
        // The first load runs once the protocol object exists, which every later refresh relies
        // on.
        getUserOrderList();
    }

    @Override
    protected void onNetReload() {
        // Retries directly. The error view stays until a successful answer calls showSuccess.
        getUserOrderList();
    }

    /**
     * The orders are asked for by the id stored at login under "user_identity".
     */
    private void getUserOrderList() {
        // Integer.valueOf throws NumberFormatException if the stored id is empty or not a number.
        // It throws at this call, before any request is made.
        shopProtocol.getUserOrderList(Integer.valueOf(SPUtils.getString(SPUtils.USER_IDENTITY)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "订单列表" + s);
                        OrderListBean orderListBean = JsonParser.fromJson(s, OrderListBean.class);
                        // Needs both code 200 and a message of exactly "success"; a 200 with
                        // another message falls to the last branch.
                        if (orderListBean.getCode() == 200 && orderListBean.getMsg().equals("success")) {
                            mBaseLoadService.showSuccess();
                            // Ends the pull-to-refresh spinner in every branch except 401.
                            refreshLayout.finishRefresh();
                            // Replaces all rows, so a refresh never appends duplicates.
                            orderListAdapter.setNewData(orderListBean.getData().getShopOrder().getList());
                            if (orderListBean.getData().getShopOrder().getList().size() == 0) {
                                // Set only when the list is empty; otherwise the rows just set are
                                // shown.
                                orderListAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else if (orderListBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(OrderListActivity.this);
                        } else {
                            refreshLayout.finishRefresh();
                            UIUtils.showToast(orderListBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any thrown error, network or parsing, swaps in the error page.
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private View getEmptyDataView() {
        // Inflated against the RecyclerView for its layout params but not attached, because the
        // adapter adds it itself.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_card_view, mRecyclerView, false);
        ImageView iv_empty_photo = (ImageView) emptyView.findViewById(R.id.iv_empty_photo);
        TextView tv_hint = (TextView) emptyView.findViewById(R.id.tv_empty_hint);
        iv_empty_photo.setBackgroundResource(R.mipmap.order_empty);
        // The hint text is fixed here rather than taken from the layout.
        tv_hint.setText("您还没有订单哦~");
        return emptyView;
    }
}

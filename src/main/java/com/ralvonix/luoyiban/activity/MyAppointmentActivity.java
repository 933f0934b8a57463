/*
 * Lists the user's appointment orders from ShopProductInfoProtocol.getUserGroupOrder in a
 * pull-to-refresh list. initView builds the RecyclerView, adapter and refresh layout before
 * initData creates the protocol and runs the first fetch. The same fetch serves the first load,
 * pull-to-refresh and network reload. Each reply replaces all adapter data, and an empty list
 * shows an inline empty view inside the list.
 */
package com.ralvonix.luoyiban.activity;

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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.adapter.user.MyAppointmentAdapter;
import com.ralvonix.luoyiban.model.user.MyAppointmentBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.ShopProductInfoProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的预约
 */
public class MyAppointmentActivity extends BaseTitleBarActivity {

    private static final String TAG = MyAppointmentActivity.class.getSimpleName();

    @BindView(R.id.recycler_shopping)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private MyAppointmentAdapter myAppointmentAdapter;
    private ShopProductInfoProtocol shopProductInfoProtocol;
    private Context context;


    public static void goMyAppointmentActivity(Context context) {
        Intent intent = new Intent(context, MyAppointmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.appointment_order_list);
    }

    @Override
    protected void initView() {
        context = this;
        //初始化RecycleView
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //初始化适配器、RefreshLayout
        initAdapter();
        // initAdapter must run before setAdapter because it creates the adapter. The refresh
        // listener is set before any fetch can start.
        initRefresh();
        //绑定适配器
        mRecyclerView.setAdapter(myAppointmentAdapter);

    }

    private void initAdapter() {
        myAppointmentAdapter = new MyAppointmentAdapter();
        myAppointmentAdapter.setAnimationEnable(true);
        myAppointmentAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    }

    @Override
    protected void initData() {
        shopProductInfoProtocol = new ShopProductInfoProtocol();
        getUserGroupOrderList();
    }

    /**
     * Success needs code 200 and msg "success". setNewData replaces the rows rather than
     * appending, so repeated refreshes show the latest list. When the list is empty, the adapter's
     * empty view is set.
     */
    private void getUserGroupOrderList() {
        shopProductInfoProtocol.getUserGroupOrder().observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "订单列表" + s);
                        MyAppointmentBean myAppointmentBean = JsonParser.fromJson(s, MyAppointmentBean.class);
                        if (myAppointmentBean.getCode() == 200 && myAppointmentBean.getMsg().equals("success")) {
                            mBaseLoadService.showSuccess();
                            // Stops the pull-to-refresh indicator once the reply has arrived.
                            refreshLayout.finishRefresh();
                            myAppointmentAdapter.setNewData(myAppointmentBean.getData().getUserGroupList());
                            if (myAppointmentBean.getData().getUserGroupList().size() == 0) {
                                myAppointmentAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else if (myAppointmentBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(MyAppointmentActivity.this);
                        } else {
                            UIUtils.showToast(myAppointmentBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request shows the error state and stops the refresh indicator.
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 设置刷新
     */
    private void initRefresh() {
        //不需要加载更多
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserGroupOrderList();
            }
        });
    }

    @Override
    protected int getContentView() {
        // Uses the activity_shopping layout, which supplies the recycler_shopping and
        // refreshLayout ids bound to this activity's fields.
        return R.layout.activity_shopping;
    }

    @Override
    protected void onNetReload() {
        // Retries the same fetch from the error state.
        getUserGroupOrderList();
    }

    private View getEmptyDataView() {
        // Inflated against the list with attach false, so it gets the list's layout params without
        // being added. The adapter attaches it.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_card_view, mRecyclerView, false);
        ImageView iv_empty_photo = (ImageView) emptyView.findViewById(R.id.iv_empty_photo);
        TextView tv_hint = (TextView) emptyView.findViewById(R.id.tv_empty_hint);
        iv_empty_photo.setBackgroundResource(R.mipmap.order_empty);
        tv_hint.setText("您还没有预约的订单哦~");
        // A click listener that does nothing makes the empty view consume taps without any effect.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return emptyView;
    }
}

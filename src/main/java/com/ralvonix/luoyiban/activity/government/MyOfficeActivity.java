/*
 * Shows a single screen listing the user's office applications, fetched in one network request and
 * shown in a RecyclerView that supports pull-to-refresh. initView builds the list and its adapter;
 * initData creates the protocol object and makes the first request. Pull-to-refresh and
 * onNetReload both call getMyOfficeInfo, which posts a JSON parameter block. Its success callback
 * replaces the adapter's data or shows a toast, and its error callback switches the page to the
 * error state. Tapping a row opens MyOfficeDetailActivity with that row's project and task
 * identifiers.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.government.MyOfficeAdapter;
import com.ralvonix.luoyiban.model.government.MyOfficeBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.GovernmentProtocol;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyOfficeActivity extends BaseTitleBarActivity {

    private static final String TAG = MyOfficeActivity.class.getSimpleName();
    /**
     * Kept so the anonymous click listener can start the detail screen, since inside that listener
     * `this` refers to the listener and not the activity.
     */
    private Context context;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.recyclerview_government)
    RecyclerView mRecyclerView;

    private MyOfficeAdapter myOfficeAdapter;
    private GovernmentProtocol governmentProtocol;
    /**
     * Starts as an empty instance and is replaced by the tapped row on each item click, so it only
     * holds the last selection.
     */
    private MyOfficeBean.CustomBean.ProjectlistBean projectlistBean = new MyOfficeBean.CustomBean.ProjectlistBean();

    /**
     * Static entry point; the list screen needs no extras because its request parameters are fixed
     * in getMyOfficeInfo.
     */
    public static void goMyOfficeActivity(Context context) {
        context.startActivity(new Intent(context, MyOfficeActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goverment;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.government_my_office);
    }

    @Override
    protected void initView() {
        context = this;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        initRefresh();
        mRecyclerView.setAdapter(myOfficeAdapter);
    }

    private void initAdapter() {
        myOfficeAdapter = new MyOfficeAdapter();
        myOfficeAdapter.setAnimationEnable(true);
        myOfficeAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // The empty footer view is inflated against the RecyclerView, which is why mRecyclerView
        // must already be bound here.
        myOfficeAdapter.addFooterView(getFootView(), 1);
        myOfficeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The position indexes straight into the adapter's data list, which setNewData
                // filled with ProjectlistBean items, so the cast holds for rows of this list.
                projectlistBean = (MyOfficeBean.CustomBean.ProjectlistBean) adapter.getData().get(i);
                MyOfficeDetailActivity.goMyOfficeDetailActivity(context, projectlistBean.getProjectguid(), projectlistBean.getTaskguid());
            }
        });
    }

    private void initRefresh() {
        // Load-more is turned off because the request asks for page 0 with a page size of 300, so
        // every row the request returns arrives in one response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMyOfficeInfo();
            }
        });
    }

    @Override
    protected void initData() {
        governmentProtocol = new GovernmentProtocol();
        getMyOfficeInfo();
    }

    private void getMyOfficeInfo() {
        // Parameters are gathered in a map and copied into a JSONObject; HashMap iteration order
        // is unspecified, but key order carries no meaning in a JSON object.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("areacode", "411100");
        hashMap.put("currentpage", "0");
        hashMap.put("pagesize", "300");
        hashMap.put("keyword", "");
        hashMap.put("status", "5");
        JSONObject jsonObject = new JSONObject();
        Set<String> set = hashMap.keySet();
        for (String key : set) {
            try {
                jsonObject.put(key, hashMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The request carries two entries: the token, and the JSON block under "params".
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", "YOUR_SERVICE_TOKEN");
        requestParams.put("params", jsonObject);
        // Results are observed on the main thread so the callbacks can touch views, and the
        // subscription is bound to the activity lifecycle so it ends when the screen goes away.
        governmentProtocol.getMyOfficeInfo(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, s);
                        // Called before the status check so the refresh spinner stops on every
                        // response, including one whose status code is not 200.
                        refreshLayout.finishRefresh();
                        MyOfficeBean myOfficeBean = JsonParser.fromJson(s, MyOfficeBean.class);
                        // Only code 200 counts as success; any other code keeps the current list
                        // and shows a toast.
                        if (myOfficeBean.getStatus().getCode() == 200) {
                            mBaseLoadService.showSuccess();
                            List<MyOfficeBean.CustomBean.ProjectlistBean> data = myOfficeBean.getCustom().getProjectlist();
                            // setNewData replaces the whole list, so repeated pull-to-refresh
                            // calls do not stack duplicate rows.
                            myOfficeAdapter.setNewData(data);
                        } else {
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        refreshLayout.finishRefresh();
                        // A failed request stops the spinner and swaps the page to the error
                        // state, from which onNetReload can retry.
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                    }
                });
    }

    @Override
    protected void onNetReload() {
        // Shows the loading state first so the error page disappears while the new request runs.
        mBaseLoadService.showCallback(LoadingCallBack.class);
        getMyOfficeInfo();
    }

    private View getFootView() {
        return getLayoutInflater().inflate(R.layout.layout_foot_view_empty, mRecyclerView, false);
    }

}

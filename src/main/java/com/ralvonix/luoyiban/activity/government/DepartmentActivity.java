/*
 * Shows a two-column grid of departments loaded from the government service. A tap either returns
 * the chosen department to the calling screen or opens that department's service detail. initView
 * sets up the grid, adapter, footer and refresh layout. initData reads the "service_page" extra
 * into page, creates the protocol and calls getDepartmentInfo, whose success callback fills the
 * adapter. Page state goes through mBaseLoadService: it shows success on a 200 status and the
 * error callback when the request stream fails, and onNetReload sends the same request again.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.government.DepartmentAdapter;
import com.ralvonix.luoyiban.model.government.DepartmentBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.GovernmentProtocol;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DepartmentActivity extends BaseTitleBarActivity {
    private static final String TAG = DepartmentActivity.class.getSimpleName();
    private GovernmentProtocol governmentProtocol;
    private Context context;
    private String page;
    /**
     * Intent extra key for the chosen department's guid in the result; callers reading the result
     * need this constant and the literal "department_name".
     */
    public static final String OUGUID = "ouguid";
    private DepartmentAdapter departmentAdapter;
    /**
     * Holds the most recently tapped item; the initial empty instance is replaced on every click.
     */
    private DepartmentBean.CustomBean.OulistBean oulistBean = new DepartmentBean.CustomBean.OulistBean();

    @BindView(R.id.recycler_department)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Starts the screen with no extras, so page stays null and taps open ServiceDetailActivity
     * instead of returning a result.
     */
    public static void goDepartmentActivity(Context context) {
        context.startActivity(new Intent(context, DepartmentActivity.class));
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.government_department);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_government_department;
    }

    @Override
    protected void initView() {
        // Kept so the anonymous click listener can pass the activity as a Context, because `this`
        // inside it is the listener.
        context = this;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        initAdapter();
        initRefresh();
        // The footer is added before the adapter is attached to the RecyclerView, so it is part of
        // the first layout.
        departmentAdapter.addFooterView(getFootView(), 1);
        mRecyclerView.setAdapter(departmentAdapter);
    }

    private void initAdapter() {
        departmentAdapter = new DepartmentAdapter();
        departmentAdapter.setAnimationEnable(true);
        departmentAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        departmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes getData(), so the cast assumes the adapter only holds
                // OulistBean items.
                oulistBean = (DepartmentBean.CustomBean.OulistBean) adapter.getData().get(position);
                // Three outcomes: page empty or null opens the detail screen; page equal to
                // "service_page" returns a result and finishes; any other non-empty page makes the
                // tap do nothing.
                if (!TextUtils.isEmpty(page)) {
                    if (page.equals("service_page")) {
                        Intent intent = new Intent();
                        intent.putExtra("department_name", oulistBean.getOuname());
                        intent.putExtra(OUGUID, oulistBean.getOuguid());
                        // The result carries the name under "department_name" and the guid under
                        // OUGUID, and finish() then hands it back to the caller.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    ServiceDetailActivity.goServiceDetailActivity(context, oulistBean.getOuname(), oulistBean.getOuguid(), ServiceDetailActivity.DEPARTMENTPAGE, "20");
                }
            }
        });
    }

    private void initRefresh() {
        // Load-more is off because the whole list arrives in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
    }

    @Override
    protected void initData() {
        // Both the extra key and the value compared in the click handler are "service_page"; the
        // value is null when the screen is started through goDepartmentActivity.
        page = getIntent().getStringExtra("service_page");
        governmentProtocol = new GovernmentProtocol();
        getDepartmentInfo();
    }

    private void getDepartmentInfo() {
        // The map entries are copied into a JSONObject, which is sent as the "params" entry next
        // to the token.
        HashMap<String, Object> map = new HashMap<>();
        map.put("usertype", "");
        map.put("areacode", "411100");
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put only throws for a null key or a non-finite number, so these string values
        // pass; if it did throw, the key would be logged and left out.
        for (String key : map.keySet()) {
            try {
                jsonObject.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", "YOUR_SERVICE_TOKEN");
        requestParams.put("params", jsonObject);
        // observeOn moves the callbacks to the main thread so they can touch views, and
        // bindToLifecycle ends the subscription with the activity's lifecycle.
        governmentProtocol.getDepartmentList(requestParams).observeOn(AndroidSchedulers.mainThread()).
                compose(bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d(TAG, s);
                DepartmentBean bean = JsonParser.fromJson(s, DepartmentBean.class);
                // On a non-200 code only a toast is shown; the page state and the refresh
                // indicator are left as they were.
                if (bean.getStatus().getCode() == 200) {
                    mBaseLoadService.showSuccess();
                    refreshLayout.finishRefresh();
                    List<DepartmentBean.CustomBean.OulistBean> oulist = bean.getCustom().getOulist();
                    // setNewData replaces the adapter's whole list rather than appending to it.
                    departmentAdapter.setNewData(oulist);
                } else {
                    UIUtils.showToast(R.string.not_error);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d(TAG, throwable + "");
                refreshLayout.finishRefresh();
                // Switches the page to the error callback; a retry from there reaches onNetReload.
                mBaseLoadService.showCallback(ErrorCallBack.class);
            }
        });
    }

    @Override
    protected void onNetReload() {
        // Repeats the request directly without first showing a loading state.
        getDepartmentInfo();
    }

    private View getFootView() {
        // Passing the RecyclerView as parent with attachToRoot false gives the footer its layout
        // params without adding it to the list directly.
        return getLayoutInflater().inflate(R.layout.layout_foot_view, mRecyclerView, false);
    }
}

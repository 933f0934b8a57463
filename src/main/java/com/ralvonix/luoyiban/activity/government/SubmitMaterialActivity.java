/*
 * Shows the materials submitted for one project, fetched once through the government protocol
 * using the project guid passed in the intent. initView sets up the recycler view with refresh and
 * load-more off. initData stores the guid and sends the request, and the response replaces the
 * adapter data. onNetReload repeats the same request with the stored guid.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.government.SubmitAdapter;
import com.ralvonix.luoyiban.model.government.MyOfficeDetailSubmitBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.GovernmentProtocol;
import com.ralvonix.luoyiban.utils.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SubmitMaterialActivity extends BaseTitleBarActivity {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerview_government)
    RecyclerView mRecyclerView;

    private Context context;
    private SubmitAdapter submitAdapter;

    private GovernmentProtocol governmentProtocol;
    private static final String TAG = SubmitMaterialActivity.class.getSimpleName();

    /**
     * Kept in a field so onNetReload can repeat the request without reading the intent again.
     */
    private String projectguid;

    public static void goSubmitMaterialActivity(Context context, String projectguid) {
        Intent intent = new Intent(context, SubmitMaterialActivity.class);
        intent.putExtra("projectguid", projectguid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goverment;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.government_my_office_submit);
    }

    @Override
    protected void initView() {
        context = this;

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        initRefresh();
        mRecyclerView.setAdapter(submitAdapter);
    }

    private void initAdapter() {
        submitAdapter = new SubmitAdapter();
        submitAdapter.setAnimationEnable(true);
        submitAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    }

    private void initRefresh() {
        // Both gestures are off, so onNetReload is the only way to fetch again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        projectguid = getIntent().getStringExtra("projectguid");

        governmentProtocol = new GovernmentProtocol();
        getSubmitMaterialList(projectguid);
    }

    private void getSubmitMaterialList(String projectguid) {
        Map<String, String> params = new HashMap<>();
        // A null guid makes JSONObject.put drop the key, so the request would carry an empty
        // params object.
        params.put("projectguid", projectguid);

        JSONObject jsonObject = new JSONObject();
        for (String key : params.keySet()) {
            try {
                jsonObject.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        com.ralvonix.luoyiban.net.RequestParams request = new com.ralvonix.luoyiban.net
                .RequestParams();
        request.put("token", "YOUR_SERVICE_TOKEN");
        request.put("params", jsonObject);

        // The response is handled on the main thread and tied to the activity lifecycle through
        // bindToLifecycle.
        governmentProtocol.getSubmitMaterialList(request).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, s);
                        final MyOfficeDetailSubmitBean bean = JsonParser.fromJson(s,
                                MyOfficeDetailSubmitBean.class);
                        // Only status 200 leaves the loading state; any other code shows a toast
                        // and leaves the page state as it was.
                        if (bean.getStatus().getCode() == 200) {
                            mBaseLoadService.showSuccess();
                            List<MyOfficeDetailSubmitBean.CustomBean.MateriallistBean>
                                    materiallist = bean.getCustom().getMateriallist();
                            // Replaces the whole list, so repeating the request does not duplicate
                            // rows.
                            submitAdapter.setNewData(materiallist);
                        } else {
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    // A failed request shows a toast; reload can start the request again.
                    @Override
                    public void call(Throwable throwable) {
                        // Logs the throwable with its stack trace before showing the toast.
                        Log.e(TAG, "getSubmitMaterialList failed", throwable);
                        UIUtils.showToast(R.string.not_error);
                    }
                });
    }

    /**
     * Reload requests the material list again.
     */
    @Override
    protected void onNetReload() {
        getSubmitMaterialList(projectguid);
    }

}

/*
 * Shows a read-only list of task material entries that the caller hands over through the launch
 * intent, with no network request. The static launcher stores the list as a Serializable extra
 * under one key. initView builds the recycler view and adapter with pull-to-refresh and load-more
 * switched off. initData then reads the same key back, gives the list to the adapter and marks the
 * page as loaded, so it relies on the adapter that initView created.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.government.ProcessInformationAdapter;
import com.ralvonix.luoyiban.model.government.EventDetailBean;
import com.ralvonix.luoyiban.utils.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProcessingInformationActivity extends BaseTitleBarActivity {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerview_government)
    RecyclerView mRecyclerView;

    /**
     * Starts as an empty list and is replaced by whatever the intent carries once initData runs.
     */
    private List<EventDetailBean.CustomBean.TaskmaterialsBean> taskmaterials = new ArrayList<>();

    private Context context;
    private ProcessInformationAdapter processInformationAdapter;

    public static void goProcessingInformationActivity(Context context,List<EventDetailBean.CustomBean
            .TaskmaterialsBean> bean) {
        Intent intent = new Intent(context, ProcessingInformationActivity.class);
        // The cast needs the list object itself to be Serializable, as an ArrayList is; any other
        // List type fails here with a ClassCastException.
        intent.putExtra("taskmaterialsBean", (Serializable) bean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goverment;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.government_processing_information);
    }

    @Override
    protected void initView() {
        context = this;

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        initRefresh();
        mRecyclerView.setAdapter(processInformationAdapter);
    }

    private void initAdapter() {
        processInformationAdapter = new ProcessInformationAdapter();
        processInformationAdapter.setAnimationEnable(true);
        processInformationAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    }

    private void initRefresh() {
        // Both gestures are off because the whole list arrives with the intent and there is
        // nothing to fetch.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        // The key must match the one the launcher uses above.
        taskmaterials = (List<EventDetailBean.CustomBean.TaskmaterialsBean>) getIntent().getSerializableExtra
                ("taskmaterialsBean");
        processInformationAdapter.setNewData(taskmaterials);
        mBaseLoadService.showSuccess();
    }

    /**
     * Left empty because this screen makes no request that a reload could repeat.
     */
    @Override
    protected void onNetReload() {

    }

}

/*
 * Shows one processing-flow image whose URL arrives as the "imageUrl" extra. The page is marked
 * loaded at once in initView, and initData hands the URL to Glide using the context set there. The
 * activity makes no request of its own, so reload does nothing.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.utils.UIUtils;

/**
 * 办理流程
 */
public class ProcessFlowActivity extends BaseTitleBarActivity {

    @BindView(R.id.iv_process_flow)
    ImageView process_flow;

    private String imageUrl;
    private Context context;

    public static void goProcessFlowActivity(Context context, String url) {
        Intent intent = new Intent(context, ProcessFlowActivity.class);
        intent.putExtra("imageUrl", url);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goverment_process_flow;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.government_processing_flow);
    }

    @Override
    protected void initView() {
        context = this;
        // No data is fetched here, so the loading state is skipped.
        mBaseLoadService.showSuccess();
    }

    @Override
    protected void initData() {
        imageUrl = getIntent().getStringExtra("imageUrl");
        // Needs the context assigned in initView; Glide loads the image into the bound view.
        Glide.with(context).load(imageUrl).into(process_flow);
    }

    @Override
    protected void onNetReload() {

    }
}

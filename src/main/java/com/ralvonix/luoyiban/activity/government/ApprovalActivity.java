/*
 * Shows a block of text passed in by the caller on a titled screen. goApprovalActivity puts the
 * string in the Intent under "content", and initData reads it back into the bound TextViewSpace.
 * No request is made, so initView sets the load state straight to success.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.TextViewSpace;

public class ApprovalActivity extends BaseTitleBarActivity {

    private static final String TAG = ApprovalActivity.class.getSimpleName();

    private Context context;
    private String content;

    @BindView(R.id.tv_content)
    TextViewSpace tv_content;

    /**
     * Static entry point. The extra key "content" must match the key initData reads.
     */
    public static void goApprovalActivity(Context context, String content) {
        Intent intent = new Intent(context, ApprovalActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goverment_approval;
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.government_approval);
    }

    @Override
    protected void initView() {

        context = this;
        mBaseLoadService.showSuccess();
    }

    @Override
    protected void initData() {

        // A missing extra yields null, which is handed to setText as is.
        content = getIntent().getStringExtra("content");
        tv_content.setText(content);
    }
}

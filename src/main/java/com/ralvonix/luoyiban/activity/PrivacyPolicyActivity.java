/*
 * Shows either the service agreement or the privacy policy, chosen by the "title" extra that
 * goPrivacyPolicyActivity puts on the Intent. getContentTitle reads that extra into title, which
 * initView puts on the title bar and initData compares to pick the pair of string resources to
 * show.
 */
package com.ralvonix.luoyiban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvonix.luoyiban.R;

public class PrivacyPolicyActivity extends BaseTitleBarActivity {

    @BindView(R.id.tv_user_protocol)
    TextView tv_user_protocol;
    @BindView(R.id.tv_user_protocol_detail)
    TextView tv_user_protocol_detail;
    private String title = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected String getContentTitle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras, title stays empty, which later selects the privacy policy.
        if (bundle != null) {
            title = bundle.getString("title");
        }
        return title;
    }

    @Override
    protected void initView() {
        common_bar.getTv_common_actionbar_center().setText(title);
        mBaseLoadService.showSuccess();

    }

    @Override
    protected void initData() {
        // Only an exact match shows the agreement, and any other title shows the privacy policy.
        if (title.equals("漯易办服务协议")) {
            tv_user_protocol.setText(R.string.permission_user_protocol);
            tv_user_protocol_detail.setText(R.string.user_protocol);
        } else {
            tv_user_protocol.setText(R.string.permission_privacy_policy);
            tv_user_protocol_detail.setText(R.string.privacy_policy);
        }
    }



    /**
     * There is nothing to reload, because the content comes from local string resources.
     */
    @Override
    protected void onNetReload() {

    }

    public static void goPrivacyPolicyActivity(Context context, String title) {
        Intent intent = new Intent(context,PrivacyPolicyActivity.class);
        intent.putExtra("title",title);
        context.startActivity(intent);

    }
}

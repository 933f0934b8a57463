/*
 * Shows the stored phone number and opens the change-phone and change-password screens. It
 * registers with the default EventBus in initView and unregisters in onDestroy. In between,
 * modifyPhoneNumber receives the ModifyPhoneEvent that ChangePhoneActivity posts after a
 * successful change and updates the label without a reload.
 */
package com.ralvonix.luoyiban.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.event.ModifyPhoneEvent;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账号安全界面
 */

public class AccountSafeActivity extends BaseTitleBarActivity{
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    private String phoneNumber;
    /**
     * Holds this activity for building intents and launches inside onClick.
     */
    private AccountSafeActivity mContext;

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.account_safe);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initView() {
        mBaseLoadService.showSuccess();
        EventBus.getDefault().register(this);
        mContext = this;
    }

    @Override
    protected void initData() {
        phoneNumber = SPUtils.getString("phone_number");
        // With no stored number the layout's own text stays.
        if(!TextUtils.isEmpty(phoneNumber)){
            tv_phone_number.setText(phoneNumber);
        }
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_phone_number,R.id.ll_reset_pwd})
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_phone_number:
                ChangePhoneActivity.goChangePhoneActivity(mContext);
                break;
            case R.id.ll_reset_pwd:
                Intent intent = new Intent(mContext,ChangePwdActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public static void goAccountSafeActivity(Context activity){
        Intent intent = new Intent(activity, AccountSafeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The default thread mode delivers on the posting thread. ChangePhoneActivity posts from its
     * main-thread callback, so setText runs on the UI thread.
     */
    @Subscribe
    public void modifyPhoneNumber(ModifyPhoneEvent event) {
        tv_phone_number.setText(event.getPhoneNumber());
    }
}

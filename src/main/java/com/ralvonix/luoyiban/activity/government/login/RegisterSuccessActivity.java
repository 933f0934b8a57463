/*
 * Shows a confirmation page after a successful registration, and its only button closes the page.
 * It keeps no registration data and loads nothing, so initData and onNetReload stay empty.
 */
package com.ralvonix.luoyiban.activity.government.login;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.utils.UIUtils;

/**
 * @描述 注册成功界面
 */

public class RegisterSuccessActivity extends BaseTitleBarActivity {
    @BindView(R.id.tv_register_success_sure)
    TextView tvRegisterSuccessSure;
    private Context context;

    /**
     * 跳转到注册成功界面
     * @param context
     */
    public static void goRegisterSuccessActivity(Context context) {
        // Started by GovernmentRegisterActivity after the form has already finished itself.
        context.startActivity(new Intent(context,RegisterSuccessActivity.class));
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_government_register_success;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.register_success);
    }

    @Override
    protected void initView() {
        mBaseLoadService.showSuccess();
        context = this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNetReload() {

    }

    @OnClick(R.id.tv_register_success_sure)
    void onClick(){
       // Finishing returns to whatever screen lay below the registration form.
       finish();
    }
}

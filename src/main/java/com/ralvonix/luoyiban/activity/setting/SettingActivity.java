/*
 * Runs the settings screen, with four clickable rows handled by one onClick. Three rows open other
 * screens: account safety, the address list and about. The exit row calls the sign-out request on
 * UserProtocol and branches on the code parsed from the reply. On 200, logOut clears the stored
 * user, opens MainActivity, posts a SignOutEvent, sets user_first to 1 and finishes. On 401 it
 * clears the user and calls ToolUtils.noTokenLogin.
 */
package com.ralvonix.luoyiban.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.shopping.AddressListActivity;
import com.ralvonix.luoyiban.event.SignOutEvent;
import com.ralvonix.luoyiban.model.user.UserInfo;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 设置界面
 */
public class SettingActivity extends BaseTitleBarActivity {


    /**
     * Set in initView and used as the context for every launch in onClick.
     */
    private SettingActivity mContext;

    /**
     * Created in initData and needed by goSignOut.
     */
    private UserProtocol userProtocol;

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.setting);
    }
    @Override
    protected void onNetReload() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mContext = this;
        mBaseLoadService.showSuccess();
    }

    @Override
    protected void initData() {
        userProtocol=new UserProtocol();
    }

    @OnClick({R.id.ll_account_safe,R.id.ll_address,R.id.ll_about,R.id.tv_setting_exit})
    void onClick(View v){
        switch (v.getId()){
            case R.id.ll_account_safe:
                AccountSafeActivity.goAccountSafeActivity(mContext);
                break;
            case R.id.ll_address:
                Intent intent=new Intent(mContext, AddressListActivity.class);
                // The launch is tagged with from_order set to "setting", so the address list can
                // tell which screen opened it.
                intent.putExtra("from_order","setting");
                startActivity(intent);
                break;
            case R.id.ll_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.tv_setting_exit:
                goSignOut();
                break;
        }
    }

    private void goSignOut() {
        // Results come back on the main thread for the toasts and launches. bindToLifecycle drops
        // the reply if this screen has already gone.
        userProtocol.getSignOut()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("data",""+s);
                        // The sign-out reply is parsed as a UserInfo, and only its code and msg
                        // are read.
                        UserInfo user = JsonParser.fromJson(s, UserInfo.class);
                        if (user.getCode()==200){
                            logOut();
                        }else if (user.getCode()==401){
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(SettingActivity.this);
                        }else {
                            // Any other code leaves the user signed in and shows the server's msg.
                            UIUtils.showToast(user.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JsonParser.fromError(throwable,SettingActivity.this);
                    }
                });
    }

    /**
     * 清除用户信息
     */
    private void logOut() {
        //清空用户信息
        SPUtils.clearUserInfo();
        // The user info is cleared before MainActivity starts and before SignOutEvent is posted,
        // so both see no stored user.
        UIUtils.showToast(R.string.sign_out_success);
        startActivity(new Intent(mContext, MainActivity.class));
        EventBus.getDefault().post(new SignOutEvent());
        // user_first is written after clearUserInfo, so it reads 1 afterward whatever the clear
        // removed, as the log line below checks.
        SPUtils.putInt("user_first",1);
        Log.d("user_first","logout:"+SPUtils.getInt("user_first"));
        finish();
    }

    /**
     * Starts SettingActivity from the context the caller passes in.
     */
    public static void goSettingActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

}

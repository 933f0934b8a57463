/*
 * Home screen for a logged-in checkpoint user: shows the stored checkpoint, opens the scanner or
 * the photo registration, and signs out through a bottom dialog. The activity is registered on
 * EventBus for its whole life. A HealthNoTokenEvent posted here or by the result screen clears the
 * stored checkpoint info and returns to the checkpoint login. A successful sign-out does the same
 * clearing and navigation directly.
 */
package com.ralvonix.luoyiban.activity.health;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.event.HealthNoTokenEvent;
import com.ralvonix.luoyiban.model.BusinessBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.BusinessProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Home of a logged-in checkpoint user: shows the checkpoint, opens the health code scanner and the
 * photo registration, and signs out.
 */
public class HealthUserActivity extends BaseTitleBarActivity {

    @BindView(R.id.tv_health_address)
    TextView tv_health_address;
    private Context context;
    private BusinessProtocol businessProtocol;
    private Dialog bottomDialog;

    public static void goHealthUserActivity(Context context) {
        Intent intent = new Intent(context, HealthUserActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so healthNoToken can receive events while
        // this screen is alive, even when another screen is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.health_user);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_health_user;
    }

    @Override
    protected void initView() {
        context = this;
        // Nothing to load: the checkpoint was stored at login.
        mBaseLoadService.showSuccess();
        tv_health_address.setText(SPUtils.getString(SPUtils.HEALTH_ADDRESS));
        // One dialog is kept for the activity's life; each showing gives it a fresh content view,
        // so its buttons get fresh listeners.
        bottomDialog = new Dialog(context, R.style.PrivacyThemeDialog);
        // The right action bar image comes from the base class's common_bar and is turned into the
        // sign-out button.
        ImageView signOut = common_bar.getImage_common_actionbar_right();
        signOut.setVisibility(View.VISIBLE);
        signOut.setImageResource(R.mipmap.business_sign_out);
        signOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignOutDialog();
            }
        });
    }

    @Override
    protected void initData() {
        businessProtocol = new BusinessProtocol();
    }

    @Override
    protected void onNetReload() {
    }

    @OnClick({R.id.layout_health_scan, R.id.layout_health_photo})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_health_scan:
                HealthScanCaptureActivity.goHealthScanCaptureActivity(context);
                break;
            case R.id.layout_health_photo:
                HealthPhotoActivity.goHealthPhotoActivity(context);
                break;
        }
    }

    private void showSignOutDialog() {
        // Inflated with no parent, so it has no layout params until the dialog adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_business_sign_out, null);
        bottomDialog.setContentView(view);
        // Read only after setContentView, because before that getLayoutParams on this view would
        // be null.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Set to the screen width so the bottom sheet spans the whole width.
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // Looked up on the dialog after its content is set, since the buttons exist only in the
        // view just given to it.
        bottomDialog.findViewById(R.id.btn_business_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.findViewById(R.id.btn_business_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHealthSignOut();
            }
        });
    }

    private void getHealthSignOut() {
        businessProtocol.getHealthSignOut()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("healthSignOut", s + "");
                        BusinessBean businessBean = JsonParser.fromJson(s, BusinessBean.class);
                        // On success the dialog closes, the stored checkpoint info is cleared, and
                        // the login screen replaces this one.
                        if (businessBean.getCode() == 200 && businessBean.getMsg().equals("success")) {
                            bottomDialog.dismiss();
                            UIUtils.showToast("退出成功");
                            SPUtils.clearHealthInfo();
                            HealthLoginActivity.goHealthLoginActivity(context);
                            finish();
                        } else if (businessBean.getCode() == 401) {
                            bottomDialog.dismiss();
                            // The event is received by this same activity in healthNoToken, which
                            // clears the info and opens the login.
                            EventBus.getDefault().post(new HealthNoTokenEvent());
                        } else {
                            UIUtils.showToast(businessBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is only logged; the dialog stays open so the user can
                        // retry or cancel.
                        Log.d("healthError", throwable + "");
                    }
                });
    }

    /**
     * The checkpoint login has expired (here or on the result screen): back to the checkpoint
     * login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void healthNoToken(HealthNoTokenEvent event) {
        UIUtils.showToast(R.string.no_token);
        SPUtils.clearHealthInfo();
        HealthLoginActivity.goHealthLoginActivity(context);
        finish();
    }
}

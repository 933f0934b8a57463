/*
 * Shows the installed version, a sentence with two tappable phrases, and a marker that appears
 * when the server reports a newer version. initData reads the version name into nowVersionName,
 * builds the styled text, then calls getAppInfo. getAppInfo sends that same version to AppProtocol
 * and shows or hides tv_new_version from the reply on the main thread. Tapping the version row
 * calls getUpdate on the UpdateManager singleton, and onDestroy calls cancelAllMission on it. A
 * 401 reply clears stored user info and routes to login.
 */
package com.ralvonix.luoyiban.activity.setting;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.activity.PrivacyPolicyActivity;
import com.ralvonix.luoyiban.model.AppUpdateBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.AppProtocol;
import com.ralvonix.luoyiban.token.PhoneManager;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.utils.UpdateManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 关于我们界面
 */

public class AboutActivity extends BaseTitleBarActivity{
    @BindView(R.id.tv_nc)
    TextView tv_versionName;
    @BindView(R.id.tv_new_version)
    TextView tv_new_version;
    @BindView(R.id.tv_about_protocol)
    TextView tv_about_protocol;
    private String nowVersionName = "";

    @Override
    protected String getContentTitle() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        mBaseLoadService.showSuccess();
    }

    @Override
    protected void initData() {
        nowVersionName = PhoneManager.getVersionName(this);
        tv_versionName.setText("V"+nowVersionName);

        String content1 =  getResources().getString(R.string.about_protocol);
        String content2 =  getResources().getString(R.string.about_service);
        String content3 =  getResources().getString(R.string.about_privacy);
        // Both phrase ranges are found by searching content1, so the about_protocol text must
        // contain about_service and about_privacy verbatim. Each range runs from the match to
        // match plus length; for example, a 6-char phrase found at index 7 covers 7 to 13.
        int f_num = content1.indexOf(content2);
        int f_num2 = content1.indexOf(content3);
        SpannableString msp = new SpannableString(content1);
        // Two span objects are needed because one span instance can be attached to only one range
        // of a SpannableString.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        msp.setSpan(colorSpan, f_num, content2.length()+f_num, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//前景色
        msp.setSpan(colorSpan1, f_num2, content3.length()+f_num2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//前景色
        //字体大小
        msp.setSpan(new AbsoluteSizeSpan(13, true), f_num, content2.length()+f_num, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(13, true), f_num2, content3.length()+f_num2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Each ClickableSpan covers the same range as its color and opens PrivacyPolicyActivity
        // with its own fixed title. The first is over the about_service phrase and the second over
        // the about_privacy phrase.
        msp.setSpan(new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                PrivacyPolicyActivity.goPrivacyPolicyActivity(AboutActivity.this,"漯易办服务协议");
            }
        },f_num, content2.length()+f_num, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msp.setSpan(new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                PrivacyPolicyActivity.goPrivacyPolicyActivity(AboutActivity.this,"漯易办隐私政策");
            }
        },f_num2, content3.length()+f_num2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod paints a pressed span with the highlight color, and transparent stops
        // a tap from flashing a background block.
        tv_about_protocol.setHighlightColor(Color.TRANSPARENT);
        // Without this movement method the TextView does not pass touches to ClickableSpans, so
        // neither phrase would react.
        tv_about_protocol.setMovementMethod(LinkMovementMethod.getInstance());
        tv_about_protocol.setText(msp);
        // Runs last so nowVersionName is already set when it is sent to the server.
        getAppInfo();
    }

    @OnClick({R.id.ll_nc,R.id.ll_service_tel})
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_nc:
                UpdateManager.getInstance().getUpdate(this);
                break;
            case R.id.ll_service_tel:
                ToolUtils.callTel(this);
                break;
            default:
                break;
        }
    }

    //获取当前版本信息
    private void getAppInfo() {
        // Results are moved to the main thread because the handler changes view visibility.
        // bindToLifecycle drops the subscription when the activity's lifecycle ends.
        new AppProtocol().getAppVersion(nowVersionName,"version")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("livelog","更新内容"+s);
                        AppUpdateBean data = JsonParser.fromJson(s, AppUpdateBean.class);
                        // Only code 200 with msg exactly "success" touches tv_new_version: a false
                        // isNewVersion hides it and true shows it. Any other msg with code 200
                        // only shows a toast.
                        if (data.getCode() == 200) {
                            if(data.getMsg().equals("success")){
                                if(!data.getData().isIsNewVersion()){
                                    tv_new_version.setVisibility(View.GONE);
                                }else{
                                    tv_new_version.setVisibility(View.VISIBLE);
                                }
                             }else{
                                UIUtils.showToast(data.getMsg());
                            }
                        } else if (data.getCode() == 401) {
                            // 401 shows a toast, wipes stored user info, then hands this activity
                            // to noTokenLogin.
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(AboutActivity.this);
                        } else{
                            UIUtils.showToast(data.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request failures are only logged, so tv_new_version keeps the visibility
                        // the layout gave it.
                        Log.d("error",""+throwable);
                    }
                });
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super runs first, then cancelAllMission on the same UpdateManager singleton the version
        // row uses.
        UpdateManager.getInstance().cancelAllMission();
    }
}

/*
 * Exposes methods to JavaScript in an AgentWeb page, letting the page open native screens, close
 * its host Activity, start location, share a link, vibrate or force a re-login. Every method acts
 * on the Activity given at construction. Methods marked @JavascriptInterface are called on a
 * WebView background thread, so the share methods post their UI work with runOnUiThread. Several
 * navigation methods finish the host after starting the next screen, so the web page drops out of
 * the back stack.
 */
package com.ralvonix.luoyiban.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;

import com.just.agentweb.AgentWeb;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.GongJJTiQuActivity;
import com.ralvonix.luoyiban.activity.MyAppointmentActivity;
import com.ralvonix.luoyiban.activity.ScanCaptureActivity;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.activity.card.CardDetailActivity;
import com.ralvonix.luoyiban.activity.integral.SignInActivity;
import com.ralvonix.luoyiban.activity.integral.SportActivity;
import com.ralvonix.luoyiban.activity.user.AuthNameActivity;
import com.ralvonix.luoyiban.activity.user.ModifyNameActivity;
import com.ralvonix.luoyiban.activity.user.UserActivity;
import com.ralvonix.luoyiban.event.ShopEvent;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.utils.location.LocationWebUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class JsAppCommon {

    private AgentWeb agent;
    /**
     * The host Activity: it serves as the Context for intents and is the screen that finish()
     * closes.
     */
    private Activity mContext;

    public JsAppCommon(AgentWeb agent, Activity mContext) {
        this.agent = agent;
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void getNews(String aid,String cid){
        // aid and cid are concatenated into the query unencoded, followed by the token stored
        // under "user_token"; for example aid=5, cid=2 yields WEB_NEWS +
        // "aid=5&cid=2&token=<stored token>".
        String url = Constants.WEB_NEWS + "aid=" + aid + "&cid=" + cid + "&token=" + SPUtils.getString("user_token");
        WebActivity.goWebActivity(mContext,url);
    }

    @JavascriptInterface
    public void goAuthName(){
        Intent intent = new Intent(mContext, AuthNameActivity.class);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void goUserInfo(){
        UserActivity.goUserActivity(mContext);
    }

    @JavascriptInterface
    public void goNickName(){
        ModifyNameActivity.goModifyNameActivity(mContext);
    }

    @JavascriptInterface
    public void goGjj(){
        Intent intent = new Intent(mContext, GongJJTiQuActivity.class);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void closeWeb(){
        // Finishing the Activity closes the web page that hosts this bridge.
        mContext.finish();
    }

    @JavascriptInterface
    public void goSigninPage(){
        Intent intent = new Intent(mContext, SignInActivity.class);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void goSportPage(){
        Intent intent = new Intent(mContext, SportActivity.class);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void goCardDetail(String img){
        // The card screen is started before the host finishes, so pressing Back from it skips the
        // web page.
        CardDetailActivity.goCardDetailActivity(mContext, img);
        mContext.finish();
    }

    /**
     * 去往商城界面
     */
    @JavascriptInterface
    public void goShopping(){
        // The page closes first, then a ShopEvent goes onto the default EventBus so a subscriber
        // elsewhere can switch to the shop; without the post, only the page would close.
        mContext.finish();
        EventBus.getDefault().post(new ShopEvent());
    }

    /**
     * 去往预约界面
     */
    @JavascriptInterface
    public void goAppointmentPage(){
        MyAppointmentActivity.goMyAppointmentActivity(mContext);
        mContext.finish();
    }

    @JavascriptInterface
    public void goWisdomScan(){
        Intent intent = new Intent(mContext, ScanCaptureActivity.class);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void getLocation(){
        // No location is returned here; the call only starts locating, and any result comes from
        // LocationWebUtils later.
        LocationWebUtils.getInstance().startLocation();
    }

    @JavascriptInterface
    public void sharelyb() {
        // Runtime permissions exist from API 23, so older devices skip the request; code 123 tags
        // the result, and the share board opens without waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS
            };
            ActivityCompat.requestPermissions(mContext, mPermissionList, 123);
        }
        // The share board is UI, so it is built on the main thread; tapping one of the four listed
        // platforms builds a fresh ShareAction for that platform only.
        mContext.runOnUiThread(() -> new ShareAction(mContext)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,
                        SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMImage umImagelogo = new UMImage(mContext, R.mipmap.share_icon);
                        // The shared link is always the fixed "share" page under
                        // HttpUrl.getWebUrl(), with a fixed title, icon and description.
                        UMWeb web = new UMWeb(HttpUrl.getWebUrl() + "share");
                        web.setTitle("漯易办");
                        web.setThumb(umImagelogo);
                        String description = "“漯易办”APP是以“智慧城市”建设为基础，以“善政、便民、兴业”为目标，为漯河市民精心打造的涵盖交通出行、电子证照、医疗、银行、政务等方面信息";
                        web.setDescription(description);
                        new ShareAction(mContext).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(new IntegralShareListener(mContext))
                                .share();
                    }
                })
                .open());
    }

    @JavascriptInterface
    public void sharelyb(String url,String des){
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS
            };
            ActivityCompat.requestPermissions(mContext, mPermissionList, 123);
        }
        mContext.runOnUiThread(() -> new ShareAction(mContext)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMImage umImagelogo = new UMImage(mContext, R.mipmap.share_icon);
                        UMWeb web = new UMWeb(url);
                        web.setTitle("漯易办");
                        web.setThumb(umImagelogo);
                        web.setDescription(des);
                        new ShareAction(mContext).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(new IntegralShareListener(mContext))
                                .share();
                    }
                })
                .open());
    }

    /**
     * Being static, it holds no reference to the enclosing JsAppCommon, and it keeps the Activity
     * only through a WeakReference.
     */
    private static class IntegralShareListener implements UMShareListener {
        private WeakReference<Activity> mActivity;

        private IntegralShareListener(Activity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The toast text starts with the SHARE_MEDIA enum name, for example "WEIXIN".
            UIUtils.showToast(share_media + " 分享成功啦");

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.d("share", ">>>>>>>>" + throwable.getMessage());
            // The error message is also logged under the "share" tag before the toast shows it.
            UIUtils.showToast(share_media + " 分享失败啦" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            UIUtils.showToast(share_media + " 分享取消了");
        }
    }

    @JavascriptInterface
    public void shake(){
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates once for 1000 ms.
            vibrator.vibrate(1000);
    }

    @JavascriptInterface
    public void goLogin(){
        // Stored user info is cleared before ToolUtils.noTokenLogin runs, so the login flow starts
        // with no saved session.
        UIUtils.showToast("需要重新登录");
        SPUtils.clearUserInfo();
        ToolUtils.noTokenLogin(mContext);
    }
}

/*
 * Fills the profile tab's header (avatar, nickname, ID, real-name status) from values stored in
 * SPUtils, and sends taps on its rows to settings, profile, e-documents, web pages, feedback,
 * cards, orders or sharing. initView inflates and binds the layout and creates the share listener;
 * initData, which onNetReload reruns, fills the header and switches loadService to content. From
 * onCreate to onDestroy the fragment is subscribed on the default EventBus, so other screens can
 * change the name, auth label or avatar, or ask for a full refresh. Page start and end are
 * reported to analytics in onResume and onPause under the class name.
 */
package com.ralvonix.luoyiban.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elvinex.pksdk.api.DataCallBack;
import com.elvinex.pksdk.api.PKSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.FeedBackActivity;
import com.ralvonix.luoyiban.activity.LoginActivity;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.activity.card.CardBagActivity;
import com.ralvonix.luoyiban.activity.setting.SettingActivity;
import com.ralvonix.luoyiban.activity.shopping.OrderListActivity;
import com.ralvonix.luoyiban.activity.user.UserActivity;
import com.ralvonix.luoyiban.event.UpdateUserInfoEvent;
import com.ralvonix.luoyiban.event.UserAuthEvent;
import com.ralvonix.luoyiban.event.UserHeadImageEvent;
import com.ralvonix.luoyiban.event.UserNameEvent;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WoDeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks ,View.OnClickListener{
    @BindView(R.id.iv_sz)
    ImageView iv_sz;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_auth_statue)
    TextView tv_auth_statue;
    @BindView(R.id.rl_containter)
    RelativeLayout rlContainter;
    @BindView(R.id.ll_grxx)
    LinearLayout llGrxx;
    @BindView(R.id.ll_dzzz)
    LinearLayout llDzzz;
    @BindView(R.id.ll_wdxy)
    LinearLayout llWdxy;
    @BindView(R.id.ll_wdjf)
    LinearLayout llWdjf;
    @BindView(R.id.ll_bzyfk)
    LinearLayout llBzyfk;
    @BindView(R.id.ll_fx)
    LinearLayout llFx;

    /**
     * Host activity, set in initView; it is the Context for every navigation, SDK and share call
     * below.
     */
    private FragmentActivity mContext;
    /**
     * Page key for analytics, so the start in onResume and the end in onPause pair up.
     */
    private static final String TAG = WoDeFragment.class.getSimpleName();
    /**
     * Built in onClick and overwritten on each credit or points tap.
     */
    String url;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the whole fragment lifetime, not just while resumed, so events also
        // arrive when the fragment is paused; the unregister in onDestroy is its pair. The
        // subscribers write to bound views, so they depend on the view existing when an event
        // comes in.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void modifyUserInfo(UserNameEvent event){
        // The name is shown as given, without the empty or "null" fallback that initData and
        // updateUser apply.
        String userName = event.getUserName();
        tv_name.setText(userName);
    }
    @Subscribe
    public void modifyUserAuth(UserAuthEvent event){
        int userAuth = event.getUserAuth();
        // Only the value 3 changes the label, to re_auth; any other value leaves the current text.
        if (userAuth == 3){
            tv_auth_statue.setText(R.string.re_auth);
        }
    }
    @Subscribe
    public void modifyUserHeadImage(UserHeadImageEvent event){
        String userHeadImage = event.getUserHeadImage();
        // The event carries a relative path, so the root URL is prepended: path p becomes
        // getRootUrl() + p. Unlike initData, no placeholder is shown while it loads.
        Glide.with(this)
                .load(HttpUrl.getRootUrl() + userHeadImage)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_head);

    }
    /**
     * eventbus 更新用户信息
     * @param event
     */
    @Subscribe
    public void updateUser(UpdateUserInfoEvent event){
        // Ignores the event's contents and rereads every value from SPUtils, so whoever posts it
        // must save the new values first.
        Glide.with(this)
                .load(HttpUrl.getRootUrl() + SPUtils.getString("uavatar"))
                .placeholder(R.mipmap.user_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_head);
        String name = SPUtils.getString("uname");
        if (!name.equals("null") && !TextUtils.isEmpty(name)) {
            tv_name.setText(SPUtils.getString("uname"));
        } else {
            tv_name.setText(R.string.no_nick_name);
        }
        // Unlike initData, the ID is shown without the "ID：" prefix.
        tv_id.setText(SPUtils.getString("user_code"));

        // Only the exact string "true" counts as verified; any other stored value, empty included,
        // shows no_auth.
        if (!SPUtils.getString("user_auth").equals("true")){
            tv_auth_statue.setText(R.string.no_auth);
        }else {
            tv_auth_statue.setText(R.string.re_auth);
        }
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_wode,container,false);
        // Binding must happen before the lines below, which use rlContainter.
        ButterKnife.bind(this, view);
        /**
         * 状态栏透明
         */
        StatusBarUtil.immersive(getActivity());
        // Pads the header container by the status bar height, so that after immersive mode its
        // content is not drawn under the status bar.
        StatusBarUtil.setPaddingSmart(getActivity(), rlContainter);

        // Created once per view and reused for every share in share(); it keeps only a weak
        // reference to the fragment.
        mShareListener = new CustomShareListener(this);

        return view;
    }

    @Override
    protected void onNetReload() {
        // The retry path simply repeats initData.
        initData();
    }

    @Override
    public void initData() {

        // The stored avatar value is a path relative to getRootUrl(); the placeholder shows until
        // it loads or if it fails.
        String avatar = SPUtils.getString("uavatar");
        Glide.with(this)
                .load(HttpUrl.getRootUrl() + avatar)
                .placeholder(R.mipmap.user_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_head);
        String name = SPUtils.getString("uname");
        // Both an empty value and the literal string "null" count as no nickname and show
        // no_nick_name.
        if (!name.equals("null") && !TextUtils.isEmpty(name)) {
            tv_name.setText(SPUtils.getString("uname"));
        } else {
            tv_name.setText(R.string.no_nick_name);
        }
        tv_id.setText("ID：" + SPUtils.getString("user_code"));

        if (!SPUtils.getString("user_auth").equals("true")){
            tv_auth_statue.setText(R.string.no_auth);
        }else {
            tv_auth_statue.setText(R.string.re_auth);
        }
        // Without this the load service's loading or error layout would stay on top of the filled
        // header.
        loadService.showSuccess();
    }

    @Override
    @OnClick({R.id.iv_sz, R.id.ll_grxx, R.id.ll_dzzz, R.id.ll_wdxy, R.id.ll_wdjf, R.id.ll_bzyfk, R.id.ll_fx, R.id.ll_card,R.id.ll_order})
    public void onClick(View view) {
        // One handler serves every bound row; the tapped view's id picks the action, and ids with
        // no case do nothing.
        switch (view.getId()) {
            case R.id.iv_sz:
                SettingActivity.goSettingActivity(mContext);
                break;
            case R.id.ll_grxx:
                UserActivity.goUserActivity(mContext);
                break;
            case R.id.ll_dzzz:
                //电子证照
                if (SPUtils.getString("user_auth").equals("true")) {
                    // If the SDK is already initialised it is called straight away; otherwise it
                    // is first initialised with the Application context. Both branches pass the
                    // stored identity, name and ID-card values plus two empty strings, and log and
                    // toast errors. Only this branch logs a successful result.
                    if (PKSDK.isInitSuccess()){
                        PKSDK.getInstance().signAndIssue(mContext, "YOUR_PKSDK_APP_ID", SPUtils.getString("user_identity"), SPUtils.getString("user_name"), SPUtils.getString("user_id_card"), "", "", new DataCallBack() {
                            @Override
                            public void onPKSDKResult(String result) {
                                Log.d("PKSDKResult",result);

                            }

                            @Override
                            public void onPKSDKError(String error) {
                                Log.d("PKSDKError",error);
                                UIUtils.showToast(error);

                            }
                        });
                    }else {
                        PKSDK.init(mContext.getApplication(), "YOUR_PKSDK_APP_ID", true);
                        PKSDK.getInstance().signAndIssue(mContext, "YOUR_PKSDK_APP_ID", SPUtils.getString("user_identity"), SPUtils.getString("user_name"), SPUtils.getString("user_id_card"), "", "", new DataCallBack() {
                            @Override
                            public void onPKSDKResult(String result) {

                            }

                            @Override
                            public void onPKSDKError(String error) {
                                Log.d("PKSDKError",error);
                                UIUtils.showToast(error);
                            }
                        });
                    }

                } else {
                    UIUtils.showToast("请先实名认证");
                }
                break;
            case R.id.ll_wdxy:
                // The token is appended as plain "token=" text, so WEB_CREDIT has to end in "?" or
                // "&": a base ending "?" plus token abc gives "…?token=abc".
                url = Constants.WEB_CREDIT + "token=" + SPUtils.getString("user_token");
                WebActivity.goWebActivity(mContext, url);
                break;
            case R.id.ll_wdjf:
                // Same token-appending scheme as the credit page, on the points base URL.
                url = Constants.WEB_INTEGRAL + "token=" + SPUtils.getString("user_token");
                WebActivity.goWebActivity(mContext, url);
                break;
            case R.id.ll_bzyfk:
                // The feedback screen's title is passed in the "mTittle" extra.
                startActivity(new Intent(mContext, FeedBackActivity.class).putExtra("mTittle","帮助与反馈"));
                break;
            case R.id.ll_fx:
                // Sharing is only offered when logged in; otherwise the login screen opens
                // instead.
                if (SPUtils.isLogined()) {
                    share();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.ll_card:
                startActivity(new Intent(mContext, CardBagActivity.class));
                break;
            case R.id.ll_order:
                OrderListActivity.goOrderListActivity(mContext);
                break;
            default:
                break;
        }
    }

    // 声明友盟分享监听器
    private UMShareListener mShareListener;

    private void share() {

        // On API 23 and above the listed permissions are requested through the activity with
        // request code 123. The share board below opens at once and does not wait for the answer.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(mContext, mPermissionList, 123);
        }
        // The board lists four platforms; picking one runs the callback below for that platform.
        new ShareAction(mContext)
                .setDisplayList(SHARE_MEDIA.WEIXIN
                        , SHARE_MEDIA.WEIXIN_CIRCLE
                        , SHARE_MEDIA.SINA
                        , SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Each pick builds a web link, getWebUrl() + "share", with a fixed title,
                        // icon thumbnail and description, shares it to the chosen platform, and
                        // reports the outcome to mShareListener.
                        UMImage image = new UMImage(mContext, R.mipmap.share_icon);
                        String url = HttpUrl.getWebUrl() + "share";
                        UMWeb web = new UMWeb(url);
                        web.setTitle("漯易办");
                        web.setThumb(image);
                        web.setDescription("“漯易办”APP是以“智慧城市”建设为基础，以“善政、便民、兴业”为目标，为漯河市民精心打造的涵盖交通出行、电子证照、医疗、银行、政务等方面信息");
                        new ShareAction(mContext).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
                    }
                }).open();

    }

    /**
     * Shows a toast with the platform name for success, failure or cancel; onStart does nothing.
     */
    private static class CustomShareListener implements UMShareListener {

        /**
         * Weak, so a pending share callback does not keep the fragment in memory.
         */
        private WeakReference<WoDeFragment> mActivity;

        private CustomShareListener(WoDeFragment fragment) {
            mActivity = new WeakReference<>(fragment);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            UIUtils.showToast(platform + " 分享成功啦");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error message is logged and also appended to the failure toast.
            Log.d("share", ">>>>>>>>" +t.getMessage());
            UIUtils.showToast(platform + " 分享失败啦" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UIUtils.showToast(platform + " 分享取消了");
        }
    }

    String[] PERMS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Request code used by the settings dialog in onPermissionsDenied.
     */
    public static final int REQUEST_CODE_LOCATION = 3;
    private static final int RC_LOCATION = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only when some permission is permanently denied is the user sent to app settings, with a
        // rationale about location for the map; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("在设置-应用-漯易办-权限中开启定位权限，以正常使用地图功能").setTitle("权限申请").setRequestCode(REQUEST_CODE_LOCATION).build().show();
        }
    }

    /**
     * Nothing needs to happen when permissions are granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }


}

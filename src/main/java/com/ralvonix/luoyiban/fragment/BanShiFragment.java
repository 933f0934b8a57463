/*
 * Shows the service menu screen. initView inflates the layout, registers with EventBus and wires
 * up the menu list; initData fetches the menu groups, caches the raw reply and fills the adapter.
 * Menu taps re-read the stored token and then open a web page carrying it, the login screen, the
 * dialer or the credit service. While the view exists, a SocialEvent fetches a page address to
 * open, and a LocationEvent checks location permissions through EasyPermissions before starting
 * location.
 */
package com.ralvonix.luoyiban.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.HomeSearchActivity;
import com.ralvonix.luoyiban.activity.LoginActivity;
import com.ralvonix.luoyiban.activity.UserServiceActivity;
import com.ralvonix.luoyiban.activity.WebNoCacheActivity;
import com.ralvonix.luoyiban.adapter.BanshiFatherAdapter;
import com.ralvonix.luoyiban.event.LocationEvent;
import com.ralvonix.luoyiban.event.SocialEvent;
import com.ralvonix.luoyiban.model.BanShiMenueBean;
import com.ralvonix.luoyiban.model.SocailUrlBean;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.MenuProtocol;
import com.ralvonix.luoyiban.protocol.SocialProtocol;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.utils.location.LocationUtils;
import com.ralvonix.luoyiban.widget.dialog.MyProgressDialog;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BanShiFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private static final String TAG = BanShiFragment.class.getSimpleName();
    /**
     * The host activity, taken in initView; it is the context for dialogs, web pages, login and
     * location.
     */
    private FragmentActivity mContext;
    private RecyclerView mBanshiListView;
    private LinearLayout rl_banshi;
    private BanshiFatherAdapter banshiFatherAdapter;

    private static final int RC_LOCATION = 1;  //定位权限
    /**
     * Request code given to the settings dialog that shows after a permanent denial.
     */
    private static final int REQUEST_CODE_LOCATION = 3; //系统定位setting码

    //定位所用权限
    String[] PERMS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Created in initView and used by getSocialUrl.
     */
    private SocialProtocol socialProtocol;
    /**
     * Replaced by a new dialog on each initProgressDialog call; the request callbacks dismiss the
     * newest one.
     */
    private MyProgressDialog myProgressDialog;
    private String token;
    /**
     * Last address built by a menu tap; goPage receives it as an argument.
     */
    private String url;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Registered when the view is made and unregistered in onDestroyView; EventBus rejects a
        // second register for the same subscriber, so the pair must stay matched.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_banshi, container, false);
        mContext = getActivity();

        // Read when the view is made and read again on each menu tap.
        token = SPUtils.getString("user_token");

        // initV finds rl_banshi, so it must run before the status-bar padding below uses it.
        initV(view);

        socialProtocol = new SocialProtocol();

        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getActivity(), rl_banshi);
        return view;
    }

    //初始化进度条
    private void initProgressDialog() {
        myProgressDialog = new MyProgressDialog(mContext, "加载中…");
        // The user cannot cancel it; only the success or error callback of the request closes it.
        myProgressDialog.setCancelable(false);//不可取消
        myProgressDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initV(View view) {
        rl_banshi = view.findViewById(R.id.layout_work_title);

        view.findViewById(R.id.ll_call).setOnClickListener(this);
        view.findViewById(R.id.tv_search).setOnClickListener(this);

        mBanshiListView = (RecyclerView) view.findViewById(R.id.recyclerview_work);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mBanshiListView.setLayoutManager(linearLayoutManager);

        banshiFatherAdapter = new BanshiFatherAdapter(mContext);
        // The list's own size does not depend on its content, so adapter changes need no full
        // relayout.
        mBanshiListView.setHasFixedSize(true);
        mBanshiListView.setAdapter(banshiFatherAdapter);
        //recycleview每个条目点击事件
        banshiFatherAdapter.setOnItemClickListener(new BanshiFatherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String menuIcon) {
                // Re-read on each tap so that a login made after the view was created is seen.
                token = SPUtils.getString("user_token");
                // Positions 0 to 2 open a web page with the token appended, 3 dials, 4 opens the
                // credit service with type 6; any other position does nothing.
                switch (position) {
                    case 0://社会保险
                        // A null token yields "token=null" in the address, but goPage then opens
                        // login instead of the page.
                        url = Constants.WEB_SOCIAL_SECURITY + "token=" + token;
                        goPage(url);
                        break;
                    case 1://公积金
                        url = Constants.WEB_ACCUMULATION + "token=" + token;
                        goPage(url);
                        break;
                    case 2://医保
                        url = Constants.WEB_MEDICAL_TREATMENT + "token=" + token;
                        goPage(url);
                        break;
                    case 3://电话
                        ToolUtils.callTel(getActivity());
                        break;
                    case 4://信用
                        UserServiceActivity.goUserServiceActivity(getActivity(), 6, "信用");
                        break;
                }
            }
        });
    }

    public void goPage(String url) {
        // Decides on the token field, not on the url argument, so it relies on onItemClick having
        // just refreshed the token.
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            WebNoCacheActivity.goWebNoCacheActivity(mContext, url);
        }
    }

    @Override
    protected void onNetReload() {
        // Shows the loading page, then repeats the request; its callbacks replace the page with
        // success or error.
        loadService.showCallback(LoadingCallBack.class);
        initData();
    }

    @Override
    public void initData() {
        new MenuProtocol()
                .getMenuList(new RequestParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String json) {
                        // The success page shows for any reply that arrives, before the code is
                        // checked.
                        loadService.showSuccess();
                        Log.e("-------", "call: " + json);
                        BanShiMenueBean bean = JsonParser.fromLybJson(json, BanShiMenueBean.class);
                        // Every reply, whatever its code, overwrites the cached menu JSON.
                        SPUtils.putString("homeSearchData", json);
                        // Only code 200 updates the list; any other code leaves the adapter as it
                        // was.
                        if (200 == bean.getCode()) {
                            List<BanShiMenueBean.MenuTitleBean> menuTitle = bean.getData();
                            // Separate counters number the repeated module names so each group
                            // gets a distinct one: publicService, cityService, publicService
                            // become publicService0, cityService0, publicService1. Each module
                            // name must be non-null, or equals throws.
                            int a = 0, b = 0;
                            for (int i = 0; i < menuTitle.size(); i++) {
                                BanShiMenueBean.MenuTitleBean headerBean = menuTitle.get(i);
                                String menuModule = headerBean.getMenuModule();
                                if (menuModule.equals("publicService")) {
                                    headerBean.setMenuModule("publicService" + a);
                                    a++;
                                }
                                if (menuModule.equals("cityService")) {
                                    headerBean.setMenuModule("cityService" + b);
                                    b++;
                                }
                            }
                            banshiFatherAdapter.setData(menuTitle);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("-------", "call: " + throwable.toString());
                        // On failure the error page shows; onNetReload runs this request again.
                        loadService.showCallback(ErrorCallBack.class);
                    }
                });
    }

    /**
     * 请求社保URL
     *
     * @param event
     */
    @Subscribe
    public void getSocialUrl(SocialEvent event) {
        // Shown before the request starts; both callbacks dismiss it.
        initProgressDialog();
        Log.d("社保", event.getUrl());
        // The event supplies the request address.
        socialProtocol.getSocialService(event.getUrl())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String json) {
                        Log.d("data", json);
                        myProgressDialog.dismiss();
                        SocailUrlBean socailUrlBean = JsonParser.fromJson(json, SocailUrlBean.class);
                        if (socailUrlBean.getCode() == 200) {
                            // Only a data code of SUCCESS opens the returned address; other data
                            // codes close the dialog and show nothing.
                            if (socailUrlBean.getData().getCode().equals("SUCCESS")) {
                                myProgressDialog.dismiss();
                                WebNoCacheActivity.goWebNoCacheActivity(mContext,
                                        socailUrlBean.getData().getUrl());
                            }
                        } else if (socailUrlBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(getActivity());
                        } else {
                            // Any other code shows the server's message.
                            UIUtils.showToast(socailUrlBean.getMsg());
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("", "call: ===" + throwable.toString());
                        myProgressDialog.dismiss();
                        // The error is handed to JsonParser.fromError together with the host
                        // activity.
                        JsonParser.fromError(throwable, mContext);
                    }
                });
    }

    /**
     * 定位
     *
     * @param event 定位事件
     */
    @Subscribe
    public void getLocationDetail(LocationEvent event) {
        Log.d("位置", "一次");
        // Each event runs the check again, so a denied request can be retried by posting another
        // event.
        checkPermissions();
    }

    /**
     * 检查位置权限
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void checkPermissions() {
        // Have permissions, open the map
        if (EasyPermissions.hasPermissions(mContext, PERMS)) {
            // With both permissions held, the map address is the web root plus "MapIndex?", and
            // location starts with it.
            Log.d("位置", "有权限，打开地图");
            String locationUrl = HttpUrl.getWebUrl() + "MapIndex?";
            LocationUtils.getInstance().startLocation(mContext, locationUrl);
        } else {
            // Ask for the location permissions
            EasyPermissions.requestPermissions(this, getString(R.string.permission_location),
                    RC_LOCATION, PERMS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted, onPermissionsDenied
        // and the @AfterPermissionGranted re-run of checkPermissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 将权限相关回调给 EasyPermissions 处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only logs; the map opens through the @AfterPermissionGranted re-run of checkPermissions.
        Log.d("位置", "获取权限，打开地图");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //确认是否有某个权限永久拒绝了
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Only a permanent denial shows this dialog, which leads to the app's settings; an
            // ordinary denial shows nothing.
            new AppSettingsDialog.Builder(this)
                    .setRationale("在设置-应用-漯易办-权限中开启定位权限，以正常使用地图功能")
                    .setTitle("权限申请")
                    .setRequestCode(REQUEST_CODE_LOCATION)
                    .build().show();
        }
    }

    @Override
    public void onClick(View view) {
        // Search opens the search screen; the call row dials the same way as menu position 3.
        switch (view.getId()) {
            case R.id.tv_search:
                HomeSearchActivity.goHomeSearchActivity(mContext);
                break;
            case R.id.ll_call:
                ToolUtils.callTel(getActivity());
                break;
        }
    }

    /**
     * 通话
     */
    public void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no CALL_PHONE
        // permission; "123" becomes the URI tel:123.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

}

/*
 * Shows a service menu loaded from the server as a list and turns taps into web pages, phone calls
 * or another screen. onCreate binds the views, then initData starts the menu request, and then
 * initView registers for EventBus events and sets up the adapter. The menu reply fills the adapter
 * on the main thread. A SocialEvent starts a second request, and its reply gives a URL that opens
 * in a web screen. A LocationEvent starts a location lookup if location permission is held and
 * asks for it otherwise. The stored token decides whether a page opens or the login screen does.
 */
package com.ralvonix.luoyiban.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WorkActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
     /**
      * Set by a row click just before it is passed to goPage.
      */
     private String url;
     private static final String TAG = WorkActivity.class.getSimpleName();
     @BindView(R.id.tv_search)
     TextView tvSearch;
     @BindView(R.id.layout_work_title)
     LinearLayout layoutWorkTitle;
     @BindView(R.id.recyclerview_work)
     RecyclerView recyclerviewWork;
     @BindView(R.id.ll_call)
     LinearLayout llCall;
     /**
      * Set to this in initView and stays null until then, so code that runs before initView cannot
      * use it.
      */
     private WorkActivity mContext;
     private BanshiFatherAdapter banshiFatherAdapter;
     private MenuProtocol menuProtocol;
     private SocialProtocol socialProtocol;
     private MyProgressDialog myProgressDialog;
     /**
      * A null or empty value counts as logged out in goPage.
      */
     private String token;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.fragment_banshi);
          ButterKnife.bind(this);
          StatusBarUtil.immersive(this);
          StatusBarUtil.setPaddingSmart(this, layoutWorkTitle);
          // initData runs before initView, yet the menu reply comes through observeOn(mainThread)
          // in a later pass of the main thread, after onCreate returns, so banshiFatherAdapter
          // already exists when setData is called.
          initData();
          initView();
     }

     private void initView() {
          // Registration happens before the click listener exists, so an event posted during setup
          // is still received. onDestroy unregisters, so a closed guide gets no more events.
          EventBus.getDefault().register(this);
          mContext = this;
          // Read at creation and again on each row click, so a login finished after this screen
          // opened is seen by the token check in goPage.
          token = SPUtils.getString("user_token");
          LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
          recyclerviewWork.setLayoutManager(linearLayoutManager);
          banshiFatherAdapter = new BanshiFatherAdapter(mContext);
          // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
          // full relayout when the data is set.
          recyclerviewWork.setHasFixedSize(true);
          recyclerviewWork.setAdapter(banshiFatherAdapter);
          banshiFatherAdapter.setOnItemClickListener(new BanshiFatherAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(int position, String tag) {
                    token = SPUtils.getString("user_token");
                    // The tag argument is ignored. Rows 0 to 2 append "token=" and the token to a
                    // base URL, so an empty token gives a URL ending in "token=", but goPage then
                    // opens login instead. Row 3 dials, row 4 opens the user service screen, and
                    // any other row does nothing.
                    switch (position) {
                         case 0:
                              url = Constants.WEB_SOCIAL_SECURITY + "token=" + token;
                              goPage(url);
                              break;
                         case 1:
                              url = Constants.WEB_ACCUMULATION + "token=" + token;
                              goPage(url);
                              break;
                         case 2:
                              url = Constants.WEB_MEDICAL_TREATMENT + "token=" + token;
                              goPage(url);
                              break;
                         case 3:
                              ToolUtils.callTel(mContext);
                              break;
                         case 4:
                              UserServiceActivity.goUserServiceActivity(mContext, 6, "信用");
                              break;
                         default:
                              break;
                    }
               }
          });
     }

     @Override
     protected void onDestroy() {
          super.onDestroy();
          // Unregisters the register call made in initView, so each screen registers and
          // unregisters once.
          EventBus.getDefault().unregister(this);
     }

     /**
      * Tests the token field, not the url. With no token the url is dropped and login opens, so
      * the user must tap the row again after logging in.
      */
     public void goPage(String url) {
          if (TextUtils.isEmpty(token)) {
               //未登录，跳转登录页
               startActivity(new Intent(mContext, LoginActivity.class));
          } else {
               WebNoCacheActivity.goWebNoCacheActivity(mContext, url);
          }
     }

     private void initData() {
          menuProtocol = new MenuProtocol();
          socialProtocol = new SocialProtocol();
          getMenuInfo();

     }

     private void getMenuInfo() {
          RequestParams params = new RequestParams();
          menuProtocol.getMenuList(params)
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(this.<String>bindToLifecycle()).subscribe(new Action1<String>() {
               @Override
               public void call(String s) {
                    Log.e(TAG, "call: " + s);
                    BanShiMenueBean banShiMenueBean = JsonParser.fromLybJson(s, BanShiMenueBean.class);
                    // Stores the raw reply before the code is checked, so it is saved even when
                    // the code is not 200.
                    SPUtils.putString("homeSearchData", s);
                    if (200 == (banShiMenueBean.getCode())) {
                         //加载服务item
                         List<BanShiMenueBean.MenuTitleBean> data = banShiMenueBean.getData();
                         // Each of the two module kinds has its own counter, numbered in list
                         // order. For example, modules [publicService, cityService, publicService,
                         // other] become [publicService0, cityService0, publicService1, other].
                         int publicService = 0;
                         int cityService = 0;
                         for (int i = 0; i < data.size(); i++) {
                              BanShiMenueBean.MenuTitleBean menuTitleBean = data.get(i);
                              String menuModule = menuTitleBean.getMenuModule();
                              if (menuModule.equals("publicService")) {
                                   menuTitleBean.setMenuModule("publicService" + publicService);
                                   publicService++;
                              }
                              if (menuModule.equals("cityService")) {
                                   menuTitleBean.setMenuModule("cityService" + cityService);
                                   cityService++;
                              }
                         }

                         // The adapter gets data only when the code is 200. Otherwise the list
                         // keeps what it showed before.
                         banshiFatherAdapter.setData(data);
                    }
               }
          }, new Action1<Throwable>() {
               @Override
               public void call(Throwable e) {
                    // A failed request is only logged, so the list stays as it was.
                    Log.e(TAG, "call: " + e.toString());

               }
          });
     }

     /**
      * Makes a new dialog on each call. It cannot be cancelled, so it stays until the reply or
      * error handler dismisses it.
      */
     private void initProgressDialog() {
          myProgressDialog = new MyProgressDialog(mContext, "加载中…");
          myProgressDialog.setCancelable(false);
          myProgressDialog.show();
     }

     @Subscribe
     public void getSocialUrl(SocialEvent event) {
          initProgressDialog();
          Log.d("社保", event.getUrl());
          socialProtocol.getSocialService(event.getUrl())
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(this.<String>bindToLifecycle())
                  .subscribe(new Action1<String>() {
                       @Override
                       public void call(String s) {
                            Log.d("data", s);
                            myProgressDialog.dismiss();
                            SocailUrlBean socailUrlBean = JsonParser.fromJson(s, SocailUrlBean.class);
                            // With code 200, a web page opens only if the inner code is "SUCCESS".
                            // Any other inner code just closes the dialog. Code 401 clears the
                            // stored user info and sends the user to log in, and any other code
                            // shows the server's message.
                            if (socailUrlBean.getCode() == 200) {
                                 if (socailUrlBean.getData().getCode().equals("SUCCESS")) {
                                      myProgressDialog.dismiss();
                                      WebNoCacheActivity.goWebNoCacheActivity(mContext, socailUrlBean.getData().getUrl());
                                 }
                            } else if (socailUrlBean.getCode() == 401) {
                                 UIUtils.showToast(R.string.no_token);
                                 SPUtils.clearUserInfo();
                                 ToolUtils.noTokenLogin(mContext);

                            } else {
                                 UIUtils.showToast(socailUrlBean.getMsg());
                            }
                       }
                  }, new Action1<Throwable>() {
                       @Override
                       public void call(Throwable throwable) {
                            Log.e("", "call: ===" + throwable.toString());
                            myProgressDialog.dismiss();
                            // The dialog is dismissed first, so it does not stay on screen
                            // whatever fromError does with the error.
                            JsonParser.fromError(throwable, mContext);
                       }
                  });
     }

     @Subscribe
     public void getLocationDetail(LocationEvent locationEvent) {
          Log.d("位置", "一次");
          // The event's content is not read. Each LocationEvent only starts the permission check.
          checkPermissions();
     }

     private static final int RC_LOCATION = 1;
     /**
      * Used only by the settings dialog shown after a permanent denial.
      */
     private static final int REQUEST_CODE_LOCATION = 3;
     String[] PERMS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

     /**
      * After all PERMS are granted for RC_LOCATION, EasyPermissions calls this method again, and
      * this time it takes the branch that starts location.
      */
     @AfterPermissionGranted(RC_LOCATION)
     private void checkPermissions() {
          if (EasyPermissions.hasPermissions(mContext, PERMS)) {
               // Have permission, do the thing!
               Log.d("位置", "有权限，打开地图");
               String webUrl = HttpUrl.getWebUrl();
               // Appends "MapIndex?" to the web base URL, and that URL goes to the location
               // helper.
               String urlStr = webUrl + "MapIndex?";
               LocationUtils.getInstance().startLocation(mContext, urlStr);
          } else {
               // Request the location permissions
               EasyPermissions.requestPermissions(this, getString(R.string.permission_location), RC_LOCATION, PERMS);
          }
     }

     @Override
     public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
          super.onRequestPermissionsResult(requestCode, permissions, grantResults);
          // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
          // onPermissionsDenied and the annotated method.
          EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
     }

     @Override
     public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
          // Only logs. The location start happens through the annotated checkPermissions instead.
          Log.d("位置", "获取权限，打开地图");
     }

     @Override
     public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
          // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
          // This will display a dialog directing them to enable the permission in app settings.
          if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
               new AppSettingsDialog.Builder(this)
                       .setRationale("在设置-应用-漯易办-权限中开启定位权限，以正常使用地图功能")
                       .setTitle("权限申请")
                       .setRequestCode(REQUEST_CODE_LOCATION)
                       .build()
                       .show();
          }
     }

     @OnClick({R.id.ll_call, R.id.tv_close,R.id.tv_search})
     public void onClick(View view) {
          // Row 3 in the list and ll_call both dial through ToolUtils.callTel.
          switch (view.getId()) {
               case R.id.tv_search:
                    HomeSearchActivity.goHomeSearchActivity(mContext);
                    break;
               case R.id.ll_call:
                    ToolUtils.callTel(mContext);
                    break;
               case R.id.tv_close:
                    finish();
                    break;
               default:
                    break;
          }
     }

     public void callPhone(String phone) {
          // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
          Intent intent = new Intent(Intent.ACTION_DIAL);
          Uri uri = Uri.parse("tel:" + phone);
          intent.setData(uri);
          startActivity(intent);
     }
}

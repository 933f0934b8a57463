/*
 * The home screen: a two-column RecyclerView whose single header holds weather, date,
 * licence-plate rule, top banner, navigation grid, notice ticker, ad banner and a group-buy card,
 * with sectioned page entries below. initView binds views and builds the adapter and header, then
 * initData creates the three protocol objects and fires four independent requests (weather,
 * banners and ads, home list, group product). Each request is observed on the main thread and
 * bound to the fragment lifecycle. Pull-to-refresh and onNetReload re-issue the same four
 * requests. Taps on navigation cells and list items all go through goJumpPage, which checks login
 * and real-name status, then routes on jump type and model.
 */
package com.ralvonix.luoyiban.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.HomeSearchActivity;
import com.ralvonix.luoyiban.activity.LoginActivity;
import com.ralvonix.luoyiban.activity.MessageActivity;
import com.ralvonix.luoyiban.activity.UserScanCaptureActivity;
import com.ralvonix.luoyiban.activity.UserServiceActivity;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.activity.WebNoCacheActivity;
import com.ralvonix.luoyiban.activity.business.BusinessActivity;
import com.ralvonix.luoyiban.activity.business.BusinessLoginActivity;
import com.ralvonix.luoyiban.activity.credit.CreditReferActivity;
import com.ralvonix.luoyiban.activity.health.HealthLoginActivity;
import com.ralvonix.luoyiban.activity.health.HealthUserActivity;
import com.ralvonix.luoyiban.activity.user.AuthNameActivity;
import com.ralvonix.luoyiban.adapter.home.BannerHomeADAdapter;
import com.ralvonix.luoyiban.adapter.home.BannerHomeTopAdapter;
import com.ralvonix.luoyiban.adapter.home.HomeNavigationAdapter;
import com.ralvonix.luoyiban.adapter.home.NewHomeAdapter;
import com.ralvonix.luoyiban.adapter.home.TopLineAdapter;
import com.ralvonix.luoyiban.event.ActivitesEvent;
import com.ralvonix.luoyiban.event.WorkEvent;
import com.ralvonix.luoyiban.model.HomeBean;
import com.ralvonix.luoyiban.model.SocailUrlBean;
import com.ralvonix.luoyiban.model.group.GroupProductBean;
import com.ralvonix.luoyiban.model.home.HomeListInfoBean;
import com.ralvonix.luoyiban.model.home.HomePageList;
import com.ralvonix.luoyiban.model.home.HomeSection;
import com.ralvonix.luoyiban.model.home.NavigationBean;
import com.ralvonix.luoyiban.model.home.WeatherBean;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.AppProtocol;
import com.ralvonix.luoyiban.protocol.ShopProductInfoProtocol;
import com.ralvonix.luoyiban.protocol.SocialProtocol;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.utils.TimeUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.utils.location.LocationUtils;
import com.ralvonix.luoyiban.widget.dialog.MyProgressDialog;
import com.ralvonix.luoyiban.widget.dialog.PhoneDialog;
import com.ralvonix.luoyiban.widget.progress.SaleProgressView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.util.BannerUtils;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NewHomeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = NewHomeFragment.class.getSimpleName();

    /**
     * Gets top padding for the status bar in initView, so the toolbar sits below it in dark
     * status-bar mode.
     */
    @BindView(R.id.layout_home_new_toolbar)
    LinearLayout layout_home_toolbar;
    @BindView(R.id.backgroud_home)
    View backgroud_home;
    //天气信息
    private ImageView iv_weather_icon;
    /**
     * tv_today and tv_week are set once when the header is built and are not updated on refresh;
     * the licence views are filled by showWeather.
     */
    private TextView tv_weather_tem, tv_weather_wea, tv_weather_air, tv_weather_air_level,
            tv_today, tv_week, tv_license_hint, tv_license;

    //轮播图veiw
    Banner banner_notice, banner_news, banner_top;
    //首页导航入口
    TransformersLayout<NavigationBean> transformersLayout;
    /**
     * layout_home_weather is the whole weather block that is hidden when the weather request
     * fails; layout_weather is the clickable part that opens the weather web page.
     */
    private LinearLayout layout_home_weather, layout_weather;

    //首页导航
    final List<NavigationBean> navList = new ArrayList<>();
    /**
     * bannerList and adverList are replaced outright by the lists from each successful
     * getBannerList response, not cleared and refilled.
     */
    List<HomeBean.DataBean.BannerListBean> bannerList = new ArrayList<>();
    /**
     * Holds at most one entry, the first page entry whose model is "notice"; showNotice clears it
     * first.
     */
    List<HomePageList> noticeList = new ArrayList<>();
    List<HomeBean.DataBean.AdverListBean> adverList = new ArrayList<>();
    /**
     * header collects only the top-level section entries; homeList is the flattened
     * header-then-children sequence given to the adapter, and both are rebuilt on every home-list
     * response.
     */
    List<HomePageList> header = new ArrayList<>();
    List<HomeSection> homeList = new ArrayList<>();

    /**
     * Holds the most recently tapped list entry; it is overwritten on every item click.
     */
    private HomeSection homeSection;

    @BindView(R.id.recycler_new_home)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The host activity, captured in initView; every page launch and dialog in this class uses it
     * as its context.
     */
    private FragmentActivity mContext;
    private NewHomeAdapter homeAdapter;
    //申请相机权限
    public static final int RC_CAMERA = 1;
    //定位权限
    public static final int RC_LOCATION = 3;
    //健康码扫码相机权限
    public static final int RC_HEALTH_CAMERA = 4;
    /**
     * Used as the request code of the app-settings dialog for any permanently denied permission,
     * camera or location.
     */
    public static final int REQUEST_CODE_SCAN = 2;
    String[] PERMS_CAMERA = {Manifest.permission.CAMERA};
    String[] PERMS_LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * All three are created in initData, before the first requests are sent.
     */
    private AppProtocol appProtocol;
    private SocialProtocol socialProtocol;
    private ShopProductInfoProtocol shopProductInfoProtocol;
    //拼团商品信息
    private TextView groupName, groupDesc, price, cost_price, soldNumber;
    private ImageView groupLogo;
    private RelativeLayout group_buy;
    private SaleProgressView saleProgressView;
    /**
     * A new dialog is created each time getSocialUrl runs, and it is dismissed in both the success
     * and error handlers.
     */
    private MyProgressDialog myProgressDialog;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View mView = inflater.inflate(R.layout.fragment_new_home, container, false);
        // Binding must come before initRefresh and the status-bar padding, because both use views
        // injected here.
        ButterKnife.bind(this, mView);
        StatusBarUtil.darkMode(getActivity());
        // Pads the toolbar by the status-bar height so its content is not drawn under the status
        // bar.
        StatusBarUtil.setPaddingSmart(getActivity(), layout_home_toolbar);
        mContext = getActivity();
        //关闭加载更多
        initRefresh();
        initAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // getHomeView also assigns every header widget field that the response handlers write to,
        // so the header has to be built here, before initData sends any request.
        homeAdapter.addHeaderView(getHomeView(), 1);
        homeAdapter.addFooterView(getFootView(), 1);
        // Keeps the header visible while the list data is still empty, so weather and banners show
        // before the home list arrives.
        homeAdapter.setHeaderWithEmptyEnable(true);
        recyclerView.setAdapter(homeAdapter);

        return mView;
    }

    private void initProgressDialog() {
        // Not cancelable, so the user waits until the social-service request returns or fails.
        myProgressDialog = new MyProgressDialog(mContext, "加载中…");
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();
    }

    private void initAdapter() {
        // Starts with no data; showHomeList later supplies the sectioned list through setNewData.
        homeAdapter = new NewHomeAdapter(R.layout.item_home_title, null);
        homeAdapter.setAnimationEnable(true);
        homeAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every field goes through String.valueOf, so a null becomes the text "null": a
                // null isLogin then fails the "true" test and takes the no-login path, and a null
                // jumpType matches neither case, so nothing opens.
                homeSection = ((HomeSection) adapter.getData().get(position));
                goJumpPage(String.valueOf(homeSection.getHomePageList().getIsLogin()),
                        String.valueOf(homeSection.getHomePageList().getJumpType()),
                        String.valueOf(homeSection.getHomePageList().getModel()),
                        String.valueOf(homeSection.getHomePageList().getJumpUrl()));
            }
        });
    }

    private void initRefresh() {
        // Only pull-to-refresh is used; the list has no paging.
        refreshLayout.setEnableLoadMore(false);
        // All four requests run again, but only getBannerList ends the refresh animation, whether
        // it succeeds or fails.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据
                getWeather();
                getBannerList();
                getHomelist();
                getGroupProduct();
            }
        });
    }

    @Override
    public void initData() {
        appProtocol = new AppProtocol();
        socialProtocol = new SocialProtocol();
        shopProductInfoProtocol = new ShopProductInfoProtocol();
        getWeather();
        getBannerList();
        getHomelist();
        getGroupProduct();
        // Marks the page loaded straight away, without waiting for any of the four responses.
        loadService.showSuccess();
    }

    /**
     * Fills the group-buy card only when code is 200 and msg is "success"; errors are ignored, so
     * the card keeps its placeholder image or its earlier values.
     */
    private void getGroupProduct() {
        shopProductInfoProtocol.getGroupProduct()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d(TAG, "团购信息=====》" + s);
                GroupProductBean bean = JsonParser.fromJson(s, GroupProductBean.class);
                if (bean.getCode() == 200 && bean.getMsg().equals("success")) {
                    Glide.with(getContext()).load(bean.getData().getGroupBuy().getCover())
                            .placeholder(R.mipmap.default_order)
                            .centerCrop().into(groupLogo);
                    groupName.setText(bean.getData().getGroupBuy().getShopName());
                    groupDesc.setText(bean.getData().getGroupBuy().getShopDesc());
                    // stripTrailingZeros then toPlainString gives a short number without exponent
                    // form, e.g. 19.90 becomes "¥19.9" and 20.00 (which strips to 2E+1) becomes
                    // "¥20".
                    String priceStr = "¥" + bean.getData().getGroupBuy().getPrice().stripTrailingZeros().toPlainString();
                    SpannableString sp = new SpannableString(priceStr);
                    // The 13dp size covers only index 0 to 1, the "¥" sign, so the currency symbol
                    // is drawn smaller than the digits.
                    sp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    price.setText(sp);
                    cost_price.setText("原价" + bean.getData().getGroupBuy().getCostPrice().stripTrailingZeros().toPlainString());
                    // setFlags replaces all paint flags, so anti-aliasing is set again here along
                    // with the strike-through on the original price.
                    cost_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // Total stock and sold count drive the progress bar; the same sold count
                    // appears in the label below.
                    saleProgressView.setTotalAndCurrentCount(bean.getData().getGroupBuy().getNum(), bean.getData().getGroupBuy().getSoldNum());
                    soldNumber.setText("已抢" + bean.getData().getGroupBuy().getSoldNum() + "份");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * One response feeds three header parts: the navigation grid comes from data.homeList, while
     * the section list and the notice ticker both read data.pageList.
     */
    private void getHomelist(){
        appProtocol.getHomeList()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d(TAG, s);
                HomeListInfoBean bean = JsonParser.fromJson(s, HomeListInfoBean.class);
                if (bean.getCode() == 200){
                    //导航入口+列表+公告
                    showHomeNavigation(bean.getData().getHomeList());
                    showHomeList(bean.getData().getPageList());
                    showNotice(bean.getData().getPageList());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                JsonParser.fromError(throwable, mContext);
            }
        });
    }

    /**
     * navList is a final list reused across refreshes, so it is cleared and refilled rather than
     * replaced.
     */
    private void showHomeNavigation(List<NavigationBean> homeList){
        navList.clear();
        navList.addAll(homeList);
        transformersLayout
                .addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                            // The tapped item is looked up in the layout's own data list by
                            // position; isLogin and jumpType are passed as they are, and only
                            // model goes through String.valueOf.
                            NavigationBean navigationBean = transformersLayout.getDataList().get(position);
                            goJumpPage(navigationBean.getIsLogin(),
                                    navigationBean.getJumpType(),
                                    String.valueOf(navigationBean.getModel()),
                                    navigationBean.getJumpUrl());
                    }
                })
                .load(navList, new TransformersHolderCreator<NavigationBean>() {
                    @Override
                    public Holder<NavigationBean> createHolder(View itemView) {
                        // Each grid cell is rendered by HomeNavigationAdapter with the
                        // item_home_navigation layout.
                        return new HomeNavigationAdapter(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_home_navigation;
                    }
                });
    }

    /**
     * Routing has three steps: if isLogin is "true" the user must be logged in (else
     * LoginActivity) and have user_auth "true" (else AuthNameActivity); then jumpType "1" (web) or
     * "2" (native) picks a branch, and any other value does nothing; then model is tested in a
     * fixed order and the first match wins. Most tests use contains, so a model holding both "gjj"
     * and "card" goes to the housing-fund screen.
     */
    private void goJumpPage(String isLogin, String jumpType, String model, String noLoginUrl) {
        if ("true".equals(isLogin)) {
            //需要登陆
            if (SPUtils.isLogined()) {
                if (SPUtils.getString("user_auth").equals("true")) {
                    //已实名认证
                    switch (jumpType) {
                        case "1"://H5
                            // The medical page is built by HttpUrl.getMedicalUrl from the passed
                            // URL and opened in the no-cache web view.
                            if (model.contains("medical")) {
                                //就医服务
                                WebNoCacheActivity.goWebNoCacheActivity(mContext, HttpUrl.getMedicalUrl(noLoginUrl));

                            } else if (model.contains("map")) {
                                // Starts location with the WEB_MAP target; where the result goes
                                // is decided by LocationUtils.
                                LocationUtils.getInstance().startLocation(mContext, Constants.WEB_MAP);
                            } else if (model.contains("code.create")) {
                                // The code.create page first needs coarse location permission;
                                // checkLocationPermissions starts location with the WEB_HEALTH
                                // target once it is granted.
                                checkLocationPermissions();

                            } else {
                                //公用网页
                                WebActivity.goWebActivity(mContext, noLoginUrl + "?token=" + SPUtils.getString("user_token"));
                            }

                            break;
                        case "2"://原生
                            // "code.check" and "business" below need an exact match, while the
                            // other native models only need to contain the keyword.
                            if (model.contains("gjj")) {
                                //公积金特殊处理
                                UserServiceActivity.goUserServiceActivity(mContext, 5, "公积金");

                            } else if (model.contains("card")) {
                                //社保卡
                                getSocialUrl(model);

                            } else if (model.contains("medical")) {
                                //就医服务
                                WebNoCacheActivity.goWebNoCacheActivity(mContext, HttpUrl.getMedicalUrl(noLoginUrl));

                            } else if (model.contains("govern")) {
                                //市民之家
                                EventBus.getDefault().post(new ActivitesEvent());

                            } else if (model.contains("menu")) {
                                //办事指南
                                EventBus.getDefault().post(new WorkEvent());

                            } else if (model.equals("code.check")) {
                                //开启扫码
                                checkHealthCameraPermissions();

                            } else if (model.equals("business")) {
                                //商家核销
                                goBusinessPage();

                            } else if (model.contains("select")) {
                                //信用查询
                                CreditReferActivity.goCreditReferActivity(mContext);

                            } else if (model.contains("map")) {
                                LocationUtils.getInstance().startLocation(mContext, Constants.WEB_MAP);

                            } else if (model.contains("miniprogram")) {
                                // Opens a WeChat mini program in its release build; the passed URL
                                // field holds the mini program's userName.
                                IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = noLoginUrl;
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                                wxApi.sendReq(req);

                            } else if (model.contains("tel")) {
                                callTel();

                            } else {
                                //公用网页
                                WebActivity.goWebActivity(mContext, noLoginUrl + "?token=" + SPUtils.getString("user_token"));
                            }

                            break;
                    }

                } else {
                    // Logged in but user_auth is not "true", so the user is sent to real-name
                    // authentication first.
                    AuthNameActivity.goAuthNameActivity(mContext);
                }

            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }

        } else {
            //不需要登陆
            switch (jumpType) {
                case "1"://H5
                    if (model.contains("medical")) {
                        //就医服务
                        WebNoCacheActivity.goWebNoCacheActivity(mContext, HttpUrl.getMedicalUrl(noLoginUrl));

                    } else if (model.contains("map")) {
                        LocationUtils.getInstance().startLocation(mContext, Constants.WEB_MAP);
                    } else if (model.contains("code.create")) {
                        checkLocationPermissions();

                    } else {
                        //公用网页
                        WebActivity.goWebActivity(mContext, noLoginUrl + "?token=" + SPUtils.getString("user_token"));
                    }

                    break;
                case "2"://原生
                    if (model.contains("gjj")) {
                        //公积金特殊处理
                        UserServiceActivity.goUserServiceActivity(mContext, 5, "公积金");

                    } else if (model.contains("card")) {
                        //社保卡
                        getSocialUrl(model);

                    } else if (model.contains("medical")) {
                        //就医服务
                        WebNoCacheActivity.goWebNoCacheActivity(mContext, HttpUrl.getMedicalUrl(noLoginUrl));

                    } else if (model.contains("govern")) {
                        //市民之家
                        EventBus.getDefault().post(new ActivitesEvent());

                    } else if (model.contains("menu")) {
                        //办事指南
                        EventBus.getDefault().post(new WorkEvent());

                    } else if (model.equals("code.check")) {
                        //开启扫码
                        checkHealthCameraPermissions();

                    } else if (model.equals("business")) {
                        //商家核销
                        goBusinessPage();

                    } else if (model.contains("select")) {
                        //信用查询
                        CreditReferActivity.goCreditReferActivity(mContext);

                    } else if (model.contains("map")) {
                        LocationUtils.getInstance().startLocation(mContext, Constants.WEB_MAP);

                    } else if (model.contains("miniprogram")) {
                        IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = noLoginUrl;
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        wxApi.sendReq(req);
                    } else if (model.contains("tel")) {
                        callTel();

                    } else {
                        //公用网页
                        WebActivity.goWebActivity(mContext, noLoginUrl + "?token=" + SPUtils.getString("user_token"));
                    }

                    break;
            }
        }
    }

    /**
     * Four outcomes: code 200 with data code "SUCCESS" opens the returned URL; 200 with any other
     * data code shows the data message; 401 clears the stored user info and sends the user to
     * login; any other code shows the top-level message.
     */
    @Subscribe
    public void getSocialUrl(String model){
        initProgressDialog();
        socialProtocol.getSocialService(model)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d(TAG, s);
                myProgressDialog.dismiss();
                SocailUrlBean bean = JsonParser.fromJson(s, SocailUrlBean.class);
                if (bean.getCode() == 200) {
                    if (bean.getData().getCode().equals("SUCCESS")) {
                        WebNoCacheActivity.goWebNoCacheActivity(mContext, bean.getData().getUrl());
                    }else {
                        UIUtils.showToast(bean.getData().getMsg());
                    }
                } else if (bean.getCode() == 401) {
                    UIUtils.showToast(R.string.no_token);
                    // Stored user info is cleared before the login redirect, so the rejected token
                    // is not sent again.
                    SPUtils.clearUserInfo();
                    //跳转登陆
                    ToolUtils.noTokenLogin(getActivity());
                }else {
                    UIUtils.showToast(bean.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("", "call: ===" + throwable.toString());
                myProgressDialog.dismiss();
                JsonParser.fromError(throwable, mContext);
            }
        });
    }

    /**
     * Grouping takes two passes: section headers are entries with pid 0 and a null model; then
     * each header is followed by every entry whose pid equals its id, in response order. Example:
     * A(id 1, pid 0), B(pid 1), C(id 3, pid 0), D(pid 1) gives A, B, D, C. Entries whose pid
     * matches no header, and pid-0 entries with a model, are left out.
     */
    private void showHomeList(List<HomePageList> allPageList){
        header.clear();
        homeList.clear();
        int size = allPageList.size();
        for (int i = 0; i < size; i++) {
            if (allPageList.get(i).getPid() == 0 && allPageList.get(i).getModel() == null) {
                header.add(allPageList.get(i));
            }
        }
        for (int i = 0; i < header.size(); i++) {
            int pos = header.get(i).getId();
            homeList.add(new HomeSection(true, header.get(i)));
            for (int i1 = 0; i1 < size; i1++) {
                if (pos == allPageList.get(i1).getPid()) {
                    homeList.add(new HomeSection(false, allPageList.get(i1)));
                }
            }
        }

        // The adapter gets the homeList field itself, the same list instance that the next call
        // clears and refills.
        homeAdapter.setNewData(homeList);

    }

    /**
     * Takes only the first entry whose model is exactly "notice" (a null model turns into "null"
     * and does not match) and starts the vertical ticker with that one item; if none matches, the
     * ticker is not touched.
     */
    private void showNotice(List<HomePageList> allPageList){
        noticeList.clear();
        for (int i = 0; i < allPageList.size(); i++) {
            Log.d("公告", "公告信息n" + i);
            if (String.valueOf(allPageList.get(i).getModel())
                    .equals("notice")) {
                HomePageList noticeBean = allPageList.get(i);
                noticeList.add(noticeBean);
                banner_news.addBannerLifecycleObserver(mContext)
                        .setAdapter(new TopLineAdapter(noticeList))
                        .setOrientation(Banner.VERTICAL)
                        .start();
                break;
            }
        }
    }

    //获取首页天气
    private void getWeather() {
        // A non-200 code leaves the weather views unchanged, but a network or parse error hides
        // the whole weather block.
        appProtocol.getHomeWeather()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d(TAG, s);
                WeatherBean weatherBean = JsonParser.fromJson(s, WeatherBean.class);
                if (weatherBean.getCode() == 200) {
                    showWeather(weatherBean.getData());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                layout_home_weather.setVisibility(View.GONE);
            }
        });
    }

    //显示天气
    private void showWeather(WeatherBean.DataBean weatherDaya){
        tv_weather_tem.setText(weatherDaya.getTem() + "°C");
        Glide.with(mContext).load(weatherDaya.getIcon()).into(iv_weather_icon);
        tv_weather_wea.setText(weatherDaya.getWea());
        tv_weather_air.setText(weatherDaya.getAir());
        tv_weather_air_level.setText(weatherDaya.getAir_level());
        // The hint label shows only when the licence text is anything other than exactly "不限行";
        // the licence text itself is set in both cases.
        if (TextUtils.equals(weatherDaya.getLicense(), "不限行")) {
            tv_license_hint.setVisibility(View.GONE);
            tv_license.setText(weatherDaya.getLicense());
        } else {
            tv_license_hint.setVisibility(View.VISIBLE);
            tv_license.setText(weatherDaya.getLicense());
        }
    }

    //首页信息获取
    private void getBannerList() {
        // This is the only request that ends the pull-to-refresh animation: finishRefresh(1000) on
        // any response, delayed by 1000 ms, and finishRefresh() at once on error.
        appProtocol.getAppHome()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d("homeData", s);
                refreshLayout.finishRefresh(1000);
                HomeBean bean = JsonParser.fromJson(s, HomeBean.class);
                if (bean.getCode() == 200 && bean.getMsg().equals("success")) {
                    //轮播图
                    bannerList = bean.getData().getBannerList();
                    //广告
                    adverList = bean.getData().getAdverList();
                    //首页信息加载适配
                    initHome(bannerList,adverList);
                } else {
                    // A non-success reply shows its message and leaves the existing banners in
                    // place.
                    UIUtils.showToast(bean.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                refreshLayout.finishRefresh();
            }
        });
    }

    //首页轮播加载和适配
    private void initHome(List<HomeBean.DataBean.BannerListBean> topList,
                          List<HomeBean.DataBean.AdverListBean> adverList){

        // The top carousel has 8dp rounding, a circle indicator (white when selected, white_66
        // otherwise) and advances every 5000 ms; the lifecycle observer ties its autoplay to the
        // activity.
        banner_top.addBannerLifecycleObserver(mContext)
                .setAdapter(new BannerHomeTopAdapter(topList))
                .setBannerRound(BannerUtils.dp2px(8))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorSelectedColorRes(R.color.white)
                .setIndicatorNormalColorRes(R.color.white_66)
                .setLoopTime(5000)
                .start();

        // The ad banner uses 2dp rounding, a round-line indicator and the library's default loop
        // time.
        banner_notice.addBannerLifecycleObserver(mContext)
                .setAdapter(new BannerHomeADAdapter(adverList))
                .setBannerRound(BannerUtils.dp2px(2))
                .setIndicator(new RoundLinesIndicator(mContext))
                .start();
    }

    @Override
    protected void onNetReload() {
        getWeather();
        getBannerList();
        getHomelist();
        getGroupProduct();
    }

    @OnClick({R.id.layout_home_new_search, R.id.layout_home_scan,
            R.id.layout_home_message})
    void onClick(View view) {
        // Search is open to everyone, while scan and messages send logged-out users to
        // LoginActivity.
        switch (view.getId()) {
            case R.id.layout_home_new_search://首页搜索
                HomeSearchActivity.goHomeSearchActivity(mContext);
                break;
            case R.id.layout_home_scan: //扫一扫
                if (SPUtils.isLogined()) {
                    //优先检测相机权限
                    checkCameraPermissions();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.layout_home_message://系统消息
                if (SPUtils.isLogined()) {
                    MessageActivity.goMessageActivity(mContext);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * The annotation makes EasyPermissions call this method again once request RC_LOCATION is
     * fully granted, so location starts on that second pass.
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void checkLocationPermissions() {
        // Have permission, do the thing!
        if (EasyPermissions.hasPermissions(getContext(), PERMS_LOCATION)) {
            LocationUtils.getInstance().startLocation(mContext, Constants.WEB_HEALTH);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.permission_location),
                    RC_LOCATION, PERMS_LOCATION);
        }
    }

    /**
     * Once the camera is allowed, an empty health_token sends the user to the health login page
     * and a stored one opens the health user page directly.
     */
    @AfterPermissionGranted(RC_HEALTH_CAMERA)
    private void checkHealthCameraPermissions() {
        // Have permission, do the thing!
        if (EasyPermissions.hasPermissions(getContext(), PERMS_CAMERA)) {
            if (TextUtils.isEmpty(SPUtils.getString("health_token"))) {
                HealthLoginActivity.goHealthLoginActivity(mContext);
            } else {
                HealthUserActivity.goHealthUserActivity(mContext);
            }
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.permission_camera),
                    RC_HEALTH_CAMERA, PERMS_CAMERA);
        }
    }

    /**
     * Business verification uses its own token: none stored goes to business login, otherwise
     * straight to the business page.
     */
    private void goBusinessPage() {
        if (TextUtils.isEmpty(SPUtils.getString("business_token"))) {
            BusinessLoginActivity.goBusinessLoginActivity(mContext);
        } else {
            BusinessActivity.goBusinessActivity(mContext);
        }
    }

    /**
     * Rerun by EasyPermissions after RC_CAMERA is granted, which then opens the scan capture
     * screen.
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void checkCameraPermissions() {
        // Have permission, do the thing!
        if (EasyPermissions.hasPermissions(getContext(), PERMS_CAMERA)) {
            UserScanCaptureActivity.goScanCaptureActivity(mContext);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.permission_camera),
                    RC_CAMERA, PERMS_CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app-settings dialog; a plain denial does nothing, and
        // the user can tap again to be asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("在设置-应用-漯易办-权限中开启")
                    .setTitle("权限申请")
                    .setRequestCode(REQUEST_CODE_SCAN)
                    .build()
                    .show();
        }
    }

    private View getHomeView() {
        // Inflated against the RecyclerView for layout params but not attached, because the
        // adapter adds it as a header.
        View view = getLayoutInflater().inflate(R.layout.layout_header_view_home, recyclerView, false);
        layout_home_weather = (LinearLayout) view.findViewById(R.id.layout_home_weather);
        layout_weather = (LinearLayout) view.findViewById(R.id.layout_weather);
        layout_weather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed external weather page, independent of the weather data loaded
                // above.
                WebActivity.goWebActivity(mContext, "https://apip.weatherdt.com/v2/h5.html?bg=1&md=0345&lc=accu&key=YOUR_WEATHER_KEY");
            }
        });
        tv_weather_tem = (TextView) view.findViewById(R.id.tv_home_weather_tem);
        iv_weather_icon = (ImageView) view.findViewById(R.id.iv_home_weather_icon);
        tv_weather_wea = (TextView) view.findViewById(R.id.tv_home_weather_wea);
        tv_weather_air = (TextView) view.findViewById(R.id.tv_home_weather_air);
        tv_weather_air_level = (TextView) view.findViewById(R.id.tv_home_weather_air_level);
        tv_today = (TextView) view.findViewById(R.id.tv_home_data_today);
        // Date and weekday come from TimeUtils when the header is built and are not refreshed
        // later.
        tv_today.setText(TimeUtils.getTodayTime());
        tv_week = (TextView) view.findViewById(R.id.tv_home_data_week);
        tv_week.setText(TimeUtils.getWeek());
        tv_license_hint = (TextView) view.findViewById(R.id.tv_home_license_hint);
        tv_license = (TextView) view.findViewById(R.id.tv_home_data_license);
        //轮播图
        banner_top = (Banner) view.findViewById(R.id.banner_top);//首页轮播图
        banner_news = (Banner) view.findViewById(R.id.banner_news);//首页头条新闻
        banner_notice = (Banner) view.findViewById(R.id.mBanner);//首页广告
        transformersLayout = (TransformersLayout) view.findViewById(R.id.transformersLayout);
        groupLogo = (ImageView) view.findViewById(R.id.iv_group_photo);
        groupName = (TextView) view.findViewById(R.id.tv_group_name);
        groupDesc = (TextView) view.findViewById(R.id.tv_group_desc);
        price = (TextView) view.findViewById(R.id.tv_group_price);
        cost_price = (TextView) view.findViewById(R.id.tv_group_cost_price);
        saleProgressView = (SaleProgressView)view.findViewById(R.id.progress_group);
        soldNumber = (TextView) view.findViewById(R.id.tv_group_buy_number);
        group_buy = (RelativeLayout)view.findViewById(R.id.layout_group_buy);
        group_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "token=" is appended to Constants.WEB_GROUP with no separator added, so the
                // constant has to end where a query parameter can follow.
                String url = Constants.WEB_GROUP +"token="+SPUtils.getString("user_token");
                WebActivity.goWebActivity(mContext,url);

            }
        });
        return view;
    }

    private View getFootView(){
        // Footer is a static layout with no bound views or listeners.
        View view = getLayoutInflater().inflate(R.layout.layout_foot_view_home, recyclerView, false);
        return view;
    }

    private void callTel(){
        final PhoneDialog phoneDialog = new PhoneDialog(mContext);
        TextView tv_phone = phoneDialog.findViewById(R.id.tv_dialog_phone);
        TextView tv_cancel = phoneDialog.findViewById(R.id.tv_dialog_phone_cancel);
        TextView tv_sure = phoneDialog.findViewById(R.id.tv_dialog_phone_sure);
        // The dialog is shown before its window attributes are changed; the width and offset below
        // are applied to the window that is already showing.
        phoneDialog.show();
        tv_phone.setText("客服电话：12345");
        Display d = mContext.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams attributes = phoneDialog.getWindow().getAttributes();
        // Width is 80% of the display width, e.g. 1080 px gives 864 px; y of -150 moves the
        // centred dialog 150 px up.
        attributes.width = (int) (d.getWidth() * 0.8);// 设置宽度
        attributes.y = -150;
        phoneDialog.getWindow().setAttributes(attributes);
        phoneDialog.getWindow().setGravity(Gravity.CENTER);
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.dismiss();
            }
        });

        //确定
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.dismiss();
                // ACTION_DIAL only opens the dialer with 12345 filled in, so no call permission is
                // needed and the user places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "12345");
                intent.setData(data);
                mContext.startActivity(intent);
            }
        });
    }
}

/*
 * Shows the "my" tab: a RecyclerView whose header holds the user's avatar, nickname, invitation
 * code and authentication state, followed by a menu list built from string and icon resources,
 * with section titles inserted between groups. initView builds the header and the adapter, then
 * initData fills the menu and requests the user profile, which is saved into SPUtils and read back
 * by showContent to fill the header. EventBus events from other screens update single header
 * fields or redraw the header from SPUtils. Menu taps open other screens, web pages carrying the
 * stored token, the identity signing SDK, or a share board.
 */
package com.ralvonix.luoyiban.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvinex.pksdk.api.DataCallBack;
import com.elvinex.pksdk.api.PKSDK;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.FeedBackActivity;
import com.ralvonix.luoyiban.activity.MyAppointmentActivity;
import com.ralvonix.luoyiban.activity.MyInvitationActivity;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.activity.card.CardBagActivity;
import com.ralvonix.luoyiban.activity.setting.SettingActivity;
import com.ralvonix.luoyiban.activity.shopping.OrderListActivity;
import com.ralvonix.luoyiban.activity.user.UserActivity;
import com.ralvonix.luoyiban.adapter.UserAdapter;
import com.ralvonix.luoyiban.event.UpdateUserInfoEvent;
import com.ralvonix.luoyiban.event.UserAuthEvent;
import com.ralvonix.luoyiban.event.UserHeadImageEvent;
import com.ralvonix.luoyiban.event.UserNameEvent;
import com.ralvonix.luoyiban.model.UserMultipleEntity;
import com.ralvonix.luoyiban.model.user.UserInfoBean;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Description: 我的Fragment
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound by ButterKnife in initView. It must be bound before initAdapter runs, because
     * getUserTopView uses it as the parent when inflating the header.
     */
    @BindView(R.id.recycler_user)
    RecyclerView recyclerView;
    private FragmentActivity mContext;
    private LinearLayout layout_user;
    /**
     * Header views, assigned in getUserTopView. The EventBus handlers and showContent write to
     * them, so those methods rely on initView having run first.
     */
    private ImageView setting, user_head;
    private TextView user_name, user_id, user_auth_state;
    /**
     * Last web address built in the item click handler, shared by the credit and points cases.
     */
    private String url;

    private UserProtocol userProtocol = new UserProtocol();

    private static final String TAG = UserFragment.class.getSimpleName();

    private ArrayList<UserMultipleEntity> data = new ArrayList<>();
    private UserAdapter userAdapter;
    String[] content;
    TypedArray icon;
    List list = new ArrayList();

    /**
     * Created once in initView and passed as the callback to each ShareAction started from the
     * share board.
     */
    private UMShareListener mShareListener;

    /**
     * Order matters here: binding comes before initAdapter because the header is inflated against
     * recyclerView, and the adapter must exist before setAdapter.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        mShareListener = new CustomShareListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        initAdapter();
        recyclerView.setAdapter(userAdapter);
        return view;
    }

    /**
     * Builds one entry per string in user_content and takes the icon at the same index from
     * user_icon; getResourceId yields 0 when the icon array has no resource at that index.
     */
    @Override
    public void initData() {
        content = getResources().getStringArray(R.array.user_content);
        icon = getResources().obtainTypedArray(R.array.user_icon);

        for (int i = 0; i < (content.length); i++) {
            UserMultipleEntity entity = new UserMultipleEntity(1);
            entity.setImageView(icon.getResourceId(i, 0));
            entity.setContent(content[i]);
            // 分组标题插在这些条目之前
            switch (i) {
                // With a title added before items 1, 6 and 9, data becomes item0, title, item1 to
                // item5, title, item6 to item8, title, item9 onward, so the titles sit at indices
                // 1, 7 and 11.
                case 1:
                case 6:
                case 9:
                    UserMultipleEntity entityTitle = new UserMultipleEntity(2);
                    data.add(entityTitle);
                    break;
                default:
                    break;
            }
            data.add(entity);
        }
        // The full list is handed to the adapter once, and then the profile request starts;
        // loadService.showSuccess is called right away and does not wait for that request.
        userAdapter.setNewData(data);
        getUserInfo();
        loadService.showSuccess();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void modifyUserName(UserNameEvent event) {
        String userName = event.getUserName();
        user_name.setText(userName);
    }

    /**
     * Only state 3 changes the label; any other value leaves the current text as it is.
     */
    @Subscribe
    public void modifyUserAuth(UserAuthEvent event) {
        if (event.getUserAuth() == 3) {
            user_auth_state.setText(R.string.re_auth);
        }
    }

    /**
     * The event carries a path relative to HttpUrl.getRootUrl, which is prefixed here, and the
     * image is cropped to a circle.
     */
    @Subscribe
    public void modifyUserHeadImage(UserHeadImageEvent event) {
        String userHeadImage = event.getUserHeadImage();
        Glide.with(this).load(HttpUrl.getRootUrl() + userHeadImage).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_head);
    }

    /**
     * @Description 界面更新
     */
    @Subscribe
    public void updateUser(UpdateUserInfoEvent event) {
        // Reads the same SPUtils keys as showContent, so the header reflects whatever getUserInfo
        // or another screen last stored.
        Glide.with(this).load(HttpUrl.getRootUrl() + SPUtils.getString("uavatar")).placeholder(R.mipmap.user_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_head);
        String uname = SPUtils.getString("uname");
        // The text "null" is tested because getUserInfo stores "" + nickName, which turns a null
        // nickname into "null". Either that text or an empty value shows no_nick_name.
        if (uname.equals("null") || TextUtils.isEmpty(uname)) {
            user_name.setText(R.string.no_nick_name);
        } else {
            user_name.setText(SPUtils.getString("uname"));
        }
        user_id.setText("邀请码："+SPUtils.getString("user_code"));
        // Authentication counts as done only when the stored value is exactly "true"; any other
        // stored value gives no_auth.
        if (SPUtils.getString("user_auth").equals("true")) {
            user_auth_state.setText(R.string.re_auth);
        } else {
            user_auth_state.setText(R.string.no_auth);
        }
    }

    /**
     * @Description 界面显示
     */
    private void showContent() {
        // A stored "null" avatar, which comes from a null hendImg, is still appended to the root
        // URL; the placeholder shows while Glide loads it.
        String uavatar = SPUtils.getString("uavatar");
        Glide.with(this).load(HttpUrl.getRootUrl() + uavatar).placeholder(R.mipmap.user_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_head);
        String uname = SPUtils.getString("uname");
        if (uname.equals("null") || TextUtils.isEmpty(uname)) {
            user_name.setText(R.string.no_nick_name);
        } else {
            user_name.setText(SPUtils.getString("uname"));
        }
        user_id.setText("邀请码："+SPUtils.getString("user_code"));
        if (SPUtils.getString("user_auth").equals("true")) {
            user_auth_state.setText(R.string.re_auth);
        } else {
            user_auth_state.setText(R.string.no_auth);
        }
    }

    /**
     * The reload hook repeats only the profile request; the menu list built in initData is kept.
     */
    @Override
    protected void onNetReload() {
        getUserInfo();
    }

    /**
     * Handles taps on the settings icon and the user info block, the two views whose listener is
     * set to this in getUserTopView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_setting:
                SettingActivity.goSettingActivity(mContext);
                break;
            case R.id.layout_user_info:
                UserActivity.goUserActivity(mContext);
                break;
            default:
                break;

        }

    }

    private void getUserInfo() {
        // Results are delivered on the main thread, so the success handler can touch the header
        // views directly.
        userProtocol.getUser().observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        Log.d(TAG, result);
                        UserInfoBean userInfoBean;
                        userInfoBean = JsonParser.fromJson(result, UserInfoBean.class);
                        // Success needs both code 200 and the message "success". A 200 with any
                        // other message only shows that message as a toast and leaves the stored
                        // data unchanged.
                        if (userInfoBean.getCode() == 200) {
                            if (userInfoBean.getMsg().equals("success")) {
                                SPUtils.putString("user_identity", userInfoBean.getData().getId());
                                SPUtils.putString("user_code", userInfoBean.getData().getUserCode());
                                // Prefixing with "" turns a null value into the text "null", which
                                // is why the nickname checks test for it. user_identity,
                                // user_code, phone_number and user_auth are stored without that
                                // prefix.
                                SPUtils.putString("uavatar", "" + userInfoBean.getData().getHendImg());
                                SPUtils.putString("uname", "" + userInfoBean.getData().getNickName());
                                SPUtils.putString("user_name", "" + userInfoBean.getData().getUserName());
                                SPUtils.putString("phone_number", userInfoBean.getData().getPhoneNumber());
                                SPUtils.putString("user_auth", userInfoBean.getData().getAuthen());
                                SPUtils.putString("user_id_card", "" + userInfoBean.getData().getIdCard());
                                // The header is filled only after all keys are written, since
                                // showContent reads them back from SPUtils.
                                showContent();
                            } else {
                                UIUtils.showToast(userInfoBean.getMsg());
                            }
                        } else if (userInfoBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(mContext);
                        } else {
                            UIUtils.showToast(userInfoBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing failures are passed to JsonParser.fromError together
                        // with the activity.
                        JsonParser.fromError(throwable, mContext);
                    }
                });
    }

    /**
     * The adapter starts with no data and initData supplies it later. The header is added at index
     * 1 and stays visible even while the list is empty.
     */
    private void initAdapter() {
        userAdapter = new UserAdapter(null);
        userAdapter.addHeaderView(getUserTopView(), 1);
        userAdapter.setHeaderWithEmptyEnable(true);
        userAdapter.setAnimationEnable(true);
        userAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The handled values leave out 1, 7 and 11, the same indices at which initData put
                // the section titles, so no case is tied to a title row.
                switch (position) {
                    case 0:
                        //实名认证
                        goPKSDK();
                        break;
                    case 2:
                        //信用记录
                        url = Constants.WEB_CREDIT + "token=" + SPUtils.getString("user_token");
                        WebActivity.goWebActivity(mContext, url);
                        break;
                    case 3:
                        //积分管理
                        url = Constants.WEB_INTEGRAL + "token=" + SPUtils.getString("user_token");
                        WebActivity.goWebActivity(mContext, url);
                        break;
                    case 4:
                        //我的订单
                        OrderListActivity.goOrderListActivity(mContext);
                        break;
                    case 5:
                        //我的预约
                        MyAppointmentActivity.goMyAppointmentActivity(mContext);
                        break;
                    case 6:
                        //我的卡包
                        CardBagActivity.goCardBagActivity(mContext);
                        break;
                    case 8:
                        //我的邀请
                        MyInvitationActivity.goMyInvitationActivity(mContext);
                        break;
                    case 9:
                        //意见反馈
                        FeedBackActivity.goFeedBackActivity(mContext);
                        break;
                    case 10:
                        //分享
                        share();
                        break;


                    default:
                        break;
                }
            }
        });
    }

    /**
     * Signing is allowed only when the stored auth flag is "true"; otherwise a toast asks for
     * real-name authentication first. Both branches pass the same user identity, real name and ID
     * card number from SPUtils, plus two empty strings.
     */
    private void goPKSDK() {
        if (SPUtils.getString("user_auth").equals("true")) {
            if (PKSDK.isInitSuccess()) {
                PKSDK.getInstance().signAndIssue(mContext,
                        "LHLYBAPP",
                        SPUtils.getString("user_identity"),
                        SPUtils.getString("user_name"),
                        SPUtils.getString("user_id_card"),
                        "", "", new DataCallBack() {
                            @Override
                            public void onPKSDKResult(String s) {
                                Log.d("PKSDKResult", s);
                            }

                            @Override
                            public void onPKSDKError(String s) {
                                Log.d("PKSDKError", s);
                                UIUtils.showToast(s);
                            }
                        });
            } else {
                // On first use the SDK is initialised with the application context and signing
                // proceeds at once. In this path results are ignored, and only errors are logged
                // and shown.
                PKSDK.init(mContext.getApplication(), "LHLYBAPP", true);
                PKSDK.getInstance().signAndIssue(mContext,
                        "LHLYBAPP",
                        SPUtils.getString("user_identity"),
                        SPUtils.getString("user_name"),
                        SPUtils.getString("user_id_card"),
                        "", "", new DataCallBack() {
                            @Override
                            public void onPKSDKError(String s) {
                                Log.d("PKSDKError", s);
                                UIUtils.showToast(s);
                            }

                            @Override
                            public void onPKSDKResult(String s) {

                            }
                        });
            }
        } else {
            UIUtils.showToast("请先实名认证");
        }
    }

    /**
     * Inflated with recyclerView as the parent but not attached, so the header gets the
     * RecyclerView's layout params while the adapter attaches it. The status bar is switched to
     * dark mode and the header is padded by setPaddingSmart.
     */
    private View getUserTopView() {
        View view = getLayoutInflater().inflate(R.layout.layout_head_view_user, recyclerView, false);
        StatusBarUtil.darkMode(getActivity());
        StatusBarUtil.setPaddingSmart(getActivity(), view);
        layout_user = view.findViewById(R.id.layout_user_info);
        setting = view.findViewById(R.id.iv_user_setting);
        user_head = view.findViewById(R.id.iv_user_head);
        user_name = view.findViewById(R.id.tv_user_name);
        user_id = view.findViewById(R.id.tv_user_id);
        user_auth_state = view.findViewById(R.id.tv_user_auth_state);
        setting.setOnClickListener(this);
        layout_user.setOnClickListener(this);
        return view;
    }

    /**
     * Sharing runs in two steps. The first ShareAction only opens a board with four platforms;
     * picking one builds a web link to HttpUrl.getWebUrl() + "share" with a title, thumbnail and
     * description, then starts a second ShareAction on that platform with mShareListener.
     */
    private void share() {
        new ShareAction(mContext)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMImage image = new UMImage(mContext, R.mipmap.share_icon);
                        String url = HttpUrl.getWebUrl() + "share";
                        UMWeb web = new UMWeb(url);
                        web.setTitle("漯易办");
                        web.setThumb(image);
                        web.setDescription("“漯易办”APP是以“智慧城市”建设为基础，以“善政、便民、兴业”为目标，为漯河市民精心打造的涵盖交通出行、电子证照、医疗、银行、政务等方面信息");
                        new ShareAction(mContext).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)//回调监听器
                                .share();
                    }
                })
                .open();
    }

    /**
     * A static nested class that holds the fragment only through a WeakReference, so the listener
     * handed to the share SDK does not itself keep the fragment reachable. Each callback except
     * onStart shows a toast naming the platform.
     */
    private static class CustomShareListener implements UMShareListener {
        private WeakReference<UserFragment> mActivity;

        private CustomShareListener(UserFragment fragment) {
            mActivity = new WeakReference<>(fragment);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            UIUtils.showToast(platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error message is written to the log and also appended to the toast text.
            Log.d("share",">>>>>>>>"+t.getMessage());
            UIUtils.showToast(platform + " 分享失败啦"+t.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UIUtils.showToast(platform + " 分享取消了");
        }
    }
}

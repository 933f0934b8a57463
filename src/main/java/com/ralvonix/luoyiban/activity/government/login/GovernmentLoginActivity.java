/*
 * Lets a user pick one of two account types on a tab strip, enter a phone number and password, and
 * sign in through a chain of five web requests. Each request is sent only from the success
 * callback of the one before it: a user token, then the user id, then the user details, then
 * saving the combined record, and last a password-grant token request. The access and refresh
 * tokens from that last request are stored and the screen closes. The fields usertype, phone,
 * password and accountguid carry values between these steps, so they must be set before the step
 * that reads them. A non-200 status stops the chain with a toast, while a request error is only
 * logged.
 */
package com.ralvonix.luoyiban.activity.government.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.model.government.AuthTokenBean;
import com.ralvonix.luoyiban.model.government.UserInfoDetailBean;
import com.ralvonix.luoyiban.model.government.UserInfoIdBean;
import com.ralvonix.luoyiban.model.government.UserTokenBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.GovernmentProtocol;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.ScaleTransitionPagerTitleView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GovernmentLoginActivity extends BaseTitleBarActivity {

    private static final String TAG = GovernmentLoginActivity.class.getSimpleName();
    @BindView(R.id.indicator_type)
    MagicIndicator magicIndicator;
    @BindView(R.id.et_government_phone)
    EditText etPhone;
    @BindView(R.id.et_government_password)
    EditText etPassword;
    @BindView(R.id.tv_government_login)
    TextView tvGovernmentLogin;
    @BindView(R.id.layout_government_register)
    LinearLayout layoutGovernmentRegister;
    /**
     * Account type sent with the token, user-id and save requests and mirrored into shared
     * preferences under "government_user_type". It starts as PERSONAL_TYPE and is changed only by
     * the tab click listener.
     */
    private String usertype = PERSONAL_TYPE;
    private static final String[] TITLE_TYPE = new String[]{"个人用户", "法人用户"};
    /**
     * The order of this list sets the tab indexes, so index 0 is the personal tab. The click
     * handler compares each tab's text against the first title.
     */
    private List<String> typeList = Arrays.asList(TITLE_TYPE);
    private KeyBoardUtils keyBoardUtils;
    //显示哪个控件要获取焦点
    private int showType = 0;
    private static final int NAME = 1;
    private static final int PASSWORD = 2;
    private Context context;
    private GovernmentProtocol governmentProtocol;
    private String phone;
    private String password;
    /**
     * Filled from the user-id response in getUserInfo and read later by getSaveUserInfo. It stays
     * null until that response arrives.
     */
    private Long accountguid;
    /**
     * Codes sent to the server as usertype: PERSONAL_TYPE for the first tab and LEGAL_TYPE for the
     * second.
     */
    public static final String PERSONAL_TYPE = "20";
    public static final String LEGAL_TYPE = "10";

    public static void goGovernmentLoginActivity(Context context) {
        context.startActivity(new Intent(context, GovernmentLoginActivity.class));
    }

    @Override
    protected void initView() {
        // Must be assigned before initMagicIndicator, because the navigator and the keyboard calls
        // use this field.
        context = this;
        initMagicIndicator();
        mBaseLoadService.showSuccess();
    }


    /**
     * 标题选择框初始化
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the two titles evenly across the strip instead of making it scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return typeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(typeList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#2875F6"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No pager is attached to the indicator, so the click drives it by hand.
                        // onPageSelected updates the title colors, and onPageScrolled with offset
                        // 0 moves the line under the tapped tab.
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0, 0);
                        Log.d(TAG, "标题" + typeList.get(index));
                        // For example, tapping index 1 gives "法人用户", which fails this test: the
                        // register link is hidden and usertype becomes LEGAL_TYPE. Only the
                        // personal tab shows the register link.
                        if (TextUtils.equals(typeList.get(index), "个人用户")) {
                            layoutGovernmentRegister.setVisibility(View.VISIBLE);
                            usertype = PERSONAL_TYPE;
                        } else {
                            layoutGovernmentRegister.setVisibility(View.GONE);
                            usertype = LEGAL_TYPE;
                        }
                        // Persisted on every tap so the stored type always matches the selected
                        // tab.
                        SPUtils.putString("government_user_type", usertype);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#2875F6"));
                indicator.setRoundRadius(2);
                // MODE_EXACTLY draws the line at the fixed 20dp width set above rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void setEditText() {
        setNameNoFocus();
        setPasswordNoFocus();

        keyBoardUtils = new KeyBoardUtils(this);
        keyBoardUtils.setListener(new KeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                switch (showType) {
                    case NAME:
                        etPhone.setFocusable(true);
                        etPhone.setFocusableInTouchMode(true);
                        etPhone.setCursorVisible(true);
                        etPhone.requestFocus();
                        break;
                    case PASSWORD:
                        etPassword.setFocusable(true);
                        etPassword.setFocusableInTouchMode(true);
                        etPassword.setCursorVisible(true);
                        etPassword.requestFocus();
                        break;
                }
            }

            @Override
            public void keyBoardHide(int height) {

                setNameNoFocus();
                setPasswordNoFocus();
            }
        });
        RxView.clicks(etPhone).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                KeyBoardUtils.openKeybord(etPhone, context);
                showType = NAME;
            }
        });

        RxView.clicks(etPassword).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                KeyBoardUtils.openKeybord(etPassword, context);
                showType = PASSWORD;
            }
        });
    }

    /**
     * Receives both bound clicks from the view binding and branches on the view id.
     */
    @OnClick({R.id.tv_government_login, R.id.layout_government_register})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_government_login:
                loginOnClick();
                break;
            case R.id.layout_government_register:
                GovernmentRegisterActivity.goGovernmentRegisterActivity(context);
                break;
        }
    }


    private void loginOnClick() {
        // Trimming means input made only of spaces counts as empty below. The values are kept in
        // fields because getSaveUserInfo and getToken read them later.
        phone = etPhone.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        // The phone is checked first, so when both inputs are empty only the phone toast appears.
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast(R.string.noPhoneNumber);
        } else if (TextUtils.isEmpty(password)) {
            UIUtils.showToast(R.string.noPassword);
        } else {
            getUserToken(phone, password);
        }
    }


    @Override
    protected void initData() {
        governmentProtocol = new GovernmentProtocol();
        // Writes the initial personal type so the preference is set even if no tab is ever tapped.
        SPUtils.putString("government_user_type", usertype);
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected String getContentTitle() {
        return "";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_government_login;
    }


    /**
     * 获取用户凭证
     */
    private void getUserToken(String phone, String password) {
        // Each request in this chain follows the same pattern: build a flat map, copy it into a
        // JSONObject, and wrap that object under "params" next to a fixed "token" entry.
        Map<String, String> params = new HashMap<>();
        params.put("usertype", usertype);
        params.put("username", phone);
        params.put("password", password);
        JSONObject userParams = new JSONObject();
        for (String key : params.keySet()) {
            try {
                // If a put throws, the stack trace is printed and that key is left out of the
                // request body.
                userParams.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", "YOUR_WEBSERVICE_TOKEN");
        requestParams.put("params", userParams);
        // Results are observed on the main thread because the callbacks show toasts, and the last
        // step finishes the activity.
        governmentProtocol.getUserToken(requestParams).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d(TAG, "userToken=======");
                UserTokenBean userTokenBean = JsonParser.fromJson(s, UserTokenBean.class);
                // Success needs both status code 200 and this exact text. A 200 with any other
                // text shows the server's text instead. A non-200 status shows the generic error
                // string.
                if (userTokenBean.getStatus().getCode() == 200) {
                    if (userTokenBean.getCustom().getText().equals("获取token成功")) {
                        // The access token from this response authorizes both the id and the
                        // detail requests that follow.
                        getUserInfo(userTokenBean.getCustom().getAccessToken());
                    } else {
                        UIUtils.showToast(userTokenBean.getCustom().getText());
                    }
                } else {
                    UIUtils.showToast(R.string.not_error);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request is only logged, so the chain stops with no message shown to the
                // user.
                Log.d(TAG, "userToken=======" + throwable.toString());
            }
        });
    }


    /**
     * 获取用户id
     */
    private void getUserInfo(String accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put("token", accessToken);
        params.put("usertype", usertype);
        JSONObject userParams = new JSONObject();
        for (String key : params.keySet()) {
            try {
                userParams.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", "YOUR_WEBSERVICE_TOKEN");
        requestParams.put("params", userParams);
        governmentProtocol.getUserInfoID(requestParams).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d(TAG, "用户id=======" + s);
                UserInfoIdBean userInfoIdBean = JsonParser.fromJson(s, UserInfoIdBean.class);
                if (userInfoIdBean.getStatus().getCode() == 200) {
                    // Stored before the detail request so it is already set when getSaveUserInfo
                    // builds its map.
                    accountguid = userInfoIdBean.getCustom().getUserId();
                    getUserInfoDetail(accessToken);
                } else {
                    UIUtils.showToast(R.string.not_error);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d(TAG, "用户id错误=======" + throwable.toString());
            }
        });
    }


    /**
     * 获取用户详情
     */
    private void getUserInfoDetail(String accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put("token", accessToken);
        JSONObject userParams = new JSONObject();
        for (String key : params.keySet()) {
            try {
                userParams.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", "YOUR_WEBSERVICE_TOKEN");
        requestParams.put("params", userParams);
        governmentProtocol.getUserInfoDetail(requestParams).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d(TAG, "用户详细信息=======" + s);
                UserInfoDetailBean userInfoDetailBean = JsonParser.fromJson(s, UserInfoDetailBean.class);
                if (userInfoDetailBean.getStatus().getCode() == 200) {
                    // The id code and display name are forwarded and sent in the save request as
                    // idnumber and loginid.
                    getSaveUserInfo(userInfoDetailBean.getCustom().getIdCode(), userInfoDetailBean.getCustom().getDisplayName());
                } else {
                    UIUtils.showToast(R.string.not_error);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d(TAG, "用户详细信息错误=======" + throwable.toString());
            }
        });
    }


    /**
     * 保存用户信息
     */
    private void getSaveUserInfo(String idCode, String displayName) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns the Long id into its decimal text; it was set in getUserInfo
        // earlier in the chain.
        params.put("accountguid", String.valueOf(accountguid));
        params.put("idnumber", idCode);
        params.put("loginid", displayName);
        // Phone and password come from the fields set in loginOnClick, not from method parameters.
        params.put("mobile", phone);
        params.put("password", password);
        params.put("usertype", usertype);
        JSONObject userParams = new JSONObject();
        for (String key : params.keySet()) {
            try {
                userParams.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", "YOUR_WEBSERVICE_TOKEN");
        requestParams.put("params", userParams);
        governmentProtocol.getSaveUserInfo(requestParams).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d(TAG, "保存用户信息=======" + s);
                // The save response is read with the same bean type as the user-id response, and
                // its custom code decides the outcome.
                UserInfoIdBean userInfoIdBean = JsonParser.fromJson(s, UserInfoIdBean.class);
                if (userInfoIdBean.getStatus().getCode() == 200) {
                    // If the status is 200 but the custom code is not 1, the chain ends here with
                    // no toast and no token request.
                    if (userInfoIdBean.getCustom().getCode() == 1) {
                        getToken(phone, password);
                    }
                } else {
                    UIUtils.showToast(R.string.not_error);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d(TAG, "保存用户信息错误=======" + throwable.toString());
            }
        });

    }

    /**
     * 获取token
     */
    private void getToken(String phone, String password) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("client_id", "YOUR_CLIENT_ID");
        requestParams.put("client_secret", "YOUR_CLIENT_SECRET");
        // OAuth 2.0 resource-owner password grant: the client credentials plus the user's own
        // phone and password, with scope "zwdt".
        requestParams.put("grant_type", "password");
        requestParams.put("scope", "zwdt");
        requestParams.put("username", phone);
        requestParams.put("password", password);

        governmentProtocol.getToken(requestParams).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d(TAG, "oauth2=======");
                // No status is checked here. Whatever access and refresh tokens parse from the
                // body are stored, and success is reported.
                AuthTokenBean authTokenBean = JsonParser.fromJson(s, AuthTokenBean.class);
                SPUtils.putString("government_access_token", authTokenBean.getAccess_token());
                SPUtils.putString("government_refresh_token", authTokenBean.getRefresh_token());
                UIUtils.showToast("登录成功");
                // Closes the login screen once the tokens are saved, returning to whichever screen
                // started it.
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d(TAG, throwable.toString());
            }
        });
    }

    private void setNameNoFocus() {
        etPhone.setFocusable(false);
        etPhone.setFocusableInTouchMode(false);
        etPhone.setCursorVisible(false);
    }

    private void setPasswordNoFocus() {
        etPassword.setFocusable(false);
        etPassword.setFocusableInTouchMode(false);
        etPassword.setCursorVisible(false);
    }

}

/*
 * Runs a login screen with two forms that share one login button: phone plus password, and phone
 * plus SMS code. Text watchers enable the button once either form has both of its fields filled.
 * onClick routes taps to toggling forms, requesting a code, logging in, registering, resetting a
 * password or starting an Alipay account authorization. Requests go through UserProtocol as
 * lifecycle-bound observables. A successful login stores the session in SPUtils, opens
 * MainActivity and posts refresh events. EventBus delivery is active between onCreate and
 * onDestroy.
 */
package com.ralvonix.luoyiban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.event.RegisterEvent;
import com.ralvonix.luoyiban.event.SignOutEvent;
import com.ralvonix.luoyiban.event.TokenPastEvent;
import com.ralvonix.luoyiban.event.UpdateUserInfoEvent;
import com.ralvonix.luoyiban.model.AuthResult;
import com.ralvonix.luoyiban.model.CodeMessageBean;
import com.ralvonix.luoyiban.model.user.UserInfo;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.DeviceIdUtil;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.utils.ToastUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 登录、注册
 */
public class LoginActivity extends BaseActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.ll_pwd_login)
    LinearLayout ll_pwd_login;
    @BindView(R.id.ll_code_login)
    LinearLayout ll_code_login;
    @BindView(R.id.et_pwd_phone)
    EditText et_phone;
    @BindView(R.id.et_pwd)
    EditText et_password;
    @BindView(R.id.et_code_phone)
    EditText et_code_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.iv_login_delete)
    ImageView iv_login_delete;
    @BindView(R.id.tv_code_login)
    TextView tv_code_login;
    @BindView(R.id.layout_title)
    RelativeLayout layout_title;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;

    /**
     * Created in initData, and every network call goes through it, so initData must run before any
     * click can be handled.
     */
    private UserProtocol userProtocol;
    private String phoneNumber, password;
    private KeyBoardUtils keyBoardUtils;
    private Context context;
    private String codePhoneNumber, code;
    private int showType = 0;
    /**
     * Resend lockout for the code button. It is created in initData and started only after the
     * server confirms the SMS was sent.
     */
    private TimeCount mCodeTime;
    /**
     * Sent as the login "type". login also compares against these two values to decide whether to
     * send the password or the code.
     */
    private String typePassword = "mmyz";
    private String typeCode = "dxyz";
    public static final int PHONE = 1;
    public static final int PASSWORD = 2;
    /**
     * Tracks which form is shown: 1 for the password form (the initial state) and 0 for the code
     * form. A tap on tv_login uses it to pick the login path.
     */
    private int index = 1;

    /**
     * The what value that tags the Alipay result message; handleMessage ignores every other value.
     */
    private static final int SDK_AUTH_FLAG = 1;
    /**
     * Built without an explicit Looper while the activity is constructed on the main thread, so
     * handleMessage runs there. It only logs the authorization outcome; nothing is stored or sent
     * to the server from here.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // resultStatus 为“9000”且 result_code 为“200”则代表授权成功
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Log.d(TAG, "授权成功" + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        Log.d(TAG, "授权失败" + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come before every line below because they read bound views. initData must also run
        // before any click so that userProtocol and mCodeTime exist.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive posts
        // only while the activity is alive.
        EventBus.getDefault().register(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, layout_title);
        context = this;
        initView();
        initData();
        initAddTextWatch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On a token-expired event, clears the stored token and user id by writing empty strings
     * rather than removing the keys.
     */
    @Subscribe
    public void reLogin(TokenPastEvent event) {
        SPUtils.putString("user_token", "");
        SPUtils.putString("user_identity", "");
    }

    /**
     * Closes the login screen when a RegisterEvent is posted.
     */
    @Subscribe
    public void registerClose(RegisterEvent event) {
        finish();
    }

    private void initView() {
        // index starts at 1, so the password form is shown and the toggle label offers
        // phone-number login.
        tv_code_login.setText(R.string.phone_number_login);
    }

    private void setEditText() {
        setPhoneNoFocus();
        setPasswordNoFocus();
        keyBoardUtils = new KeyBoardUtils(this);
        keyBoardUtils.setListener(new KeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                switch (showType) {
                    case PHONE:
                        et_phone.setFocusable(true);
                        et_phone.setFocusableInTouchMode(true);
                        et_phone.setCursorVisible(true);
                        et_phone.requestFocus();
                        break;
                    case PASSWORD:
                        et_password.setFocusable(true);
                        et_password.setFocusableInTouchMode(true);
                        et_password.setCursorVisible(true);
                        et_password.requestFocus();
                        break;
                }
            }

            @Override
            public void keyBoardHide(int height) {
                setPhoneNoFocus();
                setPasswordNoFocus();
            }
        });
        RxTextView.textChanges(et_phone)
                .compose(bindToLifecycle())
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // 判断是否有内容，有内容显示清除按钮
                    if (!TextUtils.isEmpty(s)) {
                        iv_login_delete.setVisibility(View.VISIBLE);
                    } else {
                        iv_login_delete.setVisibility(View.GONE);
                    }
                });
        RxView.clicks(iv_login_delete)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // 清除电话号码
                    et_phone.setText("");
                });
        RxView.clicks(et_phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        KeyBoardUtils.openKeybord(et_phone, context);
                        showType = PHONE;
                    }
                });
        RxView.clicks(et_password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        KeyBoardUtils.openKeybord(et_password, context);
                        showType = PASSWORD;
                    }
                });
    }

    private void setPhoneNoFocus() {
        et_phone.setFocusable(false);
        et_phone.setFocusableInTouchMode(false);
        et_phone.setCursorVisible(false);
    }

    private void setPasswordNoFocus() {
        et_password.setFocusable(false);
        et_password.setFocusableInTouchMode(false);
        et_password.setCursorVisible(false);
    }

    private void initData() {
        userProtocol = new UserProtocol();
        // 60000 ms in total with a 1000 ms tick, so the code button stays locked for one minute
        // after a successful send.
        mCodeTime = new TimeCount(60000, 1000);
    }

    private void initAddTextWatch() {
        // One shared watcher re-checks all four fields on any change, so the button state never
        // depends on which field was edited.
        InputChange change = new InputChange();
        et_phone.addTextChangedListener(change);
        et_password.addTextChangedListener(change);
        et_code_phone.addTextChangedListener(change);
        et_code.addTextChangedListener(change);
    }

    class InputChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The clear icon follows only the password form's phone field.
            if (et_phone.length() > 0) {
                iv_login_delete.setVisibility(View.VISIBLE);
            } else {
                iv_login_delete.setVisibility(View.GONE);
            }
            // The button enables when either form is complete, whichever form is visible. For
            // example, with phone and password filled while the code form is shown, the button is
            // enabled, and onClick then validates the visible form's fields.
            if ((et_phone.length() > 0 && et_password.length() > 0) || (et_code_phone.length() > 0 && et_code.length() > 0)) {
                tv_login.setEnabled(true);
                tv_login.setClickable(true);
                tv_login.setBackgroundResource(R.drawable.bg_tv);
                tv_login.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv_login.setEnabled(false);
                tv_login.setClickable(false);
                tv_login.setBackgroundResource(R.drawable.grey_blue_edit_bg);
                tv_login.setTextColor(Color.parseColor("#ffffff"));
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Single entry point for the screen's taps; every listed id must exist in the layout for
     * binding to succeed.
     */
    @OnClick({R.id.layout_back, R.id.tv_code_login, R.id.iv_ali_login, R.id.tv_forget_pwd, R.id.tv_get_code, R.id.tv_login, R.id.tv_register, R.id.iv_login_delete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                back();
                break;
            case R.id.iv_login_delete:
                et_phone.setText("");
                break;
            case R.id.tv_code_login:
                // Swaps the visible form and flips index. The label always names the form the user
                // would switch to.
                if (index == 1) {
                    ll_code_login.setVisibility(View.VISIBLE);
                    ll_pwd_login.setVisibility(View.GONE);
                    tv_get_code.setFocusable(true);
                    tv_get_code.setClickable(true);
                    tv_code_login.setText(R.string.password_login);
                    index = 0;
                } else {
                    ll_code_login.setVisibility(View.GONE);
                    ll_pwd_login.setVisibility(View.VISIBLE);
                    tv_code_login.setText(R.string.phone_number_login);
                    index = 1;
                }
                break;
            case R.id.iv_ali_login:
                authAliLogin();
                break;
            case R.id.tv_forget_pwd:
                goForgetPwdPage();
                break;
            case R.id.tv_get_code:
                onClickGetCode();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login:
                // index decides which form's fields are validated and sent, regardless of which
                // fields happen to be filled.
                if (index == 0) {
                    onCodeClickLogin();
                } else {
                    onPwdClickLogin();
                }
                break;
        }
    }

    private void authAliLogin() {
        // AuthTask.authV2 blocks until the user finishes in Alipay, so it runs on a new thread.
        // The result map reaches mHandler as msg.obj.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                String orderInfo = "apiname=com.alipay.account.auth&app_id=YOUR_ALIPAY_APP_ID&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=YOUR_ALIPAY_PID&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=34565767454&sign=YOUR_SIGN";
                AuthTask authTask = new AuthTask(LoginActivity.this);
                Map<String, String> result = authTask.authV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 授权在子线程中执行，结果通过 mHandler 回到主线程
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    private void goForgetPwdPage() {
        startActivity(new Intent(this, ForgetPwdActivity.class));
        overridePendingTransition(R.anim.tran_right_in, R.anim.scale_small_out);
    }

    private void onClickGetCode() {
        // Only checks for an empty number; the number's format is left to the server.
        codePhoneNumber = et_code_phone.getText().toString().trim();
        if (TextUtils.isEmpty(codePhoneNumber)) {
            ToastUtils.showShortToast(this, R.string.noPhoneNumber);
        } else {
            getCode(codePhoneNumber);
        }
    }

    private void onCodeClickLogin() {
        // Trimmed values are checked in order, number then code, and only the first missing field
        // gets a toast. The password argument is passed as an empty string.
        codePhoneNumber = et_code_phone.getText().toString().trim();
        code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(codePhoneNumber)) {
            ToastUtils.showShortToast(this, R.string.noPhoneNumber);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(this, R.string.noCode);
        } else {
            login(codePhoneNumber, code, "", typeCode);
        }
    }

    private void onPwdClickLogin() {
        phoneNumber = et_phone.getText().toString().trim();
        password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShortToast(this, R.string.noPhoneNumber);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(this, R.string.noPassword);
        } else {
            login(phoneNumber, "", password, typePassword);
        }
    }

    /**
     * 获取手机验证码
     *
     * @param phoneNumbers 手机号码
     */
    private void getCode(String phoneNumbers) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("phoneNumber", phoneNumbers);
        // type is fixed at 1, and the device id is sent as UDID alongside the number.
        requestParams.put("type", 1);
        requestParams.put("UDID", DeviceIdUtil.getDeviceId(this));
        userProtocol.getPhoneCode(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("codeData", s);
                        CodeMessageBean codeBean = JsonParser.fromJson(s, CodeMessageBean.class);
                        // The countdown starts only when the outer code is 200 and the inner data
                        // code is SUCCESS. Any other inner code shows the server's message, and a
                        // non-200 outer code shows nothing.
                        if (200 == codeBean.getCode()) {
                            if ("SUCCESS".equals(codeBean.getData().getCode())) {
                                mCodeTime.start();
                                UIUtils.showToast("验证码发送成功");
                            } else {
                                UIUtils.showToast(codeBean.getData().getMsg());
                            }

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JsonParser.fromError(throwable, LoginActivity.this);
                    }
                });
    }

    /**
     * Drives the code button during the resend lockout. Each tick disables the button and shows
     * the whole seconds left; onFinish restores the label and re-enables it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tv_get_code.setText(R.string.getvercode);
            tv_get_code.setTextColor(getResources().getColor(R.color.white));
            tv_get_code.setBackgroundResource(R.drawable.shape_blue_order);
            tv_get_code.setEnabled(true);
            tv_get_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates, so 45999 ms left shows (45).
            tv_get_code.setText(getResources().getString(R.string.getvercode_new) + "(" + millisUntilFinished / 1000 + ")");
            tv_get_code.setTextColor(getResources().getColor(R.color.gray));
            tv_get_code.setClickable(false);
            tv_get_code.setEnabled(false);
        }
    }

    /**
     * 登录
     *
     * @param phone    号码
     * @param code     验证码
     * @param pwd      密码
     * @param loginType 登录方式
     */
    private void login(String phone, String code, String pwd, String loginType) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("phoneNumber", phone);
        // Only the field matching loginType is added, so the caller's empty placeholder for the
        // other field never reaches the request.
        if (loginType.equals(typeCode)) {
            requestParams.put("yzCode", code);
        }
        if (loginType.equals(typePassword)) {
            requestParams.put("password", pwd);
        }
        requestParams.put("source", "Android");
        requestParams.put("type", loginType);
        userProtocol.getUserLogins(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                           @Override
                           public void call(String s) {
                               UserInfo userInfo;
                               // 响应中含有 token，不输出内容
                               Log.d("loginData", "login response received");
                               userInfo = JsonParser.fromJson(s, UserInfo.class);
                               // A non-200 code does nothing. A loginCode of ERROR shows the
                               // message. Otherwise the message is shown, and the session is saved
                               // only when user info is present.
                               if (userInfo.getCode() == 200) {
                                   if (userInfo.getData().getLoginCode().equals("ERROR")) {
                                       UIUtils.showToast(userInfo.getData().getLoginMsg());
                                   } else {
                                       if (userInfo.getData().getUserInfo() != null) {
                                           saveUserInfo(userInfo.getData());
                                           UIUtils.showToast(userInfo.getData().getLoginMsg());
                                       } else {
                                           UIUtils.showToast(userInfo.getData().getLoginMsg());
                                       }
                                   }
                               }
                           }
                       }, new Action1<Throwable>() {
                           @Override
                           public void call(Throwable throwable) {
                               Log.e(TAG, "call: ===" + throwable.toString());
                               // Errors are logged and then passed to JsonParser.fromError
                               // together with this activity.
                               JsonParser.fromError(throwable, LoginActivity.this);
                           }
                       }
                );
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(UserInfo.DataBean userInfo) {
        // Stores the session, then opens MainActivity, posts SignOutEvent and UpdateUserInfoEvent,
        // and closes login. Values joined with "" are stored as the text "null" when their getter
        // returns null; the others are stored as returned.
        SPUtils.putString("user_token", userInfo.getToken());
        SPUtils.putString("user_identity", userInfo.getUserInfo().getId());
        SPUtils.putString("user_code", userInfo.getUserInfo().getUserCode());
        SPUtils.putString("uavatar", userInfo.getUserInfo().getHendImg() + "");
        SPUtils.putString("uname", userInfo.getUserInfo().getNickName() + "");
        SPUtils.putString("user_name", userInfo.getUserInfo().getUserName() + "");
        SPUtils.putString("phone_number", userInfo.getUserInfo().getPhoneNumber());
        SPUtils.putString("user_auth", userInfo.getUserInfo().getAuthen());
        SPUtils.putString("user_id_card", userInfo.getUserInfo().getIdCard() + "");
        startActivity(new Intent(this, MainActivity.class));
        EventBus.getDefault().post(new SignOutEvent());
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        finish();
    }

    private void back() {
        // Leaving without logging in also returns to MainActivity, with the exit extra set to "1",
        // and posts SignOutEvent before closing.
        startActivity(new Intent(this, MainActivity.class).putExtra("exit", "1"));
        EventBus.getDefault().post(new SignOutEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back goes through back(), so it behaves the same as the title bar's back button.
        back();
    }

}

/*
 * Runs the phone-number sign-up screen. The register button turns active only while the phone,
 * code and password fields all hold text. The get-code link asks the server for an SMS code and
 * then starts a 60-second countdown that locks the link. The register button checks the fields and
 * posts them. Both requests go through UserProtocol, are observed on the main thread and are bound
 * to the activity lifecycle before their JSON reply is parsed. A successful registration saves the
 * returned session to SPUtils, posts three EventBus events and opens MainActivity.
 */
package com.ralvonix.luoyiban.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.event.RegisterEvent;
import com.ralvonix.luoyiban.event.SignOutEvent;
import com.ralvonix.luoyiban.event.UpdateUserInfoEvent;
import com.ralvonix.luoyiban.model.CodeMessageBean;
import com.ralvonix.luoyiban.model.user.UserInfo;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.DeviceIdUtil;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToastUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RegisterActivity extends BaseTitleBarActivity {

    @BindView(R.id.et_register_phone)
    EditText et_register_phone;
    @BindView(R.id.et_register_code)
    EditText et_register_code;
    @BindView(R.id.et_register_set_pwd)
    EditText et_register_set_pwd;
    @BindView(R.id.tv_register_get_code)
    TextView tv_get_code;
    @BindView(R.id.iv_register_eye)
    ImageView iv_register_eye;
    @BindView(R.id.et_register_invite_code)
    EditText et_invite_code;
    @BindView(R.id.tv_register_btn)
    TextView tv_register;
    /**
     * Counts down 60000 ms in 1000 ms steps; it is started only after the server confirms that a
     * code was sent.
     */
    private RegisterTimeCount mCodeTime;
    /**
     * Last trimmed values read by the click handlers; each click overwrites them, and they are
     * passed on as arguments rather than read back later.
     */
    private String phone;
    private String code;
    private String password;
    private UserProtocol userProtocol;

    @Override
    protected void initView() {
        initAddTextWatch();
    }

    @Override
    protected void initData() {
        // Switches the base load service to its success state right away, since no request has to
        // finish before the form is shown.
        mBaseLoadService.showSuccess();
        // getCode and register both use this instance, and getCode also starts mCodeTime, so both
        // must be created here before any tap reaches those handlers.
        userProtocol = new UserProtocol();
        //定义计时器
        mCodeTime = new RegisterTimeCount(60000, 1000);
    }

    @Override
    protected String getContentTitle() {
        return null;
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_regist;
    }

    /**
     * One shared watcher serves the three required fields; the invite-code field is not watched,
     * so leaving it empty never disables the button.
     */
    private void initAddTextWatch() {
        InputChange inputChange = new InputChange();
        et_register_phone.addTextChangedListener(inputChange);
        et_register_code.addTextChangedListener(inputChange);
        et_register_set_pwd.addTextChangedListener(inputChange);
    }

    /**
     * Recomputes the register button's state on every edit of any watched field, no matter which
     * field changed.
     */
    class InputChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //不为空改变
            if (et_register_phone.length() > 0 && et_register_code.length() > 0 && et_register_set_pwd.length() > 0) {
                // Length counts spaces, so a field holding only spaces enables the button even
                // though onClickComplete rejects it after trimming.
                tv_register.setEnabled(true);
                tv_register.setClickable(true);
                tv_register.setBackgroundResource(R.drawable.bg_tv);
                tv_register.setTextColor(Color.parseColor("#ffffff"));
            } else {
                // A single empty watched field greys the button, e.g. phone "138", empty code and
                // password "abc" gives disabled; only the background differs between states, since
                // the text stays white in both.
                tv_register.setEnabled(false);
                tv_register.setClickable(false);
                tv_register.setBackgroundResource(R.drawable.grey_blue_edit_bg);
                tv_register.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Dispatches the four bound views by id; the binding class gives each one a debouncing
     * listener that calls this method with the tapped view.
     */
    @OnClick({R.id.iv_register_eye, R.id.tv_protocol, R.id.tv_register_btn, R.id.tv_register_get_code})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_register_eye:
                setPasswordVisibility();
                break;
            case R.id.tv_protocol:
                // Opens the agreement page at WEB_REGISTER with "token=" and the stored user_token
                // appended, the same key goHomePage writes after sign-up.
                WebActivity.goWebActivity(this, Constants.WEB_REGISTER + "token="
                        + SPUtils.getString("user_token"));
                break;
            case R.id.tv_register_btn:
                onClickComplete();
                break;
            case R.id.tv_register_get_code:
                onClicksecurity();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the eye icon's selected state as the toggle, where selected means the password is
     * shown; each tap flips that state and swaps the field between the hidden and visible password
     * input types.
     */
    private void setPasswordVisibility() {
        if (iv_register_eye.isSelected()) {
            iv_register_eye.setSelected(false);
            et_register_set_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            iv_register_eye.setSelected(true);
            // The class flag is combined with the visible-password variation, as when hiding.
            et_register_set_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    /**
     * Reads and trims the phone field; an empty number only shows a toast, and no request is made.
     */
    private void onClicksecurity() {
        phone = et_register_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast(R.string.noPhoneNumber);
        } else {
            getCode(phone);
        }
    }

    /**
     * Sends the phone number, type 0 and the device id from DeviceIdUtil to request an SMS code.
     */
    private void getCode(String phone) {
        RequestParams params = new RequestParams();
        params.put("phoneNumber", phone);
        params.put("type", 0);
        params.put("UDID", DeviceIdUtil.getDeviceId(this));
        userProtocol.getPhoneCode(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("data", s + "");
                        CodeMessageBean questBean = JsonParser.fromJson(s, CodeMessageBean.class);
                        // The countdown starts only when the outer code is 200 and the inner data
                        // code is exactly "SUCCESS". Any other inner code shows the server's
                        // message. A non-200 outer code ends the callback with no toast and no
                        // timer.
                        if (200 == questBean.getCode()) {
                            if ("SUCCESS".equals(questBean.getData().getCode())) {
                                mCodeTime.start();
                                UIUtils.showToast("验证码发送成功");
                            } else {
                                UIUtils.showToast(questBean.getData().getMsg());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request or parsing failures go to JsonParser.fromError with this
                        // activity; the timer is not started, so the link stays tappable.
                        JsonParser.fromError(throwable, RegisterActivity.this);
                    }
                });
    }

    /**
     * Checks phone, then code, then password after trimming, and stops at the first empty one with
     * its own toast, so each tap shows at most one message.
     */
    private void onClickComplete() {
        phone = et_register_phone.getText().toString().trim();
        code = et_register_code.getText().toString().trim();
        password = et_register_set_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, R.string.noPhoneNumber);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(this, R.string.noCode);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(this, R.string.noPassword);
            return;
        }
        register(phone, code, password);
    }

    private void register(String phone, String smsCode, String password) {

        // Source is fixed to "Android"; the invite code is read and trimmed here rather than
        // passed in, and it is sent even when empty.
        RequestParams params = new RequestParams();
        params.put("phoneNumber", phone);
        params.put("yzCode", smsCode);
        params.put("password", password);
        params.put("source", "Android");
        params.put("inviteCode", et_invite_code.getText().toString().trim());


        userProtocol.getUserRegister(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        UserInfo userInfo = JsonParser.fromJson(s, UserInfo.class);
                        // Under an outer 200, only a registCode of exactly "ERROR" counts as
                        // failure; any other value, including null, counts as success and opens
                        // the home page.
                        if (userInfo.getCode() == 200) {
                            if ("ERROR".equals(userInfo.getData().getRegistCode())) {
                                UIUtils.showToast(userInfo.getData().getRegistMessage());
                            } else {
                                goHomePage(userInfo.getData());
                            }
                        } else {
                            UIUtils.showToast(userInfo.getData().getRegistMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every error, whatever its cause, shows the single not_error string.
                        UIUtils.showToast(R.string.not_error);
                    }
                });
    }

    /**
     * Stores the new session under fixed SPUtils keys; user_token is the same key the agreement
     * link appends to its URL.
     */
    private void goHomePage(UserInfo.DataBean data) {
        SPUtils.putString("user_token", data.getToken());
        SPUtils.putString("user_identity", data.getUserInfo().getId());
        SPUtils.putString("user_code", data.getUserInfo().getUserCode());
        // Appending an empty string stores a null avatar or nickname as the text "null" instead of
        // null.
        SPUtils.putString("uavatar", data.getUserInfo().getHendImg() + "");
        SPUtils.putString("uname", data.getUserInfo().getNickName() + "");
        SPUtils.putString("phone_number", data.getUserInfo().getPhoneNumber());
        SPUtils.putString("user_auth", data.getUserInfo().getAuthen());
        UIUtils.showToast(data.getRegistMessage());
        // The three events are posted before MainActivity is started, and this activity is not
        // finished here.
        EventBus.getDefault().post(new RegisterEvent());
        EventBus.getDefault().post(new SignOutEvent());
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        startActivity(new Intent(this, MainActivity.class));
    }


    /**
     * 验证码计时器
     */
    class RegisterTimeCount extends CountDownTimer {

        public RegisterTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left through integer division, e.g. 45900 ms becomes "(45)". The
            // link is disabled again on every tick, so it cannot be tapped during the countdown.
            tv_get_code.setText(getResources().getString(R.string.getvercode_new) + "(" + millisUntilFinished / 1000 + ")");
            tv_get_code.setClickable(false);
            tv_get_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the link's text and re-enables it; the grey text colour set here is not
            // changed by onTick.
            tv_get_code.setText(R.string.getvercode);
            tv_get_code.setTextColor(getResources().getColor(R.color.my_969696));
            tv_get_code.setEnabled(true);
            tv_get_code.setClickable(true);
        }
    }
}

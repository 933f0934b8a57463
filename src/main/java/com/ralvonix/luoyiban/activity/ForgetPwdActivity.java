/*
 * Password-reset screen: the user enters a phone number, requests an SMS code, then enters the
 * code and a new password. One shared TextWatcher turns the complete button on only while all
 * three fields hold text, and a 60-second CountDownTimer locks the get-code button while it runs.
 * The code request sends the phone, type 2 and a device id. Completion sends phone, new password
 * and code; code 200 shows the server's message and closes the screen, and any other code shows
 * the response's msg.
 */
package com.ralvonix.luoyiban.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.CodeMessageBean;
import com.ralvonix.luoyiban.model.ForgetPasswordBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.DeviceIdUtil;
import com.ralvonix.luoyiban.utils.ToastUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.CommonActionBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 找回密码页面
 */
public class ForgetPwdActivity extends BaseTitleBarActivity {

    @BindView(R.id.common_bar)
    CommonActionBar common_bar;
    @BindView(R.id.et_forget_phone)
    EditText et_forget_phone;
    @BindView(R.id.tv_forget_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_forget_code)
    EditText et_forget_code;
    @BindView(R.id.et_set_pwd)
    EditText et_set_pwd;
    @BindView(R.id.iv_password_eye)
    ImageView iv_password_eye;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.layout_forget_pwd)
    LinearLayout layout_forget_pwd;
    /**
     * Created in initData with a 60000 ms span and 1000 ms ticks; it drives the get-code button
     * label.
     */
    private ForgetTimeCount mCodeTime;
    /**
     * These three fields are refreshed from the inputs on each click, so they hold the last values
     * sent.
     */
    private String phone;
    private String code;
    private String newPassword;
    private UserProtocol userProtocol;

    @Override
    protected String getContentTitle() {
        // No title is supplied; the layout's own CommonActionBar is used instead, and its left
        // image closes the screen.
        return null;
    }

    @Override
    protected void initView() {
        initAddTextWatch();
        common_bar.getImage_common_actionbar_Left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The complete button starts off; only the InputChange watcher turns it on.
        tv_complete.setClickable(false);
        tv_complete.setFocusable(false);
    }

    @Override
    protected void initData() {
        mBaseLoadService.showSuccess();
        userProtocol = new UserProtocol();

        mCodeTime = new ForgetTimeCount(60000, 1000);

    }

    @Override
    protected void onNetReload() {

    }

    /**
     * One watcher instance on all three fields, so an edit in any of them rechecks all three.
     */
    private void initAddTextWatch() {
        InputChange addText = new InputChange();
        et_forget_phone.addTextChangedListener(addText);
        et_forget_code.addTextChangedListener(addText);
        et_set_pwd.addTextChangedListener(addText);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_forget_pwd;
    }

    @OnClick({R.id.iv_password_eye, R.id.tv_forget_get_code, R.id.tv_complete})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_password_eye:
                setPasswordVisibility();
                break;
            case R.id.tv_forget_get_code:

                onClicksecurity();
                break;
            case R.id.tv_complete:
                onClickComplete();
                break;
            default:
                break;
        }
    }

    /**
     * The eye icon's selected state tracks visibility: selected shows the password as visible
     * text, and unselected brings back the masked text-password type.
     */
    private void setPasswordVisibility() {
        if (iv_password_eye.isSelected()) {
            iv_password_eye.setSelected(false);
            et_set_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            iv_password_eye.setSelected(true);
            et_set_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }


    /**
     * An empty trimmed phone shows a toast; otherwise the countdown starts before the request, so
     * the button locks whatever the result.
     */
    private void onClicksecurity() {

        phone = et_forget_phone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, R.string.noPhoneNumber);
        } else {
            mCodeTime.start();
            getCode(phone);
        }

    }

    /**
     * Sends phoneNumber, type 2 and the device id as UDID. A toast appears only when the code is
     * 200 and data.code equals "success"; any other reply shows nothing.
     */
    private void getCode(String phone) {
        mCodeTime.start();
        RequestParams params = new RequestParams();
        params.put("phoneNumber", phone);
        params.put("type", 2);
        params.put("UDID", DeviceIdUtil.getDeviceId(this));
        userProtocol.getPhoneCode(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("data", s + "");
                        CodeMessageBean codeBean = JsonParser.fromJson(s, CodeMessageBean.class);
                        if (200 == codeBean.getCode()) {
                            if ("success".equals(codeBean.getData().getCode())) {
                                UIUtils.showToast("验证码发送成功");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request errors go to JsonParser.fromError with this activity.
                        JsonParser.fromError(throwable, ForgetPwdActivity.this);
                    }
                });

    }

    /*
     * 完成修改密码
     */
    private void onClickComplete() {
        // All three inputs are trimmed and checked in order: phone, code, password; the first
        // empty one shows its own toast and nothing is sent.
        phone = et_forget_phone.getText().toString().trim();
        code = et_forget_code.getText().toString().trim();
        newPassword = et_set_pwd.getText().toString().trim();


        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, R.string.noPhoneNumber);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(this, R.string.noCode);
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showShortToast(this, R.string.noPassword);
        } else {
            forgetPassword(phone, code, newPassword);
        }
    }


    /**
     * getForgetPassword takes the password before the code, the reverse of this method's parameter
     * order.
     */
    private void forgetPassword(String phone, String code, String password) {
        userProtocol.getForgetPassword(phone, password, code)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("data", s + "");
                        ForgetPasswordBean passwordBean = JsonParser.fromJson(s, ForgetPasswordBean.class);
                        if (200 == passwordBean.getCode()) {
                            // On 200 the message inside data is shown and the screen closes;
                            // otherwise the top-level msg is shown and the user can retry.
                            UIUtils.showToast(passwordBean.getData().getMessage());
                            finish();
                        } else {
                            UIUtils.showToast(passwordBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure shows the generic not_error toast, unlike getCode, which
                        // passes errors to JsonParser.fromError.
                        UIUtils.showToast(R.string.not_error);
                    }
                });


    }

    class InputChange implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks the fields' current lengths rather than s; for example, phone "1", code ""
            // and password "x" keeps the button off.
            if ((et_forget_phone.length() > 0) && (et_forget_code.length() > 0) && (et_set_pwd.length() > 0)) {

                tv_complete.setEnabled(true);
                tv_complete.setClickable(true);

                tv_complete.setBackgroundResource(R.drawable.bg_tv);
                tv_complete.setTextColor(Color.parseColor("#ffffff"));


            } else {

                tv_complete.setEnabled(false);
                tv_complete.setClickable(false);

                tv_complete.setBackgroundResource(R.drawable.grey_blue_edit_bg);
                tv_complete.setTextColor(Color.parseColor("#ffffff"));

            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Countdown for the get-code button; it writes straight into the activity's tv_get_code.
     */
    class ForgetTimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         */
        public ForgetTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

            // Seconds are shown by integer division, so 59500 ms left shows "(59)"; the button
            // stays disabled on every tick.
            tv_get_code.setText(getResources().getString(R.string.getvercode_new) + "(" + l / 1000 + ")");
            tv_get_code.setClickable(false);
            tv_get_code.setEnabled(false);
        }

        @Override
        public void onFinish() {

            // Puts back the normal label and enables the button again, so a new code can be
            // requested.
            tv_get_code.setText(R.string.getvercode);
            tv_get_code.setEnabled(true);
            tv_get_code.setClickable(true);
        }
    }
}

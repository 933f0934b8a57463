/*
 * Runs a phone registration form and its exchange with the server through RegisterProtocol.
 * Tapping the code link checks the phone and requests an SMS code; when the server answers "true",
 * a 60-second countdown starts and disables the link. Tapping confirm checks the inputs locally,
 * then asks the server to verify the code, and only if that answers "true" does it send the
 * register request built from the values onClickRegister stored in fields. A non-empty register
 * reply closes this screen and opens RegisterSuccessActivity. Every request delivers its result on
 * the main thread and is bound to the activity lifecycle, and every failure is shown as a toast of
 * the error text.
 */
package com.ralvonix.luoyiban.activity.government.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.net.ErrorThrowable;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.RegisterProtocol;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.checkbox.SmoothCheckBox;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @描述 政务注册界面
 */

public class GovernmentRegisterActivity extends BaseTitleBarActivity {
    private static final String TAG = GovernmentRegisterActivity.class.getSimpleName();
    /**
     * Created in initData and started only after a successful code request; its callbacks change
     * tvRegisterGetCode, so it needs the views to be bound.
     */
    private GovernmentRegisterTimeCount mCodeTime;//计时器

    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;//手机号标题
    @BindView(R.id.et_government_phone)
    EditText etGovernmentPhone;//手机号
    @BindView(R.id.et_government_code)
    EditText etGovernmentCode;//验证码
    @BindView(R.id.tv_register_get_code)
    TextView tvRegisterGetCode;//获取验证码
    @BindView(R.id.tv_password_title)
    TextView tvPasswordTitle;//密码标题
    @BindView(R.id.et_government_password)
    EditText etGovernmentPassword;//设置密码
    @BindView(R.id.et_government_password_confirm)
    EditText etGovernmentPasswordConfirm;//密码二次验证
    @BindView(R.id.iv_auth_protocol_sure)
    SmoothCheckBox ivAuthProtocolSure;//是否同意授权
    @BindView(R.id.tv_auth_protocol)
    TextView tvAuthProtocol;//授权协议
    @BindView(R.id.bt_register_sure)
    Button btAuthSure;//确定按钮
    /**
     * Created in initData; the code, verify and register requests all go through this one
     * instance.
     */
    private RegisterProtocol registerProtocol;//服务器接口
    private Context context;
    /**
     * These four fields are written by onClickRegister (phone also by getCodeNumber) and read
     * later by getRegister, once the verify reply has arrived.
     */
    private String codeNumber;//验证码
    private String phone;//手机号
    private String password;//密码
    private String confirmPassword;//确认密码
    /**
     * 跳转到注册界面
     *
     * @param context
     */
    public static void goGovernmentRegisterActivity(Context context) {
        // A plain explicit intent with no extras; the screen starts with empty inputs.
        context.startActivity(new Intent(context, GovernmentRegisterActivity.class));
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.register);
    }

    @Override
    protected void initView() {
        // The content is shown at once because this screen loads nothing before the user types.
        mBaseLoadService.showSuccess();
        context = this;
        // Html.fromHtml renders the asterisk after the title in red to mark the field as required;
        // the password title below works the same way.
        String captchaTips = String.format("验证手机号<font color=\"#FF0000\">%s", "*");
        tvPhoneTitle.setText(Html.fromHtml(captchaTips));
        String confirmPasswordTips = String.format("密码设置<font color=\"#FF0000\">%s", "*");
        tvPasswordTitle.setText(Html.fromHtml(confirmPasswordTips));
    }

    @Override
    protected void initData() {
        registerProtocol = new RegisterProtocol();
        // 60,000 ms in total with a tick every 1,000 ms, so the link label counts down for about
        // one minute.
        mCodeTime = new GovernmentRegisterTimeCount(60*1000, 1000);//倒计时
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_government_register;
    }

    /**
     * Left empty because opening this screen fetches no data that could be reloaded.
     */
    @Override
    protected void onNetReload() {

    }

    @OnClick({R.id.tv_register_get_code, R.id.bt_register_sure})
    void onClick(View view) {
        // The code link and the confirm button both reach this method through the binding class,
        // which tells them apart by view id.
        switch (view.getId()) {
            case R.id.bt_register_sure:
                //注册
                onClickRegister();
                break;
            case R.id.tv_register_get_code:
                //获取验证码
                getCodeNumber();
                break;

        }
    }

    /**
     * 校验输入并注册
     */
    private void onClickRegister(){
        // Each input is trimmed, so a field holding only spaces counts as empty in the checks
        // below.
        phone = etGovernmentPhone.getText().toString().trim();
        codeNumber = etGovernmentCode.getText().toString().trim();
        password = etGovernmentPassword.getText().toString().trim();
        confirmPassword = etGovernmentPasswordConfirm.getText().toString().trim();

        // The checks run in order and return at the first failure, so the user sees one toast at a
        // time; for example, an empty phone hides a missing code.
        if (TextUtils.isEmpty(phone)){
            UIUtils.showToast(R.string.noPhoneNumber);
            return;
        }

        if (TextUtils.isEmpty(codeNumber)){
            UIUtils.showToast(R.string.noCode);
            return;
        }

        if (TextUtils.isEmpty(password)){
            UIUtils.showToast(R.string.noPassword);
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)){
            UIUtils.showToast(R.string.noConfirmPassword);
            return;
        }

        // This is an exact, case-sensitive comparison of the trimmed texts, so "abc" and "ABC" are
        // rejected as different.
        if (!password.equals(confirmPassword)){
            UIUtils.showToast(R.string.noSamePassword);
            return;
        }

        // The agreement box is checked only after all text inputs have passed.
        if (!ivAuthProtocolSure.isChecked()){
            UIUtils.showToast("同意授权协议才能注册哦");
            return;
        }

        // Nothing is registered here; getRegister runs only after the server confirms the code.
        getVeriftyCode(phone,codeNumber);//验证验证码

    }



    /**
     * 获取验证码
     */
    private void getCodeNumber(){
        // Only the phone is needed to request a code; it is also kept in the field that
        // getRegister reads later.
        phone = etGovernmentPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            UIUtils.showToast(R.string.noPhoneNumber);
            return;
        }
        getGovernmentCode(phone);//获取验证码数据
    }

    private void getGovernmentCode(String phone) {
        // The server replies with a string, and only the exact text "true" starts the countdown;
        // any other reply is only logged, and the link stays enabled.
        registerProtocol.getCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String code) {
                        Log.d(TAG, "验证码======="+code);
                        if (code.equals("true")){
                            mCodeTime.start();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "验证码错误======="+throwable.toString());
                        // Every failure is treated as an ErrorThrowable, and its getErrorJson text
                        // is shown to the user directly as the toast.
                        ErrorThrowable errorThrowable = (ErrorThrowable) throwable;
                        Log.d(TAG, "验证码错误提示======="+errorThrowable.getErrorJson());
                        UIUtils.showToast(errorThrowable.getErrorJson());
                    }
                });
    }

    /**
     * 向服务器校验验证码
     */
    private void getVeriftyCode(String phone, String codeNumber){
        // Only the exact reply "true" moves on to getRegister; any other reply is logged and the
        // user stays on the form with no message.
        registerProtocol.getVerifyMobile(phone,codeNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String code) {
                        Log.d(TAG, "验证验证码======="+code);
                        if (code.equals("true")){
                            getRegister();//注册
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "验证验证码错误======="+throwable.toString());
                        ErrorThrowable errorThrowable = (ErrorThrowable) throwable;
                        UIUtils.showToast(errorThrowable.getErrorJson());
                    }
                });
    }

    /**
     * 注册
     */
    private void getRegister(){
        // The request carries the keys mobile, captcha, passwd and passwdConfirm, filled from the
        // fields that onClickRegister set.
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("captcha", codeNumber);
        params.put("passwd", password);
        params.put("passwdConfirm", confirmPassword);
        registerProtocol.getRegister(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String code) {
                        Log.d(TAG, "注册信息======="+code);
                        // Any non-empty reply counts as success; an empty reply leaves the form
                        // open with no message.
                        if (!TextUtils.isEmpty(code)){
                            // This screen finishes before the success screen starts, so Back from
                            // that screen does not return to the form.
                            finish();
                            //跳转到注册成功界面
                            RegisterSuccessActivity.goRegisterSuccessActivity(context);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "注册信息错误======="+throwable.toString());
                        ErrorThrowable errorThrowable = (ErrorThrowable) throwable;
                        Log.d(TAG, "验证码错误提示======="+errorThrowable.getErrorJson());
                        UIUtils.showToast(errorThrowable.getErrorJson());
                    }
                });
    }

    //实现倒计时
    class GovernmentRegisterTimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public GovernmentRegisterTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division turns the remaining milliseconds into whole seconds; for example,
            // 42,700 ms shows "(42)". Each tick disables the link again.
            tvRegisterGetCode.setText(getResources().getString(R.string.getvercode_new)+"("+l / 1000+")");
            tvRegisterGetCode.setClickable(false);
            tvRegisterGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvRegisterGetCode.setText(R.string.getvercode);
            // Puts back the original label and white text and enables the link again, so a new
            // code can be requested.
            tvRegisterGetCode.setTextColor(getResources().getColor(R.color.white));
            tvRegisterGetCode.setEnabled(true);
            tvRegisterGetCode.setClickable(true);
        }
    }
}

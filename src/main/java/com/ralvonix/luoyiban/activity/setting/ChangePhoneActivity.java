/*
 * Changes the account phone number after an SMS code check. initView shows the stored number and
 * installs a watcher that enables the submit button only while both inputs have text. initData
 * creates the 60 second countdown and the UserProtocol that both click paths use. Tapping the code
 * label starts the countdown, keeps the typed number in newPhone and requests a code for it;
 * submitting sends the stored old number, newPhone and the typed code. On success the new number
 * is saved, a ModifyPhoneEvent is posted and the screen closes, and a 401 from either request
 * clears user info and routes to login.
 */
package com.ralvonix.luoyiban.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.event.ModifyPhoneEvent;
import com.ralvonix.luoyiban.model.ChangePhoneBean;
import com.ralvonix.luoyiban.model.CodeMessageBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.DeviceIdUtil;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 修改手机号码界面
 */

public class ChangePhoneActivity extends BaseTitleBarActivity{
    @BindView(R.id.tv_old_phone)
    TextView tv_old_phone;
    @BindView(R.id.et_new_phone)
    EditText et_new_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.bt_change)
    Button bt_change;
    private UserProtocol userProtocol;
    /**
     * Created in initData, like userProtocol, so onClick depends on initData having run.
     */
    private NewPhoneTimeCount newPhoneTimeCount;
    private String code;
    /**
     * Set only when the code label is tapped, not as the field changes. The number submitted is
     * the one a code was requested for, even if the field is edited afterwards.
     */
    private String newPhone;
    private String phoneNumber;

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.update_phone_number);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        mBaseLoadService.showSuccess();
        initAddTextWatch();
        phoneNumber = SPUtils.getString("phone_number");
        if (!TextUtils.isEmpty(phoneNumber)) {
            tv_old_phone.setText(phoneNumber);
        }
    }

    @Override
    protected void initData() {
        // Runs 60000 ms in 1000 ms steps, and onTick shows whole seconds by integer division; for
        // example, 42500 ms left shows (42).
        newPhoneTimeCount = new NewPhoneTimeCount(60000, 1000);//构造CountDownTimer对象
        userProtocol = new UserProtocol();
    }

    @OnClick({R.id.tv_get_code,R.id.bt_change})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_get_code:
                // The countdown starts on every tap, before the number is read or the server
                // answers, and the label stays disabled until onFinish.
                newPhoneTimeCount.start();
                newPhone = et_new_phone.getText().toString().trim();
                getCode(newPhone);
                break;
            case R.id.bt_change:
                onClickModifyPhone();
                break;
            default:
                break;
        }
    }

    /**
     * If the code label was never tapped, newPhone is null, which TextUtils.isEmpty treats as
     * empty, so the phone toast shows first. The code is trimmed here, so a code of only spaces
     * counts as empty.
     */
    private void onClickModifyPhone() {
        code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(newPhone)){
            UIUtils.showToast(R.string.noPhoneNumber);
        }else if (TextUtils.isEmpty(code)){
            UIUtils.showToast(R.string.noCode);
        }else{
            getModify();
        }
    }


    //    获取验证码
    private void getCode(String newPhone) {
        // Type 3 and the device id are sent with the number. With server code 200, a toast shows
        // only when the nested data code equals "success"; any other nested code shows nothing.
        RequestParams requestParams = new RequestParams();
        requestParams.put("phoneNumber",newPhone);
        requestParams.put("type",3);
        requestParams.put("UDID", DeviceIdUtil.getDeviceId(ChangePhoneActivity.this));
       userProtocol.getPhoneCode(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("data", s+"");
                        CodeMessageBean codeMessageBean = JsonParser.fromJson(s, CodeMessageBean.class);
                        int code = codeMessageBean.getCode();
                        if (200 == code) {
                            if ("success".equals(codeMessageBean.getData().getCode())){
                                UIUtils.showToast(R.string.post_code_success);
                            }
                        }else if(code == 401){
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(ChangePhoneActivity.this);
                        } else{
                            // For codes other than 200 and 401, the message is read from the
                            // nested data object.
                            UIUtils.showToast(codeMessageBean.getData().getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JsonParser.fromError(throwable,ChangePhoneActivity.this);
                    }
                });
    }


    private void getModify() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("yzCode",code);
        requestParams.put("newPhoneNumber ",newPhone);
        requestParams.put("phoneNumber",phoneNumber);
        // The old number is the one loaded from SPUtils in initView.
        userProtocol.getUserModifyPhoneNumber(phoneNumber,newPhone,code)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("data", s+"");
                        ChangePhoneBean data = JsonParser.fromJson(s, ChangePhoneBean.class);
                        if (data.getCode() == 200) {
                            // The stored number is updated first, so any screen that reads
                            // phone_number later sees the new value. The event updates an
                            // AccountSafeActivity that is already open, and then this screen
                            // finishes.
                            SPUtils.putString("phone_number",newPhone);
                            EventBus.getDefault().post(new ModifyPhoneEvent(newPhone));
                            UIUtils.showToast(R.string.modify_success);
                            finish();
                        } else if (data.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(ChangePhoneActivity.this);
                        } else{
                            UIUtils.showToast(data.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("data",""+throwable);
                        JsonParser.fromError(throwable,ChangePhoneActivity.this);
                    }
                });
    }


    private void initAddTextWatch() {
        InputChange ic = new InputChange();
        et_new_phone.addTextChangedListener(ic);
        et_code.addTextChangedListener(ic);
    }


    @Override
    protected void onNetReload() {

    }

    /**
     * One instance watches both fields, and onTextChanged checks both lengths rather than s, so an
     * edit in either field re-evaluates the button. Lengths are untrimmed, so spaces alone enable
     * it.
     */
    class InputChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (et_new_phone.length() > 0 && et_code.length() > 0) {
                bt_change.setEnabled(true);
                bt_change.setClickable(true);
                bt_change.setBackgroundResource(R.drawable.bg_tv);
                bt_change.setTextColor(Color.parseColor("#ffffff"));
            } else {//输入为空就置灰，不可点击
                // A disabled button does not fire its click listener, so onClickModifyPhone is
                // reached only while both fields are non-empty.
                bt_change.setEnabled(false);
                bt_change.setClickable(false);
                bt_change.setBackgroundResource(R.drawable.grey_blue_edit_bg);
                bt_change.setTextColor(Color.parseColor("#ffffff"));
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    //    定时器
    class NewPhoneTimeCount extends CountDownTimer {

        public NewPhoneTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_code.setText(getResources().getString(R.string.getvercode_new) + "(" + millisUntilFinished / 1000 + ")");
            tv_get_code.setClickable(false);//防止重复点击
            tv_get_code.setEnabled(false);
        }
        @Override
        public void onFinish() {
            tv_get_code.setText(R.string.getvercode);
            tv_get_code.setEnabled(true);
            tv_get_code.setClickable(true);//防止重复点击
        }
    }

    /**
     * Static launcher called from AccountSafeActivity.
     */
    public static void goChangePhoneActivity(Context activity){
        Intent intent = new Intent(activity,ChangePhoneActivity.class);
        activity.startActivity(intent);
    }


}

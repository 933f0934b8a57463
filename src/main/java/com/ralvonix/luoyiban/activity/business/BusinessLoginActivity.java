/*
 * Collects a phone number and password for business sign-in and, on success, stores the business
 * token and company details, then replaces itself with BusinessActivity. InputChange watches both
 * fields to show the phone clear icon and to enable the login button only while both are
 * non-empty. A login tap validates the trimmed input before businessLogin posts it through
 * BusinessProtocol and interprets the reply. initData must create the protocol before any login
 * tap, since businessLogin uses it.
 */
package com.ralvonix.luoyiban.activity.business;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.model.BusinessUserBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.BusinessProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToastUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BusinessLoginActivity extends BaseTitleBarActivity {

    private BusinessProtocol businessProtocol;
    @BindView(R.id.et_business_phone)
    EditText et_business_phone;
    @BindView(R.id.iv_login_delete)
    ImageView iv_business_delete;
    @BindView(R.id.et_business_pwd)
    EditText et_business_password;
    @BindView(R.id.tv_business_login)
    TextView tv_business_login;

    /**
     * Trimmed values from the most recent login tap.
     */
    private String business_phone;
    private String business_pwd;
    private String companyName;
    private String companyCode;
    public static void goBusinessLoginActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, BusinessLoginActivity.class));
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_business_login;
    }

    @Override
    protected String getContentTitle() {
        return null;
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected void initView() {
        mBaseLoadService.showSuccess();
        ImageView common_bar_left = common_bar.getImage_common_actionbar_Left();
        // Swaps the title-bar back icon for a close icon.
        common_bar_left.setImageResource(R.mipmap.back_close);
        initAddTextWatch();

    }

    @Override
    protected void initData() {
        businessProtocol = new BusinessProtocol();

    }

    private void initAddTextWatch(){

        // One watcher serves both fields, because the state it sets depends on both of them.
        InputChange inputChange = new InputChange();
        et_business_phone.addTextChangedListener(inputChange);
        et_business_password.addTextChangedListener(inputChange);
    }


    @OnClick({R.id.iv_login_delete,
              R.id.tv_business_login})
    void onClick(View view){

        switch (view.getId()) {
            case R.id.iv_login_delete:
                et_business_phone.setText("");
                break;

            case R.id.tv_business_login:

                // Validation uses trimmed text, so a field of only spaces passes the watcher's
                // length check and enables the button, yet is still stopped here with a toast.
                business_phone = et_business_phone.getText().toString().trim();
                business_pwd = et_business_password.getText().toString().trim();

                if(TextUtils.isEmpty(business_phone)){
                    ToastUtils.showShortToast(this, R.string.noPhoneNumber);
                    return;
                }
                if(TextUtils.isEmpty(business_pwd)){
                    ToastUtils.showShortToast(this,R.string.noPassword);
                    return;
                }

                businessLogin(business_phone,business_pwd);
                break;
        }
    }

    class InputChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Reads both EditTexts directly rather than the changed text, so the result is right
            // whichever field fired. For example, phone "138" with an empty password shows the
            // clear icon but keeps login disabled.
            if (et_business_phone.length() > 0)
                iv_business_delete.setVisibility(View.VISIBLE);
            else
                iv_business_delete.setVisibility(View.GONE);

            if (et_business_phone.length() > 0 && et_business_password.length() > 0) {
                tv_business_login.setEnabled(true);
                tv_business_login.setClickable(true);
                tv_business_login.setBackgroundResource(R.drawable.bg_tv);
                tv_business_login.setTextColor(Color.parseColor("#ffffff"));
            }
            else {
                tv_business_login.setEnabled(false);
                tv_business_login.setClickable(false);
                tv_business_login.setBackgroundResource(R.drawable.grey_blue_edit_bg);
                tv_business_login.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private void businessLogin(String userName,String password) {

        // Sends the phone number under the key "phone" and the password under "password".
        RequestParams params = new RequestParams();
        params.put("phone",userName);
        params.put("password",password);

        businessProtocol.getBusinessLogin(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                        BusinessUserBean businessUserBean = JsonParser.fromJson(s, BusinessUserBean.class);
                        // Only code 200 is inspected, and any other code shows nothing. Within it,
                        // loginCode "ERROR" is checked first, then a non-null userInfo counts as
                        // success; otherwise only loginMsg is shown.
                        if(businessUserBean.getCode() == 200){

                            if(businessUserBean.getData().getLoginCode().equals("ERROR")){
                                UIUtils.showToast(businessUserBean.getData().getLoginMsg());
                            }else if(businessUserBean.getData().getUserInfo() != null){

                                 saveBusinessInfo(businessUserBean.getData());
                                 UIUtils.showToast(businessUserBean.getData().getLoginMsg());
                            }else{
                                UIUtils.showToast(businessUserBean.getData().getLoginMsg());
                            }

                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the request shows a generic error toast.
                        UIUtils.showToast(R.string.not_error);

                    }
        });
    }

    /**
     * Writes the token and the company name and code to SPUtils under fixed keys, then opens
     * BusinessActivity and finishes, so going back doesn't return to the login form.
     */
    private void saveBusinessInfo(BusinessUserBean.DataBean dataBean){
        SPUtils.putString("business_token",dataBean.getBus_token());
        SPUtils.putString("companyName", dataBean.getUserInfo().getCompanyName());
        SPUtils.putString("companyCode", dataBean.getUserInfo().getCompanyCode());
        BusinessActivity.goBusinessActivity(BusinessLoginActivity.this);
        finish();
    }

}

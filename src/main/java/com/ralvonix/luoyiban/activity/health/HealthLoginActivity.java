/*
 * Collects a phone number, password, region and community name, checks them locally, then sends
 * them to a login request; a reply with user info stores the token and a combined address in
 * shared preferences and opens the user screen. One TextWatcher on the phone and password fields
 * shows or hides the clear icon and switches the login button's look. When the phone field reaches
 * 11 characters, the watcher starts a remote phone check, and the checkPhone flag stops it from
 * repeating once a check succeeds. A bottom address dialog fills the address and location fields,
 * which healthLogin and saveBusinessInfo later read.
 */
package com.ralvonix.luoyiban.activity.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uestc.address.bean.Address;
import com.uestc.address.widget.BottomDialog;
import com.uestc.address.widget.OnAddressSelectedListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.model.health.CheckPhoneBean;
import com.ralvonix.luoyiban.model.health.HealthLoginBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.BusinessProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToastUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HealthLoginActivity extends BaseTitleBarActivity {

    private static final String TAG = HealthLoginActivity.class.getSimpleName();
    @BindView(R.id.tv_login_title)
    TextView tv_title;
    @BindView(R.id.et_health_phone)
    EditText et_health_phone;
    @BindView(R.id.iv_login_delete)
    ImageView iv_business_delete;
    @BindView(R.id.et_health_pwd)
    EditText et_health_pwd;
    @BindView(R.id.tv_health_address_hint)
    TextView tv_health_address_hint;
    @BindView(R.id.tv_health_address)
    TextView tv_health_address;
    @BindView(R.id.iv_health_address_next)
    ImageView iv_health_address_next;
    @BindView(R.id.et_health_community)
    EditText et_health_community;
    @BindView(R.id.tv_health_login)
    TextView tv_health_login;

    private String health_phone;
    private String health_pwd;
    private String health_net;
    private String address;
    private String location;
    private Context context;
    private BusinessProtocol businessProtocol;
    /**
     * 1 means no successful check yet. getCheckPhone sets 2 after a reply with code 200 and msg
     * success, and onTextChanged then stops calling it. A failed request leaves it at 1, so the
     * next edit at 11 characters tries again.
     */
    private int checkPhone = 1;//    1:没有检测    2:检测成功
    public static void goHealthLoginActivity(Context mContext){
        Intent intent=new Intent(mContext, HealthLoginActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    protected void onNetReload() {

    }

    @Override
    protected String getContentTitle() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_health_login;
    }

    @Override
    protected void initView() {
        context = this;
        mBaseLoadService.showSuccess();
        common_bar.getImage_common_actionbar_Left().setImageResource(R.mipmap.back_close);

        initEdit(et_health_phone, "手机号");
        initEdit(et_health_pwd, "密码");
        initEdit(et_health_community, "小区/场所/卡口");
        initAddTextWatch();
    }

    /**
     * Applies a 17sp AbsoluteSizeSpan over the whole hint, so the hint keeps that size whatever
     * text size the field has. The span is wrapped in a SpannedString before setHint receives it.
     */
    private void initEdit(EditText view, String hint) {
        SpannableString ss = new SpannableString(hint);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(17, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ss1 = new SpannedString(ss);
        view.setHint(ss1);
    }

    @Override
    protected void initData() {
        // Both network calls, the phone check and the login, go through this instance.
        businessProtocol = new BusinessProtocol();
    }

    private void initAddTextWatch() {
        InputChange inputChange = new InputChange();
        // Both fields share one watcher, so the button state always reflects both of them. The
        // community field is not watched, so an empty community value is caught only by the
        // validation in onClick.
        et_health_phone.addTextChangedListener(inputChange);
        et_health_pwd.addTextChangedListener(inputChange);
    }

    @OnClick({R.id.tv_health_login, R.id.iv_login_delete, R.id.layout_address})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_delete:
                // Setting empty text fires the watcher, which hides this delete icon again.
                et_health_phone.setText("");
                break;
            case R.id.layout_address:
                BottomDialog dialog = new BottomDialog(context);
                dialog.setDisplaySelectorArea("411100", 0, "", 0, "", 0, "", 0);
                dialog.setTextSelectedColor(R.color.text_000);
                dialog.setTextUnSelectedColor(R.color.text_666);
                dialog.setTextSize(16);
                dialog.setBackgroundColor(R.color.white);
                dialog.setIndicatorBackgroundColor(R.color.blue_pay);
                dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(Address address, Address city, Address county, Address street) {
                        // location leaves out the first level, but address keeps it. For levels A,
                        // B, C, D, address is ABCD and location is BCD. Only location is saved
                        // later by saveBusinessInfo.
                        location = city.name + county.name + street.name;
                        HealthLoginActivity.this.address = address.name + city.name + county.name + street.name;
                        tv_health_address.setText(HealthLoginActivity.this.address);
                        // Hides the placeholder hint once a real region is shown in its place.
                        tv_health_address_hint.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_health_login:
                // The values are trimmed, so a field holding only spaces counts as empty. The
                // checks run in order: phone, password, region, community. The first empty one
                // shows a toast and stops the login.
                health_phone = et_health_phone.getText().toString().trim();
                health_pwd = et_health_pwd.getText().toString().trim();
                health_net = et_health_community.getText().toString().trim();
                if (TextUtils.isEmpty(health_phone)) {
                    //手机号码为空
                    ToastUtils.showShortToast(this, R.string.noPhoneNumber);


                } else if (TextUtils.isEmpty(health_pwd)) {
                    //密码为空
                    ToastUtils.showShortToast(this, R.string.noPassword);


                } else if (TextUtils.isEmpty(tv_health_address.getText().toString().trim())) {
                    //所在地区为空
                    UIUtils.showToast("请选择所在地区");
                } else if (TextUtils.isEmpty(health_net)) {
                    UIUtils.showToast("请输入小区/场所/卡口名称");
                } else {
                    // The address argument is not passed here. healthLogin reads it from the
                    // address field.
                    healthLogin(health_phone, health_pwd, health_net);
                }

                break;
        }
    }

    /**
     * observeOn moves the callbacks to the main thread so they can touch views.
     * compose(bindToLifecycle()) ties the subscription to the activity's lifecycle.
     */
    private void healthLogin(String phone, String pwd, String net) {
        businessProtocol.getHealthLogin(phone, pwd, address, net).
                observeOn(AndroidSchedulers.mainThread()).
                compose(bindToLifecycle()).
                subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "登录信息=====" + s);
                        HealthLoginBean loginBean = JsonParser.fromJson(s, HealthLoginBean.class);
                        // Only a reply with code 200 and msg "success" is handled; any other reply
                        // shows nothing. Inside it, loginCode "ERROR" shows the server's loginMsg.
                        // Any other code counts as success only when userInfo is present;
                        // otherwise loginMsg is shown.
                        if (loginBean.getCode() == 200 && loginBean.getMsg().equals("success")) {
                            if (loginBean.getData().getLoginCode().equals("ERROR")) {
                                UIUtils.showToast(loginBean.getData().getLoginMsg());
                            } else {
                                if (loginBean.getData().getUserInfo() != null) {
                                    saveBusinessInfo(loginBean.getData());
                                } else {
                                    UIUtils.showToast(loginBean.getData().getLoginMsg());
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error the request reports shows the generic not_error toast.
                        UIUtils.showToast(R.string.not_error);
                    }
                });
    }

    /**
     * Saves the token under health_token, and saves location plus the current community text under
     * health_address. For example, location "BCD" and community "X" give "BCDX". It then opens the
     * user screen and finishes this one, so Back does not return to the login form.
     */
    private void saveBusinessInfo(HealthLoginBean.DataBean data) {
        SPUtils.putString("health_token", data.getBus_token());
        SPUtils.putString("health_address", location + et_health_community.getText().toString().trim());
        HealthUserActivity.goHealthUserActivity(context);
        finish();
    }

    /**
     * Runs on every edit of the phone or password field; only onTextChanged does any work.
     */
    class InputChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (et_health_phone.length() > 0) {
                iv_business_delete.setVisibility(View.VISIBLE);
            } else {
                iv_business_delete.setVisibility(View.GONE);
            }

            // The button is enabled only when both fields are non-empty. The text color is white
            // in both branches, so only the background shows the state.
            if (et_health_phone.length() > 0 && et_health_pwd.length() > 0 ) {
                tv_health_login.setEnabled(true);
                tv_health_login.setClickable(true);
                tv_health_login.setBackgroundResource(R.drawable.bg_tv);
                tv_health_login.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv_health_login.setEnabled(false);
                tv_health_login.setClickable(false);
                tv_health_login.setBackgroundResource(R.drawable.grey_blue_edit_bg);
                tv_health_login.setTextColor(Color.parseColor("#ffffff"));
            }
            // Fires at exactly 11 characters, counting the untrimmed length. Until a check
            // succeeds, each edit that leaves the field at 11 characters sends another request.
            if (checkPhone == 1 && et_health_phone.length() == 11) {
                getCheckPhone(et_health_phone.getText().toString().trim());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * On a reply with code 200 and msg "success", checkPhone becomes 2 whether or not userCheck is
     * "true". Any other userCheck value only shows a toast asking the user to confirm the account.
     */
    private void getCheckPhone(String phone) {
        businessProtocol.getHealthCheckPhone(phone).
                observeOn(AndroidSchedulers.mainThread()).
                compose(bindToLifecycle()).
                subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "" + s);
                        CheckPhoneBean phoneBean = JsonParser.fromJson(s, CheckPhoneBean.class);
                        if (phoneBean.getCode() == 200 && phoneBean.getMsg().equals("success")) {
                            checkPhone = 2;
                            if (!phoneBean.getData().getUserCheck().equals("true")) {
                                UIUtils.showToast("请确认账号并输入正确的账号");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UIUtils.showToast(R.string.not_error);
                    }
                });
    }
}

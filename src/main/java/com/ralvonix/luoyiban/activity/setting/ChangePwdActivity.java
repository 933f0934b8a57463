/*
 * Runs the change-password screen, where the user types an old password, a new one and a
 * confirmation and then submits them. One shared watcher enables the submit view only while all
 * three fields hold text. A click compares the trimmed new and confirmation values, and only when
 * they match does it send all three through UserProtocol. The reply is parsed into a
 * ChangePasswordBean and handled by its code: success closes the screen, 401 clears the stored
 * user, and anything else shows the server's message. userProtocol is created in initData and must
 * exist before a click reaches getModify.
 */
package com.ralvonix.luoyiban.activity.setting;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.model.ChangePasswordBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToastUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Function:修改密码
 */
public class ChangePwdActivity extends BaseTitleBarActivity{

    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;
    @BindView(R.id.tv_sure_modify)
    TextView tv_sure_modify;

    /**
     * Set in initData and used by getModify, so it is null until initData has run.
     */
    private UserProtocol userProtocol;

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.update_password);
    }

    /**
     * Nothing is fetched to build this screen, so a reload has nothing to redo.
     */
    @Override
    protected void onNetReload() {

    }

    @Override
    protected void initView() {
        // The form needs no loading step, so the base load service is switched to success at once
        // before the watchers are attached.
        mBaseLoadService.showSuccess();
        initAddTextWatch();
    }

    @Override
    protected void initData() {
        userProtocol=new UserProtocol();
    }

    private void initAddTextWatch() {
        // One watcher instance serves all three fields, so an edit in any field re-checks all
        // three together.
        InputChange inputChange=new InputChange();
        et_old_pwd.addTextChangedListener(inputChange);
        et_new_pwd.addTextChangedListener(inputChange);
        et_confirm_pwd.addTextChangedListener(inputChange);
    }

    /**
     * Only onTextChanged does any work, and it recomputes the submit view's state from scratch on
     * every edit.
     */
    class InputChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The check uses raw lengths, not trimmed text, so a field holding only spaces counts
            // as filled. For example, old = "  " enables the button, and onClickModifyPwd then
            // trims it to an empty string.
            if (et_old_pwd.length()>0&&et_new_pwd.length()>0&&
                    et_confirm_pwd.length()>0){
                tv_sure_modify.setEnabled(true);
                tv_sure_modify.setClickable(true);
                tv_sure_modify.setBackgroundResource(R.drawable.bg_tv);
                tv_sure_modify.setTextColor(Color.parseColor("#ffffff"));
            }else {
                // Disabling and making the view unclickable together keeps taps from reaching
                // onClick while any field is empty.
                tv_sure_modify.setEnabled(false);
                tv_sure_modify.setClickable(false);
                tv_sure_modify.setBackgroundResource(R.drawable.grey_blue_edit_bg);
                tv_sure_modify.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }

    @OnClick(R.id.tv_sure_modify)
    void onClick(View view){
        // Only tv_sure_modify is bound to this handler, so the switch has a single case.
        switch (view.getId()){
            case R.id.tv_sure_modify:
                onClickModifyPwd();
                break;
        }
    }

    private void onClickModifyPwd() {
        // All three values are trimmed, so "abc " and "abc" are equal at the comparison below.
        String old_pwd = et_old_pwd.getText().toString().trim();
        String new_pwd = et_new_pwd.getText().toString().trim();
        String confirm_pwd = et_confirm_pwd.getText().toString().trim();

        // A mismatch stops here with the R.string.discord toast and no request is sent. The old
        // password is never checked locally.
        if (!new_pwd.equals(confirm_pwd)) {
            ToastUtils.showShortToast(this, R.string.discord);
        } else {
            getModify(old_pwd,new_pwd,confirm_pwd);
        }
    }

    private void getModify(String old_pwd, String new_pwd, String confirm_pwd) {
        RequestParams requestParams=new RequestParams();
        requestParams.put("",old_pwd);
        requestParams.put("",new_pwd);
        requestParams.put("",confirm_pwd);
        // The reply is observed on the main thread because the callbacks show toasts and may
        // finish the activity. bindToLifecycle ends the subscription with the activity's
        // lifecycle, so a late reply is not delivered to a closed screen.
        userProtocol.getUserModifyPassword(old_pwd,new_pwd,confirm_pwd)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("data",""+s);
                        ChangePasswordBean bean= JsonParser.fromJson(s,
                                ChangePasswordBean.class);
                        // A code of 200 alone is not treated as success: only when data carries a
                        // userInfo does the screen close. With a null userInfo the server message
                        // is shown and the form stays open.
                        if (bean.getCode()==200){
                            if (bean.getData().getUserInfo()!=null) {
                                UIUtils.showToast(bean.getData().getMessage());
                                ChangePwdActivity.this.back();
                            }else {
                                UIUtils.showToast(bean.getData().getMessage());
                            }
                        }else if (bean.getCode()==401){
                            // On 401 the stored user info is cleared before handing off to
                            // ToolUtils.noTokenLogin with this activity.
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(ChangePwdActivity.this);
                        }else {
                            // Any other code also reads its message from getData(), the same as
                            // the 200 branches.
                            UIUtils.showToast(bean.getData().getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("data",""+throwable);
                        // Transport or parsing failures go to JsonParser.fromError along with this
                        // activity.
                        JsonParser.fromError(throwable,ChangePwdActivity.this);
                    }
                });
    }

    /**
     * Calling overridePendingTransition right after finish applies the scale-in and
     * slide-right-out animations to this exit.
     */
    private void back() {
        finish();
        overridePendingTransition(R.anim.scale_big_in, R.anim.tran_right_out);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_change_pwd;
    }
}

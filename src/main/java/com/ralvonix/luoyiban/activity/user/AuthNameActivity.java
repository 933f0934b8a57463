/*
 * Collects a user's real name, sex, birth date and ID card number, prefills them from the server's
 * current user record, and submits them for identity verification. initView attaches one text
 * watcher that enables the submit button only while all four fields have text. It also adds a
 * keyboard listener that lets the name or ID field take focus only while the soft keyboard is open
 * for whichever was tapped last. initData creates the UserProtocol and fetches the user, and
 * onClick routes taps to the sex sheet, date picker, agreement page, checkbox toggle or submit. A
 * successful verification caches the returned profile in SPUtils, posts a UserAuthEvent and moves
 * on to AuthSuccessActivity.
 */
package com.ralvonix.luoyiban.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.event.UserAuthEvent;
import com.ralvonix.luoyiban.model.AuthBean;
import com.ralvonix.luoyiban.model.user.UserInfoBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.CommonActionBar;
import com.ralvonix.luoyiban.widget.checkbox.SmoothCheckBox;
import com.ralvonix.luoyiban.widget.dialog.ActionSheetDialog;
import com.ralvonix.luoyiban.widget.dialog.MyProgressDialog;
import com.ralvonix.luoyiban.widget.dialog.OnOperItemClickL;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AuthNameActivity extends BaseTitleBarActivity {

    private static final String TAG = AuthNameActivity.class.getSimpleName();
    @BindView(R.id.common_bar)
    CommonActionBar common_bar;

    @BindView(R.id.layout_auth_name)
    LinearLayout layout_auth_name;
    @BindView(R.id.et_auth_name)
    EditText et_auth_name;
    @BindView(R.id.tv_auth_sex)
    TextView tv_auth_sex;
    @BindView(R.id.tv_auth_birth)
    TextView tv_auth_birth;
    @BindView(R.id.et_auth_id_card)
    EditText et_auth_id_card;

    @BindView(R.id.bt_register_sure)
    Button bt_auth_sure;

    @BindView(R.id.iv_auth_protocol_sure)
    SmoothCheckBox auth_protocol;

    private MyProgressDialog myProgressDialog;
    private AuthNameActivity mContext;
    private String userName, sex, birth, idCard;
    private KeyBoardUtils keyBoardUtils;
    private UserProtocol userProtocol;

    /**
     * Which field the next keyboard-shown callback should focus, NAME or IDCARD, as set by the
     * click handlers in setEditText; the initial 0 matches no case, so keyBoardShow then does
     * nothing.
     */
    private int showType = 0;
    public static final int NAME = 1;
    public static final int IDCARD = 2;

    public static void goAuthNameActivity(Context context) {
        Intent intent = new Intent(context, AuthNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.auth);
    }

    @Override
    protected void initView() {
        mBaseLoadService.showSuccess();
        mContext = this;

        // Because the watcher sits on all four views, programmatic text changes also re-evaluate
        // the submit button, such as the prefill in showUserInfo or a sex or date picked from a
        // dialog.
        initAddTextWatch();

        setEditText();
        // The agreement box starts ticked, so the agreement check in onAuthClick passes unless the
        // user unticks it.
        auth_protocol.setChecked(true,true);

    }

    /**
     * The dialog cannot be cancelled by the user; it is dismissed in the result and error
     * callbacks of getAuthUser.
     */
    private void initProgressDialog() {

        myProgressDialog = new MyProgressDialog(mContext, "认证中…");// 载入进度框中动画
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();
    }

    @Override
    protected void initData() {
        // getUserInfo and getAuthUser both call through this instance, so it must be created
        // before either runs.
        userProtocol=new UserProtocol();
        getUserInfo();
    }

    private void getUserInfo() {
        // Results are observed on the main thread because the callback writes into views, and
        // compose(bindToLifecycle()) ties the subscription to this activity's lifecycle.
        userProtocol.getUser().observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String user) {
                        Log.d("userInfo",user);
                        UserInfoBean info= JsonParser.fromJson(user,UserInfoBean.class);
                        // Prefill happens only for code 200 with msg exactly "success". A 401
                        // means the token was refused, so stored user info is cleared and the
                        // login flow starts. Any other code just shows the server message.
                        if(info.getCode()==200&&info.getMsg().equals("success")){
                            showUserInfo(info.getData());
                        }else if(info.getCode()==401){
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(AuthNameActivity.this);
                        }else{
                            UIUtils.showToast(info.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse failures are only logged, so the form stays as it is
                        // for manual entry.
                        Log.d("userInfoError",""+throwable);
                    }
                });
    }

    private void showUserInfo(UserInfoBean.DataBean data) {
        et_auth_name.setText(data.getUserName());
        // Server values male and female map to the displayed characters; any other value leaves
        // the sex field as it was.
        if(data.getSex().equals("male")){
            tv_auth_sex.setText("男");
        }else if(data.getSex().equals("female")){
            tv_auth_sex.setText("女");
        }
        // Keeps the first ten characters, the yyyy-MM-dd part that getSelectedDate later reads by
        // fixed position.
        tv_auth_birth.setText(data.getBirthday().substring(0,10));
        et_auth_id_card.setText(data.getIdCard());
    }

    private void setEditText() {
        // Both fields start unfocusable, so a tap arrives as a click. The click opens the keyboard
        // and records showType, and keyBoardShow then makes only that field focusable and focused.
        setNameNoFocus();
        setIdCardNoFocus();
        keyBoardUtils = new KeyBoardUtils(this);
        keyBoardUtils.setListener(new KeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                switch (showType) {
                    case NAME:
                        et_auth_name.setFocusable(true);
                        et_auth_name.setFocusableInTouchMode(true);
                        et_auth_name.setCursorVisible(true);
                        et_auth_name.requestFocus();
                        break;
                    case IDCARD:
                        et_auth_id_card.setFocusable(true);
                        et_auth_id_card.setFocusableInTouchMode(true);
                        et_auth_id_card.setCursorVisible(true);
                        et_auth_id_card.requestFocus();
                        break;
                    default:break;
                }
            }

            @Override
            public void keyBoardHide(int height) {
                setNameNoFocus();
                setIdCardNoFocus();
            }
        });

        RxView.clicks(et_auth_name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        KeyBoardUtils.openKeybord(et_auth_name, mContext);
                        showType = NAME;
                    }
                });
        RxView.clicks(et_auth_id_card)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        KeyBoardUtils.openKeybord(et_auth_id_card, mContext);
                        showType = IDCARD;
                    }
                });
    }

    /**
     * A single InputChange can serve all four views because it rereads every field instead of
     * using the changed text.
     */
    private void initAddTextWatch() {
        InputChange ipc = new InputChange();
        et_auth_name.addTextChangedListener(ipc);
        et_auth_id_card.addTextChangedListener(ipc);
        tv_auth_sex.addTextChangedListener(ipc);
        tv_auth_birth.addTextChangedListener(ipc);
    }

    @OnClick({R.id.ll_auth_sex, R.id.ll_auth_birth, R.id.tv_auth_protocol, R.id.bt_register_sure,R.id.iv_auth_protocol_sure})
    void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_auth_sex:
                onSexSelect();
                break;
            case R.id.ll_auth_birth:
                onBirthDaySelect();
                break;
            case R.id.tv_auth_protocol:
                // Opens the agreement page, appending the stored user_token after "token=" to the
                // Constants.WEB_AUTH base.
                WebActivity.goWebActivity(mContext, Constants.WEB_AUTH + "token=" + SPUtils.getString("user_token"));
                break;
            case R.id.bt_register_sure:
                onAuthClick();
                break;
            case R.id.iv_auth_protocol_sure:
                setAuthSureVisibility();
                break;
            default:
                break;
        }
    }

    /**
     * The checkbox is toggled by hand on each tap, animating in both directions.
     */
    private void setAuthSureVisibility() {
        if (auth_protocol.isChecked()) {
            auth_protocol.setChecked(false,true);
        } else {
            auth_protocol.setChecked(true,true);
        }
    }

    private void onSexSelect() {
        String sex[] = {"男", "女"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, sex, layout_auth_name);
        dialog.title("选择性别");
        dialog.titleTextColor(getResources().getColor(R.color.text_666));
        dialog.itemTextColor(getResources().getColor(R.color.text_072));
        dialog.cancelText(getResources().getColor(R.color.text_072));
        dialog.show();
        // Position 0 sets 男 and position 1 sets 女, matching the order of the sex array; the sheet
        // closes after any item tap.
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        tv_auth_sex.setText("男");
                        break;
                    case 1:
                        tv_auth_sex.setText("女");

                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * The picker opens at the date currently shown, or today, and writes the chosen date back
     * through getTime, which also fires InputChange.
     */
    private void onBirthDaySelect() {
        TimePickerView pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_auth_birth.setText(getTime(date));
            }
        }).setDate(getSelectedDate())
                .build();
        pickerView.show();

    }

    /**
     * Returns today when no birth date is shown; otherwise it reads year, month and day by
     * position. For example, "1990-05-17" gives year 1990, month index 4 (Calendar months start at
     * 0) and day 17, with the time of day left as now.
     */
    private Calendar getSelectedDate() {
        String time = tv_auth_birth.getText().toString().trim();
        Calendar selectedDate;
        if (TextUtils.isEmpty(time)) {
            selectedDate = Calendar.getInstance();
        } else {
            selectedDate = Calendar.getInstance();
            selectedDate.set(Integer.parseInt(time.substring(0, 4)), Integer.parseInt(time.substring(5, 7)) - 1, Integer.parseInt(time.substring(8, 10)));
        }
        return selectedDate;
    }

    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // The pattern ends with a space, so the field shows text like "1990-05-17 ". onAuthClick
        // trims it before sending, and getSelectedDate reads only the first ten characters.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
        return format.format(date);
    }

    /**
     * Trims the four fields and checks name, sex, birth, ID card and then the agreement, in that
     * order, toasting only the first failure. The request is sent and the progress dialog shown
     * only when every check passes.
     */
    private void onAuthClick() {
        userName =et_auth_name.getText().toString().trim();
        sex = tv_auth_sex.getText().toString().trim();
        birth = tv_auth_birth.getText().toString().trim();
        idCard = et_auth_id_card.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            UIUtils.showToast(R.string.no_put_name);
        } else if (TextUtils.isEmpty(sex)) {
            UIUtils.showToast(R.string.no_put_sex);
        } else if (TextUtils.isEmpty(birth)) {
            UIUtils.showToast(R.string.no_put_birth);
        } else if (TextUtils.isEmpty(idCard)) {
            UIUtils.showToast(R.string.no_put_idcard);
        } else if (!auth_protocol.isChecked()) {
            UIUtils.showToast(R.string.auth_protocol_hint);
        } else {
            getAuthUser();
            initProgressDialog();
        }
    }

    private void getAuthUser() {
        RequestParams params=new RequestParams();
        params.put("userName",userName);
        // The displayed 男 is sent as male; any other value, which onAuthClick has already required
        // to be non-empty, is sent as female.
        if(sex.equals("男")){
            params.put("sex","male");
        }else{
            params.put("sex","female");
        }
        params.put("birthday",birth);
        params.put("idCard",idCard);
        userProtocol.getUserAuth(params).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG,""+s);
                        myProgressDialog.dismiss();
                        AuthBean authBean=JsonParser.fromJson(s,AuthBean.class);
                        // Code 200 with authenCode "success" opens the success page. Code 200 with
                        // any other authenCode, or any code besides 200 and 401, shows authenMsg.
                        // A 401 clears stored user info and restarts login, as in getUserInfo.
                        if(authBean.getCode()==200){
                            if(authBean.getData().getAuthenCode().equals("success")){
                                goAuthSuccessPage(authBean.getData());
                            }else{
                                UIUtils.showToast(authBean.getData().getAuthenMsg());
                            }
                        }else if(authBean.getCode()==401){
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(AuthNameActivity.this);
                        }else{
                            UIUtils.showToast(authBean.getData().getAuthenMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG,""+throwable);
                        myProgressDialog.dismiss();
                        // Failures are handed to JsonParser.fromError along with this activity
                        // once the dialog is gone.
                        JsonParser.fromError(throwable,AuthNameActivity.this);
                    }
                });
    }

    /**
     * Caches the verified name, birthday, sex (as the displayed character) and ID card in SPUtils,
     * then posts UserAuthEvent(3) and sets user_auth to "true". It then opens AuthSuccessActivity
     * and finishes this form so that going back does not return to it.
     */
    private void goAuthSuccessPage(AuthBean.DataBean data) {
        SPUtils.putString("user_name",String.valueOf(data.getUserInfo().getUserName()));
        SPUtils.putString("user_birthday",data.getUserInfo().getBirthday());
        if(data.getUserInfo().getSex().equals("male")){
            SPUtils.putString("user_sex","男");
        }else if(data.getUserInfo().getSex().equals("female")){
            SPUtils.putString("user_sex","女");
        }
        SPUtils.putString("user_id_card",data.getUserInfo().getIdCard());

        UIUtils.showToast(data.getAuthenMsg());
        EventBus.getDefault().post(new UserAuthEvent(3));
        SPUtils.putString("user_auth","true");
        AuthSuccessActivity.goAuthSuccessActivity(mContext);
        finish();
    }

    private void setNameNoFocus() {
        et_auth_name.setFocusable(false);
        et_auth_name.setFocusableInTouchMode(false);
        et_auth_name.setCursorVisible(false);
    }

    private void setIdCardNoFocus() {
        et_auth_id_card.setFocusable(false);
        et_auth_id_card.setFocusableInTouchMode(false);
        et_auth_id_card.setCursorVisible(false);
    }

    class InputChange implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            // The button is enabled with the bg_tv background only when all four views have text,
            // and otherwise disabled with the grey background; the text stays white in both
            // states.
            if (et_auth_name.length() > 0 && tv_auth_sex.getText().length() > 0
                    && tv_auth_birth.getText().length() > 0 && et_auth_id_card.length() > 0) {
                bt_auth_sure.setEnabled(true);
                bt_auth_sure.setClickable(true);
                bt_auth_sure.setBackgroundResource(R.drawable.bg_tv);
                bt_auth_sure.setTextColor(Color.parseColor("#ffffff"));
            } else {
                bt_auth_sure.setEnabled(false);
                bt_auth_sure.setClickable(false);
                bt_auth_sure.setBackgroundResource(R.drawable.grey_blue_edit_bg);
                bt_auth_sure.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
    @Override
    protected void onNetReload() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_auth_name;
    }

}

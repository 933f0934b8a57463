/*
 * Lets the user change their nickname. The saved name from SPUtils key "uname" is shown as a hint,
 * and the field only takes focus while the soft keyboard is showing. The submit button is enabled
 * only when the field has text. Submitting sends the trimmed text through UserProtocol. On code
 * 200 the name is saved, announced with a UserNameEvent and the screen closes. On code 401 the
 * stored user data is cleared and the login flow starts.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.event.UserNameEvent;
import com.ralvonix.luoyiban.model.ModifyUerInfoBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ModifyNameActivity extends BaseTitleBarActivity {
    @BindView(R.id.layout_modify_name)
    LinearLayout layout_modify_name;
    @BindView(R.id.et_nick_name)
    EditText nick_name_edit;
    @BindView(R.id.iv_search_text_clear)
    ImageView iv_search_text_clear;
    @BindView(R.id.bt_modify_name)
    Button bt_modify_name;
    /**
     * Reports keyboard show and hide, which switch the field's focusability in setEditText.
     */
    private KeyBoardUtils keyBoardUtils;
    /**
     * Set at submit time and reused in the response callback, so the name that is saved and posted
     * is the one that was sent.
     */
    private String nick_name;
    private UserProtocol userProtocol;

    /**
     * Starts the screen with no extras; everything it shows comes from SPUtils.
     */
    public static void goModifyNameActivity(Context ctx) {
        Intent intent = new Intent(ctx, ModifyNameActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.modify_name);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void onNetReload() {
    }

    @Override
    protected void initData() {
        userProtocol = new UserProtocol();
    }

    @Override
    protected void initView() {
        // Shows the content state at once, because the screen needs no initial network load.
        mBaseLoadService.showSuccess();
        setEditText();
        initAddTextWatch();
        // The button starts unclickable and only InputChange makes it clickable, once the field is
        // non-empty.
        bt_modify_name.setClickable(false);
        bt_modify_name.setFocusable(false);
        // The literal string "null" counts as no name. For example, a stored value of "null" shows
        // the no_nick_name hint instead.
        if (!TextUtils.isEmpty(SPUtils.getString("uname")) && !SPUtils.getString("uname").equals("null")) {
            nick_name_edit.setHint(SPUtils.getString("uname"));
        } else {
            nick_name_edit.setHint(R.string.no_nick_name);
        }

    }

    private void initAddTextWatch() {
        InputChange input = new InputChange();
        nick_name_edit.addTextChangedListener(input);
    }

    private void setEditText() {
        // The field starts unfocusable, so tapping it goes to the click handler below, which opens
        // the keyboard. The keyboard listener then makes the field focusable.
        nick_name_edit.setFocusable(false);
        nick_name_edit.setFocusableInTouchMode(false);
        nick_name_edit.setCursorVisible(false);
        keyBoardUtils = new KeyBoardUtils(this);
        keyBoardUtils.setListener(new KeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                nick_name_edit.setFocusable(true);
                nick_name_edit.setFocusableInTouchMode(true);
                nick_name_edit.setCursorVisible(true);
                nick_name_edit.requestFocus();
            }

            @Override
            public void keyBoardHide(int height) {
                nick_name_edit.setFocusable(false);
                nick_name_edit.setFocusableInTouchMode(false);
                nick_name_edit.setCursorVisible(false);
            }
        });
        // Shows the clear icon only while the field has text. The subscription is tied to the
        // activity lifecycle.
        RxTextView.textChanges(nick_name_edit)
                .compose(bindToLifecycle())
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    if (!TextUtils.isEmpty(text)) {
                        iv_search_text_clear.setVisibility(View.VISIBLE);
                    } else {
                        iv_search_text_clear.setVisibility(View.GONE);
                    }
                });
        RxView.clicks(iv_search_text_clear).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // Emptying the field also fires InputChange, which disables the submit button,
                    // and the text stream above, which hides this icon.
                    nick_name_edit.setText("");
                });
        RxView.clicks(nick_name_edit).observeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            KeyBoardUtils.openKeybord(nick_name_edit, this);
        });

        // 6 is the IME "done" action: close the keyboard
        RxTextView.editorActions(nick_name_edit)
                .filter(integer -> integer == 6)
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer integer) {
                        return Observable.just(nick_name_edit.getText().toString().trim());
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            // Runs only for the action code filtered above. Closing the keyboard also makes the
            // field unfocusable again through the keyboard listener.
            KeyBoardUtils.closeKeybord(nick_name_edit, this);
        });
    }

    @OnClick(R.id.bt_modify_name)
    void OnClick(View view) {
        // Trims surrounding spaces, so "  Tom " is sent and stored as "Tom".
        nick_name = nick_name_edit.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.put("nickName", nick_name);
        // The response is handled on the main thread and dropped if the activity's lifecycle ends
        // first.
        userProtocol.getModifyName(nick_name).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String dataStr) {
                // The response is read as ModifyUerInfoBean, and its code picks one of three
                // branches.
                final ModifyUerInfoBean data = JsonParser.fromJson(dataStr, ModifyUerInfoBean.class);
                // On success the field text, the stored "uname" and the UserNameEvent all get the
                // same trimmed name before the screen finishes.
                if (data.getCode() == 200) {
                    nick_name_edit.setText(nick_name);
                    SPUtils.putString("uname", nick_name);
                    EventBus.getDefault().post(new UserNameEvent(nick_name));
                    UIUtils.showToast(data.getData().getUpdateNickNameMsg());
                    finish();
                } else if (data.getCode() == 401) {
                    UIUtils.showToast(R.string.no_token);
                    SPUtils.clearUserInfo();
                    ToolUtils.noTokenLogin(ModifyNameActivity.this);
                } else {
                    // For any other code, the server's message from the response data is shown.
                    UIUtils.showToast(data.getData().getUpdateNickNameMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Log.d("data", e + "");
                // Request failures are passed with this activity to JsonParser.fromError.
                JsonParser.fromError(e, ModifyNameActivity.this);
            }
        });
    }

    /**
     * Switches the submit button between its enabled and disabled looks as the text changes.
     */
    class InputChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks the raw, untrimmed length, so any character at all enables the button.
            if (nick_name_edit.length() > 0) {
                bt_modify_name.setEnabled(true);
                bt_modify_name.setClickable(true);
                bt_modify_name.setBackgroundResource(R.drawable.bg_tv);
                bt_modify_name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                bt_modify_name.setEnabled(false);
                bt_modify_name.setClickable(false);
                bt_modify_name.setBackgroundResource(R.drawable.grey_blue_edit_bg);
                bt_modify_name.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

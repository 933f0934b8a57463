/*
 * Connects LoginActivity's view fields and click handling to views found under a root view, and
 * undoes that connection in unbind. The constructor looks each view up by id, casts it to the
 * field's type and stores it on the activity. For clickable views it also keeps its own reference
 * and installs a listener that forwards the click to the activity's single onClick. Construction
 * must happen once the views exist, and unbind may run only once after it, clearing both the
 * activity fields and the listeners.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null here to detect a second call.
     */
    private LoginActivity target;
    /**
     * This and the seven View fields below hold the clicked views only so that unbind can detach
     * their listeners; three of them (back, register and the ali login icon) have no matching
     * activity field.
     */
    private View loginDeleteView;

    private View getCodeView;

    private View forgetPwdView;

    private View loginView;

    private View codeLoginView;

    private View backView;

    private View registerView;

    private View aliLoginView;

    public LoginActivity_ViewBinding(LoginActivity target) {

        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", RelativeLayout.class);
        target.ll_code_login = Utils.findRequiredViewAsType(source, R.id.ll_code_login, "field 'll_code_login'", LinearLayout.class);
        target.et_code_phone = Utils.findRequiredViewAsType(source, R.id.et_code_phone, "field 'et_code_phone'", EditText.class);
        // Looked up as a plain View first, so the same object can be cast for the activity field,
        // given the click listener and kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_login_delete, "field 'iv_login_delete' and method 'onClick'");
        target.iv_login_delete = Utils.castView(view, R.id.iv_login_delete, "field 'iv_login_delete'", ImageView.class);
        loginDeleteView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession. Every
        // listener here forwards to the same target.onClick, which has to tell the views apart by
        // the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
        target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_pwd_login = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'll_pwd_login'", LinearLayout.class);
        // The field names differ from the layout ids here: et_pwd_phone fills et_phone and et_pwd
        // fills et_password.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_pwd_phone, "field 'et_phone'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
        target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
        target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tv_code_login' and method 'onClick'");
        target.tv_code_login = Utils.castView(view, R.id.tv_code_login, "field 'tv_code_login'", TextView.class);
        codeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a click handler is bound for this id; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ali_login, "method 'onClick'");
        aliLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_title = null;
        target.ll_code_login = null;
        target.et_code_phone = null;
        target.iv_login_delete = null;
        target.et_code = null;
        target.tv_get_code = null;
        target.ll_pwd_login = null;
        target.et_phone = null;
        target.et_password = null;
        target.tv_forget_pwd = null;
        target.tv_login = null;
        target.tv_code_login = null;

        // Removing each listener drops the anonymous class that holds the activity; then the
        // stored view reference is released.
        loginDeleteView.setOnClickListener(null);
        loginDeleteView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        codeLoginView.setOnClickListener(null);
        codeLoginView = null;
        backView.setOnClickListener(null);
        backView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        aliLoginView.setOnClickListener(null);
        aliLoginView = null;
    }
}

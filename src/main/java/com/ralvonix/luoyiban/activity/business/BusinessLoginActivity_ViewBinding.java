/*
 * Wires BusinessLoginActivity's views from the given root, which defaults to the window's decor
 * view. It assigns the two EditTexts, the clear icon and the login button, and routes clicks on
 * the clear icon and the login button to the activity's onClick through debouncing listeners. Each
 * required lookup fails with the quoted field description when the id is absent or the view has
 * another type. unbind is single-use: it nulls the fields, detaches both click listeners and
 * throws on a second call.
 */
package com.ralvonix.luoyiban.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class BusinessLoginActivity_ViewBinding implements Unbinder {
    private BusinessLoginActivity target;

    /**
     * Kept so unbind can remove the click listeners attached here.
     */
    private View viewDelete;
    private View viewLogin;

    public BusinessLoginActivity_ViewBinding(BusinessLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessLoginActivity_ViewBinding(final BusinessLoginActivity target, View source) {
        this.target = target;

        View view;
        target.et_business_phone = Utils.findRequiredViewAsType(source, R.id.et_business_phone, "field 'et_business_phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_login_delete, "field 'iv_business_delete' and method 'onClick'");
        target.iv_business_delete = Utils.castView(view, R.id.iv_login_delete, "field 'iv_business_delete'", ImageView.class);
        viewDelete = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one tap yields one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_business_password = Utils.findRequiredViewAsType(source, R.id.et_business_pwd, "field 'et_business_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_business_login, "field 'tv_business_login' and method 'onClick'");
        target.tv_business_login = Utils.castView(view, R.id.tv_business_login, "field 'tv_business_login'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_business_phone = null;
        target.iv_business_delete = null;
        target.et_business_password = null;
        target.tv_business_login = null;

        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}

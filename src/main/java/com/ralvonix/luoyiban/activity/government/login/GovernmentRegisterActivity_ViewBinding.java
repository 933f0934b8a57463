/*
 * Connects GovernmentRegisterActivity's annotated view fields to the views in its layout and sends
 * clicks on the code link and the confirm button to the activity's onClick. The one-argument
 * constructor searches the window's decor view; the two-argument one looks up each id under the
 * given root. A view that is missing or of the wrong type makes the lookup throw, so the layout
 * must contain every bound id. unbind clears the fields and listeners and may run only once.
 */
package com.ralvonix.luoyiban.activity.government.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.checkbox.SmoothCheckBox;

public class GovernmentRegisterActivity_ViewBinding implements Unbinder {
    private GovernmentRegisterActivity target;
    /**
     * The code link and the confirm button are kept here so that unbind can remove their click
     * listeners; the other views have no listener.
     */
    private View viewSource;
    private View viewSource1;

    public GovernmentRegisterActivity_ViewBinding(GovernmentRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GovernmentRegisterActivity_ViewBinding(final GovernmentRegisterActivity target, View source) {
        this.target = target;
        target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
        target.etGovernmentPhone = Utils.findRequiredViewAsType(source, R.id.et_government_phone, "field 'etGovernmentPhone'", EditText.class);
        target.etGovernmentCode = Utils.findRequiredViewAsType(source, R.id.et_government_code, "field 'etGovernmentCode'", EditText.class);
        // The view is looked up once and used both as the field's value and as the source of its
        // click listener.
        viewSource = Utils.findRequiredView(source, R.id.tv_register_get_code, "field 'tvRegisterGetCode' and method 'onClick'");
        target.tvRegisterGetCode = Utils.castView(viewSource, R.id.tv_register_get_code, "field 'tvRegisterGetCode'", TextView.class);
        // A debouncing listener drops a repeat click that comes too soon after the previous one,
        // so a quick double tap sends one request.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPasswordTitle = Utils.findRequiredViewAsType(source, R.id.tv_password_title, "field 'tvPasswordTitle'", TextView.class);
        target.etGovernmentPassword = Utils.findRequiredViewAsType(source, R.id.et_government_password, "field 'etGovernmentPassword'", EditText.class);
        target.etGovernmentPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_government_password_confirm, "field 'etGovernmentPasswordConfirm'", EditText.class);
        target.ivAuthProtocolSure = Utils.findRequiredViewAsType(source, R.id.iv_auth_protocol_sure, "field 'ivAuthProtocolSure'", SmoothCheckBox.class);
        target.tvAuthProtocol = Utils.findRequiredViewAsType(source, R.id.tv_auth_protocol, "field 'tvAuthProtocol'", TextView.class);
        viewSource1 = Utils.findRequiredView(source, R.id.bt_register_sure, "field 'btAuthSure' and method 'onClick'");
        target.btAuthSure = Utils.castView(viewSource1, R.id.bt_register_sure, "field 'btAuthSure'", Button.class);
        viewSource1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GovernmentRegisterActivity target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call fails the check above.
        this.target = null;
        target.tvPhoneTitle = null;
        target.etGovernmentPhone = null;
        target.etGovernmentCode = null;
        target.tvRegisterGetCode = null;
        target.tvPasswordTitle = null;
        target.etGovernmentPassword = null;
        target.etGovernmentPasswordConfirm = null;
        target.ivAuthProtocolSure = null;
        target.tvAuthProtocol = null;
        target.btAuthSure = null;
        // Removing the listeners stops them from keeping the activity reachable through the views.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}

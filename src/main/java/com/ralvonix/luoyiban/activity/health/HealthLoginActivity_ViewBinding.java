/*
 * Binds the activity's annotated view fields to views found by id under a root view. Clicks on the
 * delete icon, the login button and the address layout are sent to target.onClick through
 * debouncing listeners. unbind clears every bound field and listener and sets target to null, so a
 * second call throws.
 */
package com.ralvonix.luoyiban.activity.health;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class HealthLoginActivity_ViewBinding implements Unbinder {
    private HealthLoginActivity target;

    /**
     * These hold the views that have click listeners, so unbind can detach those listeners.
     */
    private View viewIvLoginDelete;
    private View viewTvHealthLogin;
    private View viewLayoutAddress;

    public HealthLoginActivity_ViewBinding(HealthLoginActivity target) {
        // Without an explicit root, the window's decor view is used, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public HealthLoginActivity_ViewBinding(final HealthLoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted description names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_title'", TextView.class);
        target.et_health_phone = Utils.findRequiredViewAsType(source, R.id.et_health_phone, "field 'et_health_phone'", EditText.class);
        // The view is looked up once and used twice: it is cast into the field and given the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.iv_login_delete, "field 'iv_business_delete' and method 'onClick'");
        target.iv_business_delete = Utils.castView(view, R.id.iv_login_delete, "field 'iv_business_delete'", ImageView.class);
        viewIvLoginDelete = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap on login sends one request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.et_health_pwd = Utils.findRequiredViewAsType(source, R.id.et_health_pwd, "field 'et_health_pwd'", EditText.class);
        target.tv_health_address_hint = Utils.findRequiredViewAsType(source, R.id.tv_health_address_hint, "field 'tv_health_address_hint'", TextView.class);
        target.tv_health_address = Utils.findRequiredViewAsType(source, R.id.tv_health_address, "field 'tv_health_address'", TextView.class);
        target.iv_health_address_next = Utils.findRequiredViewAsType(source, R.id.iv_health_address_next, "field 'iv_health_address_next'", ImageView.class);
        target.et_health_community = Utils.findRequiredViewAsType(source, R.id.et_health_community, "field 'et_health_community'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_health_login, "field 'tv_health_login' and method 'onClick'");
        target.tv_health_login = Utils.castView(view, R.id.tv_health_login, "field 'tv_health_login'", TextView.class);
        viewTvHealthLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The address layout has no bound field, only the click route, so it is kept here just for
        // unbind.
        view = Utils.findRequiredView(source, R.id.layout_address, "method 'onClick'");
        viewLayoutAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HealthLoginActivity target = this.target;
        // target is the marker that binding is still active, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.et_health_phone = null;
        target.iv_business_delete = null;
        target.et_health_pwd = null;
        target.tv_health_address_hint = null;
        target.tv_health_address = null;
        target.iv_health_address_next = null;
        target.et_health_community = null;
        target.tv_health_login = null;

        // Removing the listeners drops the views' references to the activity once it is unbound.
        viewIvLoginDelete.setOnClickListener(null);
        viewIvLoginDelete = null;
        viewTvHealthLogin.setOnClickListener(null);
        viewTvHealthLogin = null;
        viewLayoutAddress.setOnClickListener(null);
        viewLayoutAddress = null;
    }
}

/*
 * Connects RegisterSuccessActivity's confirm view to its field and sends clicks on it to the
 * activity's onClick. The one-argument constructor uses the window's decor view as the root; the
 * lookup throws if the id is missing or the view is not a TextView. unbind clears the field and
 * the listener, and a second call throws.
 */
package com.ralvonix.luoyiban.activity.government.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
    private RegisterSuccessActivity target;
    private View viewSource;

    public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
        this.target = target;
        viewSource = Utils.findRequiredView(source, R.id.tv_register_success_sure, "field 'tvRegisterSuccessSure' and method 'onClick'");
        target.tvRegisterSuccessSure = Utils.castView(viewSource, R.id.tv_register_success_sure, "field 'tvRegisterSuccessSure'", TextView.class);
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's onClick takes no argument, so the clicked view is not passed on.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterSuccessActivity target = this.target;
        // target is cleared right after this check, so a repeated unbind call is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvRegisterSuccessSure = null;
        // Removes the listener so it no longer holds a reference to the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}

/*
 * Connects the login screen's layout to its fields and click handler. The constructor looks up the
 * indicator, both inputs, the login button and the register layout in the given root view. It
 * gives the button and the register layout debounced listeners that forward to the activity's
 * onClick. unbind reverses this by clearing the fields and listeners, and it may be called only
 * once.
 */
package com.ralvonix.luoyiban.activity.government.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GovernmentLoginActivity_ViewBinding implements Unbinder {
  private GovernmentLoginActivity target;

  private View view7f090402;

  private View view7f0901a3;

  public GovernmentLoginActivity_ViewBinding(GovernmentLoginActivity target) {
    // With no root given, the window's decor view is used, so the whole activity layout is
    // searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public GovernmentLoginActivity_ViewBinding(final GovernmentLoginActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_type, "field 'magicIndicator'", MagicIndicator.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_government_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_government_password, "field 'etPassword'", EditText.class);
    // The view is looked up once and reused to set the field, hold the reference for unbind, and
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_government_login, "field 'tvGovernmentLogin' and method 'onClick'");
    target.tvGovernmentLogin = Utils.castView(view, R.id.tv_government_login, "field 'tvGovernmentLogin'", TextView.class);
    view7f090402 = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not start two
    // login chains.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_government_register, "field 'layoutGovernmentRegister' and method 'onClick'");
    target.layoutGovernmentRegister = Utils.castView(view, R.id.layout_government_register, "field 'layoutGovernmentRegister'", LinearLayout.class);
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GovernmentLoginActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvGovernmentLogin = null;
    target.layoutGovernmentRegister = null;

    // Listeners are removed so the views stop holding callbacks that reference the activity.
    view7f090402.setOnClickListener(null);
    view7f090402 = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
  }
}

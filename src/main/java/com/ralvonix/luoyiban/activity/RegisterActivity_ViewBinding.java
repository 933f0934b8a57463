/*
 * Connects RegisterActivity's fields to views in its layout and routes taps on four views to the
 * activity's onClick. The constructor looks up each view by id, checks its type, assigns it to the
 * matching field and keeps the clickable views so that unbind can detach them. unbind clears the
 * field references and the listeners, and it may run only once per instance.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view7f0800d8;

  private View view7f0800da;

  private View view7f080132;

  private View view7f08004a;

  /**
   * Uses the window's decor view as the root for the search, so the activity's content must
   * already be set when this runs.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing or has the
    // wrong type, so the layout must contain every one of these views.
    target.et_register_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_register_phone'", EditText.class);
    target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
    target.et_register_set_pwd = Utils.findRequiredViewAsType(source, R.id.et_register_set_pwd, "field 'et_register_set_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_register_get_code, "field 'tv_get_code'", TextView.class);
    view7f0800d8 = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession; the view itself is
    // passed on so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_eye, "field 'iv_register_eye' and method 'onClick'");
    target.iv_register_eye = Utils.castView(view, R.id.iv_register_eye, "field 'iv_register_eye'", ImageView.class);
    view7f0800da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_register_invite_code, "field 'et_invite_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_btn, "field 'tv_register' and method 'onClick'");
    target.tv_register = Utils.castView(view, R.id.tv_register_btn, "field 'tv_register'", TextView.class);
    view7f080132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_protocol has no field in the activity; only its listener is attached, and the view is
    // kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    view7f08004a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_register_phone = null;
    target.et_register_code = null;
    target.et_register_set_pwd = null;
    target.tv_get_code = null;
    target.iv_register_eye = null;
    target.et_invite_code = null;
    target.tv_register = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f0800da.setOnClickListener(null);
    view7f0800da = null;
    view7f080132.setOnClickListener(null);
    view7f080132 = null;
    view7f08004a.setOnClickListener(null);
    view7f08004a = null;
  }
}

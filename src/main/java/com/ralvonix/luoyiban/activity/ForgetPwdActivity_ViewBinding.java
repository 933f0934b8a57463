/*
 * Looks up the forgot-password screen's views under a root view, stores them in the activity's
 * fields, and routes clicks on three of them to the activity's single onClick handler. The lookups
 * are required, so the constructor only works once the activity's content view holds every id used
 * here. unbind reverses the work: it empties the fields, detaches the listeners and may be called
 * only once.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.CommonActionBar;

/**
 * 忘记密码
 */

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private ForgetPwdActivity target;

  /**
   * These three views are kept only so that unbind can remove the click listeners set on them.
   */
  private View tvGetCodeView;
  private View tvCompleteView;
  private View ivPasswordEyeView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.layout_forget_pwd = Utils.findRequiredViewAsType(source, R.id.layout_forget_pwd, "field 'layout_forget_pwd'", LinearLayout.class);
    target.common_bar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'common_bar'", CommonActionBar.class);
    target.et_forget_phone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'et_forget_phone'", EditText.class);
    target.et_forget_code = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'et_forget_code'", EditText.class);
    // Fetched as a plain View first, so the same instance can be cast into the typed field and
    // also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_forget_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_forget_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    // All three clickable views forward to the same target.onClick with the clicked view, so that
    // handler must tell them apart by the view it gets. The debouncing base class suppresses rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_set_pwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'et_set_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'onClick'");
    target.tv_complete = Utils.castView(view, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_eye, "field 'iv_password_eye' and method 'onClick'");
    target.iv_password_eye = Utils.castView(view, R.id.iv_password_eye, "field 'iv_password_eye'", ImageView.class);
    ivPasswordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other step, so a repeated call reaches the exception above instead of
    // running the cleanup twice.
    this.target = null;

    target.layout_forget_pwd = null;
    target.common_bar = null;
    target.et_forget_phone = null;
    target.et_forget_code = null;
    target.tv_get_code = null;
    target.et_set_pwd = null;
    target.tv_complete = null;
    target.iv_password_eye = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which the views
    // would otherwise keep alive.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    ivPasswordEyeView.setOnClickListener(null);
    ivPasswordEyeView = null;
  }
}

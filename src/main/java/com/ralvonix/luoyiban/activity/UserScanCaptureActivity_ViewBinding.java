/*
 * Wires UserScanCaptureActivity's views for ButterKnife. The constructor looks up the toolbar, and
 * it also looks up the ll_back view and keeps it in a field so its listener can be removed later.
 * Clicks on ll_back are forwarded to onBack.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

/**
 * Binds the toolbar field and the ll_back click handler; unbind() clears both and may run only
 * once.
 */
public class UserScanCaptureActivity_ViewBinding implements Unbinder {
  private UserScanCaptureActivity target;

  private View llBack;

  public UserScanCaptureActivity_ViewBinding(UserScanCaptureActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public UserScanCaptureActivity_ViewBinding(final UserScanCaptureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a Toolbar, and names
    // the field in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBack'");
    llBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    UserScanCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    llBack.setOnClickListener(null);
    llBack = null;
  }
}

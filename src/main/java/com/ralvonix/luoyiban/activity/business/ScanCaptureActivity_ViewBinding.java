/*
 * Butter Knife binding for ScanCaptureActivity: it stores the toolbar view in the activity and
 * routes clicks on the ivLeft view to onBack. unbind clears the field and detaches that click
 * listener.
 */
package com.ralvonix.luoyiban.activity.business;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class ScanCaptureActivity_ViewBinding implements Unbinder {
  private ScanCaptureActivity target;

  /**
   * The clicked view is kept so unbind can remove its listener later.
   */
  private View view7f090131;

  @UiThread
  public ScanCaptureActivity_ViewBinding(ScanCaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCaptureActivity_ViewBinding(final ScanCaptureActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onBack'");
    view7f090131 = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // onBack is not fired several times for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Detaching the listener stops the view from calling onBack on an activity whose bindings are
    // gone.
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
  }
}

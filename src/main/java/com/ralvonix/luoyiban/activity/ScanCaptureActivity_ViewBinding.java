/*
 * Connects ScanCaptureActivity's toolbar field and sends taps on the ivLeft view to onBack through
 * a debouncing listener. unbind clears the field, detaches the listener and throws if it is called
 * a second time.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class ScanCaptureActivity_ViewBinding implements Unbinder {
  private ScanCaptureActivity target;

  private View view7f080273;

  public ScanCaptureActivity_ViewBinding(ScanCaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCaptureActivity_ViewBinding(final ScanCaptureActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // ivLeft has no field in the activity; the view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onBack'");
    view7f080273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ScanCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    view7f080273.setOnClickListener(null);
    view7f080273 = null;
  }
}

/*
 * Binds HealthScanCaptureActivity's toolbar, its address text and the back-arrow click for
 * ButterKnife. The constructor fills the fields from the given root and keeps the arrow view so
 * unbind can clear its listener. unbind nulls everything and throws if it is called twice.
 */
package com.ralvonix.luoyiban.activity.health;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class HealthScanCaptureActivity_ViewBinding implements Unbinder {
  private HealthScanCaptureActivity target;

  private View ivLeftView;

  @UiThread
  public HealthScanCaptureActivity_ViewBinding(HealthScanCaptureActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthScanCaptureActivity_ViewBinding(final HealthScanCaptureActivity target,
      View source) {
    this.target = target;

    View view;
    // The toolbar_title id must be a Toolbar, or the typed lookup throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar'", Toolbar.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_health_address, "field 'tv_address'", TextView.class);
    // ivLeft has only a click binding and no field. A debounced tap calls onBack.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onBack'");
    ivLeftView = view;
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
    HealthScanCaptureActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_address = null;

    // Removes the listener that holds the activity reference.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}

/*
 * Binds HealthResultActivity's text views, its level image and two click targets for ButterKnife.
 * Views come from the given root (the decor view by default). The constructor fills the activity's
 * fields and registers listeners on the two clickable views. unbind clears the fields and the
 * listeners and may run only once.
 */
package com.ralvonix.luoyiban.activity.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class HealthResultActivity_ViewBinding implements Unbinder {
  private HealthResultActivity target;

  private View tvBackScanView;

  private View tvRecordView;

  @UiThread
  public HealthResultActivity_ViewBinding(HealthResultActivity target) {
    // The one-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthResultActivity_ViewBinding(final HealthResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout or has another view type.
    target.tvHealthAddress = Utils.findRequiredViewAsType(source, R.id.tv_health_address, "field 'tvHealthAddress'", TextView.class);
    target.tvHealthState = Utils.findRequiredViewAsType(source, R.id.tv_health_state, "field 'tvHealthState'", TextView.class);
    target.tvHealthName = Utils.findRequiredViewAsType(source, R.id.tv_health_name, "field 'tvHealthName'", TextView.class);
    target.tvHealthIdcard = Utils.findRequiredViewAsType(source, R.id.tv_health_idcard, "field 'tvHealthIdcard'", TextView.class);
    target.tvHealthHint = Utils.findRequiredViewAsType(source, R.id.tv_health_hint, "field 'tvHealthHint'", TextView.class);
    // tv_back_scan is both a field and a click target, so one lookup serves both and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back_scan, "field 'tvBackScan' and method 'onClick'");
    target.tvBackScan = Utils.castView(view, R.id.tv_back_scan, "field 'tvBackScan'", TextView.class);
    tvBackScanView = view;
    // Repeat taps are debounced before the click is forwarded to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.healthLevel = Utils.findRequiredViewAsType(source, R.id.iv_health_level, "field 'healthLevel'", ImageView.class);
    // tv_health_record has no field, only a click binding. It calls the same onClick as
    // tv_back_scan, so that method has to tell the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_health_record, "method 'onClick'");
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthResultActivity target = this.target;
    // Throws on a second call, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHealthAddress = null;
    target.tvHealthState = null;
    target.tvHealthName = null;
    target.tvHealthIdcard = null;
    target.tvHealthHint = null;
    target.tvBackScan = null;
    target.healthLevel = null;

    // Both listeners are removed, because each anonymous listener holds a reference to the
    // activity.
    tvBackScanView.setOnClickListener(null);
    tvBackScanView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
  }
}

/*
 * Binds HealthPhotoActivity's views and submit click for ButterKnife. The constructor looks up
 * each view in the given root and stores it in the activity's fields, and it keeps the button so
 * unbind can detach its listener. unbind clears the fields and the listener, and it can run only
 * once.
 */
package com.ralvonix.luoyiban.activity.health;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class HealthPhotoActivity_ViewBinding implements Unbinder {
  private HealthPhotoActivity target;

  private View btSubmitView;

  @UiThread
  public HealthPhotoActivity_ViewBinding(HealthPhotoActivity target) {
    // Searches the window's decor view, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthPhotoActivity_ViewBinding(final HealthPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type, so layout changes must keep these ids and types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etHealthName = Utils.findRequiredViewAsType(source, R.id.et_health_name, "field 'etHealthName'", EditText.class);
    target.etHealthPhone = Utils.findRequiredViewAsType(source, R.id.et_health_phone, "field 'etHealthPhone'", EditText.class);
    target.etHealthIdCard = Utils.findRequiredViewAsType(source, R.id.et_health_idcard, "field 'etHealthIdCard'", EditText.class);
    // The submit button is looked up once and serves both as the btSubmit field and as the click
    // source, and it is kept in btSubmitView for unbind.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthPhotoActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etHealthName = null;
    target.etHealthPhone = null;
    target.etHealthIdCard = null;
    target.btSubmit = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}

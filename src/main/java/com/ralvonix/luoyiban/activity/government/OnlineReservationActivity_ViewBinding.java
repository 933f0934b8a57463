/*
 * Binds the activity's refreshLayout and mRecyclerView fields by view id. The one-argument
 * constructor searches the window's decor view. unbind nulls both fields and drops the target, so
 * calling it a second time throws IllegalStateException.
 */
package com.ralvonix.luoyiban.activity.government;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class OnlineReservationActivity_ViewBinding implements Unbinder {
  private OnlineReservationActivity target;

  public OnlineReservationActivity_ViewBinding(OnlineReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineReservationActivity_ViewBinding(OnlineReservationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_government, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineReservationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}

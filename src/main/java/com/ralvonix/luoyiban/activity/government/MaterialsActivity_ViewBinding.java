/*
 * Connects a MaterialsActivity's recycler view, refresh layout and container layout to its fields,
 * and clears them on unbind. No listeners are attached here, so unbinding only nulls the three
 * fields.
 */
package com.ralvonix.luoyiban.activity.government;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class MaterialsActivity_ViewBinding implements Unbinder {
  private MaterialsActivity target;

  public MaterialsActivity_ViewBinding(MaterialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialsActivity_ViewBinding(MaterialsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or holds a view of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_government, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.layout_government = Utils.findRequiredViewAsType(source, R.id.layout_government, "field 'layout_government'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MaterialsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw.
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.layout_government = null;
  }
}

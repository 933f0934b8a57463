/*
 * Fills ExposePrivateFragment's two bound view fields from the inflated layout and clears them
 * again on unbind.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class ExposePrivateFragment_ViewBinding implements Unbinder {
  private ExposePrivateFragment target;

  public ExposePrivateFragment_ViewBinding(ExposePrivateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerViewCard = Utils.findRequiredViewAsType(source, R.id.recycler_private, "field 'recyclerViewCard'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExposePrivateFragment target = this.target;
    // A second unbind reaches this check and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbind.
    target.refreshLayout = null;
    target.recyclerViewCard = null;
  }
}

/*
 * Fills BusinessListActivity's refreshLayout and recyclerCard from the views with ids
 * refreshLayout and recycler_card. The two-argument constructor is used when binding against a
 * given root, such as the base class's rootView. unbind clears both fields, and a second call
 * throws IllegalStateException.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class BusinessListActivity_ViewBinding implements Unbinder {
  private BusinessListActivity target;

  public BusinessListActivity_ViewBinding(BusinessListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessListActivity_ViewBinding(BusinessListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing under source or has a different type, so both ids
    // must be in the layout being bound.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerCard = Utils.findRequiredViewAsType(source, R.id.recycler_card, "field 'recyclerCard'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BusinessListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerCard = null;
  }
}

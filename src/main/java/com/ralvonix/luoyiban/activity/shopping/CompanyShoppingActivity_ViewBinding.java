/*
 * Connects CompanyShoppingActivity's refreshLayout and mRecyclerView fields to views found under a
 * root view, which defaults to the window's decor view, and clears both fields again in unbind.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class CompanyShoppingActivity_ViewBinding implements Unbinder {
  private CompanyShoppingActivity target;

  public CompanyShoppingActivity_ViewBinding(CompanyShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyShoppingActivity_ViewBinding(CompanyShoppingActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_shopping, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyShoppingActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because the first one already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}

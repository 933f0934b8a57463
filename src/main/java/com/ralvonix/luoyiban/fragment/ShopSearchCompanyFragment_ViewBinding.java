/*
 * Looks up ShopSearchCompanyFragment's refresh layout and company RecyclerView by id in the
 * inflated root view, and clears both fields again on unbind.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class ShopSearchCompanyFragment_ViewBinding implements Unbinder {
  private ShopSearchCompanyFragment target;

  public ShopSearchCompanyFragment_ViewBinding(ShopSearchCompanyFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the expected type; the quoted field name
    // appears in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_card, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopSearchCompanyFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}

/*
 * Looks up ShopItemFragment's refresh layout and product RecyclerView by id in the inflated root
 * view and stores them in its fields; unbind clears both fields.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class ShopItemFragment_ViewBinding implements Unbinder {
  private ShopItemFragment target;

  public ShopItemFragment_ViewBinding(ShopItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the field
    // description is used in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerCard = Utils.findRequiredViewAsType(source, R.id.recycler_shop, "field 'recyclerCard'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopItemFragment target = this.target;
    // unbind may run only once, because the target is cleared here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerCard = null;
  }
}

/*
 * Connects FoundItemChildFragment to its inflated layout: the constructor looks up refreshLayout
 * and recyclerCard by id and assigns them to the fragment. findRequiredViewAsType fails when a
 * view is missing or has the wrong type. unbind clears both fields once and throws if it is called
 * again.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class FoundItemChildFragment_ViewBinding implements Unbinder {
  private FoundItemChildFragment target;

  public FoundItemChildFragment_ViewBinding(FoundItemChildFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerCard = Utils.findRequiredViewAsType(source, R.id.recycler_card, "field 'recyclerCard'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FoundItemChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerCard = null;
  }
}

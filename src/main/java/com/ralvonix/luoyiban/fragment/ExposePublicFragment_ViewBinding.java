/*
 * Copies ExposePublicFragment's refresh layout and public list out of the inflated view into its
 * fields, and unbind releases them.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class ExposePublicFragment_ViewBinding implements Unbinder {
  private ExposePublicFragment target;

  public ExposePublicFragment_ViewBinding(ExposePublicFragment target, View source) {
    this.target = target;

    // If recycler_public or refreshLayout is absent or has the wrong type, the lookup throws, and
    // the message names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerViewCard = Utils.findRequiredViewAsType(source, R.id.recycler_public, "field 'recyclerViewCard'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExposePublicFragment target = this.target;
    // The target is cleared on the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are reset to null so the fragment keeps no references to the old views.
    target.refreshLayout = null;
    target.recyclerViewCard = null;
  }
}

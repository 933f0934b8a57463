/*
 * Connects GovernmentFragment's annotated fields and its parameterless search handler to views in
 * the inflated layout, and undoes this in unbind. The constructor looks up five field views plus
 * the ll_shop_search view, which it keeps only so unbind can detach its listener.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class GovernmentFragment_ViewBinding implements Unbinder {
  private GovernmentFragment target;

  private View llShopSearchView;

  public GovernmentFragment_ViewBinding(final GovernmentFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with a message naming the field, so the
    // layout must contain all five ids.
    target.header = Utils.findRequiredViewAsType(source, R.id.layout_shop_header, "field 'header'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'title'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.tv_header_search, "field 'search'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_government, "field 'recyclerView'", RecyclerView.class);
    llShopSearchView = Utils.findRequiredView(source, R.id.ll_shop_search, "method 'onClick'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap opens the search
    // screen once.
    llShopSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GovernmentFragment target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.title = null;
    target.search = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    llShopSearchView.setOnClickListener(null);
    llShopSearchView = null;
  }
}

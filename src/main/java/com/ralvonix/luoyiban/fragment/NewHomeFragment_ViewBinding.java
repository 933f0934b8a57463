/*
 * Binds NewHomeFragment's background view, toolbar, refresh layout and list from the inflated
 * layout, and routes three tap targets (scan, search and message) to the fragment's single
 * onClick(View). The tapped view is passed along so the fragment can tell the targets apart by id.
 * The three views are kept in fields only so unbind can detach their listeners. Unbind then nulls
 * every bound field and refuses a second call.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvonix.luoyiban.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  private View layoutHomeScanView;

  private View layoutHomeNewSearchView;

  private View layoutHomeMessageView;

  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // backgroud_home is taken as a plain View without a type check, unlike the other fields, which
    // are cast to their declared types.
    target.backgroud_home = Utils.findRequiredView(source, R.id.backgroud_home, "field 'backgroud_home'");
    target.layout_home_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_home_new_toolbar, "field 'layout_home_toolbar'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_new_home, "field 'recyclerView'", RecyclerView.class);
    layoutHomeScanView = Utils.findRequiredView(source, R.id.layout_home_scan, "method 'onClick'");
    // Each listener is debounced, so rapid repeat taps on the same view are ignored.
    layoutHomeScanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed through, unlike the GovernmentFragment binding, whose
        // search handler takes no argument.
        target.onClick(p0);
      }
    });
    layoutHomeNewSearchView = Utils.findRequiredView(source, R.id.layout_home_new_search, "method 'onClick'");
    layoutHomeNewSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    layoutHomeMessageView = Utils.findRequiredView(source, R.id.layout_home_message, "method 'onClick'");
    layoutHomeMessageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // A cleared target marks the binding as already released, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroud_home = null;
    target.layout_home_toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Listeners are removed before the fields are dropped, so these views stop holding the
    // fragment through their click handlers.
    layoutHomeScanView.setOnClickListener(null);
    layoutHomeScanView = null;
    layoutHomeNewSearchView.setOnClickListener(null);
    layoutHomeNewSearchView = null;
    layoutHomeMessageView.setOnClickListener(null);
    layoutHomeMessageView = null;
  }
}

/*
 * Links WorkActivity's annotated view fields and its onClick method to the views in a layout, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the root, so
 * the content view must already be set. Each required view is looked up by id and cast, and a
 * missing view or a view of the wrong type fails there.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class WorkActivity_ViewBinding implements Unbinder {
  private WorkActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131297466;

  private View view2131296750;

  private View view2131297140;

  @UiThread
  public WorkActivity_ViewBinding(WorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkActivity_ViewBinding(final WorkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131297466 = view;
    // The debouncing listener drops a click that closely follows another, so a double tap does not
    // open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutWorkTitle = Utils.findRequiredViewAsType(source, R.id.layout_work_title, "field 'layoutWorkTitle'", LinearLayout.class);
    target.recyclerviewWork = Utils.findRequiredViewAsType(source, R.id.recyclerview_work, "field 'recyclerviewWork'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onClick'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_close has no field in the activity, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.layoutWorkTitle = null;
    target.recyclerviewWork = null;
    target.llCall = null;

    view2131297466.setOnClickListener(null);
    view2131297466 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
  }
}

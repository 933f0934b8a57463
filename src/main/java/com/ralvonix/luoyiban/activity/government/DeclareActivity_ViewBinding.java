/*
 * Wires DeclareActivity to its layout by finding the RecyclerView and the next-step TextView and
 * routing taps on that TextView to onClick. unbind clears both fields and removes the listener.
 */
package com.ralvonix.luoyiban.activity.government;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class DeclareActivity_ViewBinding implements Unbinder {
  private DeclareActivity target;

  /**
   * Holds the clicked view so that unbind can detach its listener after target is cleared.
   */
  private View view7f09046b;

  @UiThread
  public DeclareActivity_ViewBinding(DeclareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeclareActivity_ViewBinding(final DeclareActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_declare, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next_step, "field 'tv_next'", TextView.class);
    view7f09046b = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has passed on, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeclareActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_next = null;

    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
  }
}

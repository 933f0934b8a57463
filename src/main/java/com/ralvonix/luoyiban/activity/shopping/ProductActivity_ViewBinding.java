/*
 * Connects ProductActivity to its views: the constructor looks up the recycler view and the store,
 * service and buy views, and fails if any is missing. Clicks on those three views are routed to
 * target.onClick through debouncing listeners. unbind clears the target's field and detaches the
 * listeners, and a second call throws IllegalStateException.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  /**
   * These views are kept so unbind can remove their click listeners.
   */
  private View view7f0901c8;

  private View view7f0901c7;

  private View view7f090074;

  public ProductActivity_ViewBinding(ProductActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_shopping, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_product_store, "method 'onClick'");
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_product_service, "method 'onClick'");
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_product_buy, "method 'onClick'");
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, which is how a repeated unbind is detected.
    this.target = null;

    target.mRecyclerView = null;

    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
  }
}

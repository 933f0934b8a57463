/*
 * Binds EventDetailActivity's recycler view and its appoint and declare buttons, and sends both
 * buttons' clicks to onJump. DebouncingOnClickListener filters out rapid repeat clicks before
 * calling onJump. Each button view is kept in its own field so unbind can remove its listener and
 * drop the references. A second unbind throws.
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

public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  /**
   * Holds the appoint button view so unbind can clear its click listener.
   */
  private View view7f0903e0;

  /**
   * Holds the declare button view for the same reason.
   */
  private View view7f0903e4;

  @UiThread
  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_event_detail, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // One findRequiredView lookup serves both the field and the listener, so the cast view and the
    // clicked view are the same object.
    view = Utils.findRequiredView(source, R.id.tv_event_appoint, "field 'tv_appoint' and method 'onJump'");
    target.tv_appoint = Utils.castView(view, R.id.tv_event_appoint, "field 'tv_appoint'", TextView.class);
    view7f0903e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onJump receives the clicked view and tells the two buttons apart by its id.
        target.onJump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_event_declare, "field 'tv_declare' and method 'onJump'");
    target.tv_declare = Utils.castView(view, R.id.tv_event_declare, "field 'tv_declare'", TextView.class);
    view7f0903e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJump(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_appoint = null;
    target.tv_declare = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity.
    view7f0903e0.setOnClickListener(null);
    view7f0903e0 = null;
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
  }
}

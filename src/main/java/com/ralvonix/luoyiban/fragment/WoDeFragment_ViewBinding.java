/*
 * Connects WoDeFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the matching fragment field, and on the nine clickable views installs a debouncing
 * listener that passes the tapped view to target.onClick. The clickable views are kept here so
 * unbind can detach their listeners. unbind may run only once; afterwards the fragment's view
 * fields are null.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class WoDeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and doubles as the "already unbound" marker.
   */
  private WoDeFragment target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View viewIvSz;

  private View viewLlDzzz;

  private View viewLlGrxx;

  private View viewLlFx;

  private View viewLlCard;

  private View viewLlBzyfk;

  private View viewLlWdjf;

  private View viewLlWdxy;

  private View viewLlOrder;

  @UiThread
  public WoDeFragment_ViewBinding(final WoDeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw; the description string names
    // the field in that error.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_sz, "field 'iv_sz' and method 'onClick'");
    target.iv_sz = Utils.castView(view, R.id.iv_sz, "field 'iv_sz'", ImageView.class);
    viewIvSz = view;
    // Filters rapid repeat taps, then calls onClick with the tapped view, whose id onClick
    // switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_auth_statue = Utils.findRequiredViewAsType(source, R.id.tv_auth_statue, "field 'tv_auth_statue'", TextView.class);
    target.rlContainter = Utils.findRequiredViewAsType(source, R.id.rl_containter, "field 'rlContainter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_grxx, "field 'llGrxx' and method 'onClick'");
    target.llGrxx = Utils.castView(view, R.id.ll_grxx, "field 'llGrxx'", LinearLayout.class);
    viewLlGrxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dzzz, "field 'llDzzz' and method 'onClick'");
    target.llDzzz = Utils.castView(view, R.id.ll_dzzz, "field 'llDzzz'", LinearLayout.class);
    viewLlDzzz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdxy, "field 'llWdxy' and method 'onClick'");
    target.llWdxy = Utils.castView(view, R.id.ll_wdxy, "field 'llWdxy'", LinearLayout.class);
    viewLlWdxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdjf, "field 'llWdjf' and method 'onClick'");
    target.llWdjf = Utils.castView(view, R.id.ll_wdjf, "field 'llWdjf'", LinearLayout.class);
    viewLlWdjf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bzyfk, "field 'llBzyfk' and method 'onClick'");
    target.llBzyfk = Utils.castView(view, R.id.ll_bzyfk, "field 'llBzyfk'", LinearLayout.class);
    viewLlBzyfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fx, "field 'llFx' and method 'onClick'");
    target.llFx = Utils.castView(view, R.id.ll_fx, "field 'llFx'", LinearLayout.class);
    viewLlFx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment has no field for ll_card or ll_order, so only the view is looked up and kept
    // for its listener.
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'onClick'");
    viewLlCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    viewLlOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any code that uses them later has to run
    // before unbind.
    target.iv_head = null;
    target.tv_name = null;
    target.iv_sz = null;
    target.tv_id = null;
    target.tv_auth_statue = null;
    target.rlContainter = null;
    target.llGrxx = null;
    target.llDzzz = null;
    target.llWdxy = null;
    target.llWdjf = null;
    target.llBzyfk = null;
    target.llFx = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // click callbacks.
    viewIvSz.setOnClickListener(null);
    viewIvSz = null;
    viewLlGrxx.setOnClickListener(null);
    viewLlGrxx = null;
    viewLlDzzz.setOnClickListener(null);
    viewLlDzzz = null;
    viewLlWdxy.setOnClickListener(null);
    viewLlWdxy = null;
    viewLlWdjf.setOnClickListener(null);
    viewLlWdjf = null;
    viewLlBzyfk.setOnClickListener(null);
    viewLlBzyfk = null;
    viewLlFx.setOnClickListener(null);
    viewLlFx = null;
    viewLlCard.setOnClickListener(null);
    viewLlCard = null;
    viewLlOrder.setOnClickListener(null);
    viewLlOrder = null;
  }
}

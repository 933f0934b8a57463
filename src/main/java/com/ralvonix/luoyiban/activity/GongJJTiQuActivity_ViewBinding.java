/*
 * Binds the activity's views by id and routes taps on the submit button and the ground selector to
 * its onViewClicked; unbind undoes both. Each lookup is required, so a layout missing any listed
 * id fails binding with the field name in the message. The two clickable views are kept in their
 * own fields so unbind can drop their listeners after clearing the target's fields.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.CommonActionBar;

public class GongJJTiQuActivity_ViewBinding implements Unbinder {
  private GongJJTiQuActivity target;

  private View viewTvSubmit;

  private View viewLlSelect;

  @UiThread
  public GongJJTiQuActivity_ViewBinding(GongJJTiQuActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GongJJTiQuActivity_ViewBinding(final GongJJTiQuActivity target, View source) {
    this.target = target;

    target.commonBar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'commonBar'", CommonActionBar.class);
    target.btLtx = Utils.findRequiredView(source, R.id.bt_ltx, "field 'btLtx'");
    target.btLtxZm = Utils.findRequiredView(source, R.id.bt_ltx_zm, "field 'btLtxZm'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // DebouncingOnClickListener drops rapid repeated taps before forwarding to onViewClicked with
    // the clicked view, whose id chooses the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFather = Utils.findRequiredViewAsType(source, R.id.tv_father, "field 'tvFather'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onViewClicked'");
    target.llSelect = Utils.castView(view, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    viewLlSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSon = Utils.findRequiredViewAsType(source, R.id.tv_son, "field 'tvSon'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GongJJTiQuActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBar = null;
    target.btLtx = null;
    target.btLtxZm = null;
    target.tvSubmit = null;
    target.tvFather = null;
    target.llSelect = null;
    target.tvSon = null;
    target.recyclerView = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewLlSelect.setOnClickListener(null);
    viewLlSelect = null;
  }
}

/*
 * Butter Knife view binding for CompanyDetailActivity: it fills the activity's six @BindView
 * fields from the layout, one of them the custom CommonActionBar, and clears them again in
 * unbind(). The one-argument constructor searches the window's decor view, so the content view
 * must already be set.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.CommonActionBar;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  private CompanyDetailActivity target;

  @UiThread
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target, View source) {
    this.target = target;

    // The lookup checks and casts the view to CommonActionBar, so a different view type under this
    // id makes binding throw.
    target.common_bar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'common_bar'", CommonActionBar.class);
    target.tv_credit_name = Utils.findRequiredViewAsType(source, R.id.tv_credit_name, "field 'tv_credit_name'", TextView.class);
    target.tv_credit_unified_code = Utils.findRequiredViewAsType(source, R.id.tv_credit_unified_code, "field 'tv_credit_unified_code'", TextView.class);
    target.tv_credit_reg_no = Utils.findRequiredViewAsType(source, R.id.tv_credit_reg_no, "field 'tv_credit_reg_no'", TextView.class);
    target.tv_credit_org_inst_code = Utils.findRequiredViewAsType(source, R.id.tv_credit_org_inst_code, "field 'tv_credit_org_inst_code'", TextView.class);
    target.tv_credit_nat_name = Utils.findRequiredViewAsType(source, R.id.tv_credit_nat_name, "field 'tv_credit_nat_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After target is nulled, a second unbind() call throws at the check above.
    this.target = null;

    target.common_bar = null;
    target.tv_credit_name = null;
    target.tv_credit_unified_code = null;
    target.tv_credit_reg_no = null;
    target.tv_credit_org_inst_code = null;
    target.tv_credit_nat_name = null;
  }
}

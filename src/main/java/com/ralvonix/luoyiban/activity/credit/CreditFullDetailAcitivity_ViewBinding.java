/*
 * Binds CreditFullDetailAcitivity's ten TextViews and five clickable entries to views found by id,
 * and undoes all of it in unbind. The constructor writes straight into the activity's fields, so
 * it must run after the layout is set. unbind nulls those fields and detaches the listeners, and
 * may run only once.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class CreditFullDetailAcitivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private CreditFullDetailAcitivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewLayoutCreditRegister;

  private View viewLayoutCreditPermit;

  private View viewLayoutCreditPunish;

  private View viewLayoutCreditCommend;

  private View viewLayoutCreditCount;

  public CreditFullDetailAcitivity_ViewBinding(CreditFullDetailAcitivity target) {
    // Searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreditFullDetailAcitivity_ViewBinding(final CreditFullDetailAcitivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    // A missing id, or a view of another type, makes this throw with the field named in the
    // message.
    target.tv_credit_name = Utils.findRequiredViewAsType(source, R.id.tv_credit_name, "field 'tv_credit_name'", TextView.class);
    target.tv_credit_state = Utils.findRequiredViewAsType(source, R.id.tv_credit_state, "field 'tv_credit_state'", TextView.class);
    target.tv_credit_score = Utils.findRequiredViewAsType(source, R.id.tv_credit_score, "field 'tv_credit_score'", TextView.class);
    target.tv_credit_capital = Utils.findRequiredViewAsType(source, R.id.tv_credit_capital, "field 'tv_credit_capital'", TextView.class);
    target.tv_credit_reg_date = Utils.findRequiredViewAsType(source, R.id.tv_credit_reg_date, "field 'tv_credit_reg_date'", TextView.class);
    target.tv_credit_start_date = Utils.findRequiredViewAsType(source, R.id.tv_credit_start_date, "field 'tv_credit_start_date'", TextView.class);
    target.tv_credit_rank = Utils.findRequiredViewAsType(source, R.id.tv_credit_rank, "field 'tv_credit_rank'", TextView.class);
    target.tv_credit_mobile = Utils.findRequiredViewAsType(source, R.id.tv_credit_mobile, "field 'tv_credit_mobile'", TextView.class);
    target.tv_credit_address = Utils.findRequiredViewAsType(source, R.id.tv_credit_address, "field 'tv_credit_address'", TextView.class);
    target.tv_credit_scope = Utils.findRequiredViewAsType(source, R.id.tv_credit_scope, "field 'tv_credit_scope'", TextView.class);
    // Each entry is looked up the same way and wired to the activity's single onClick, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.layout_credit_register, "method 'onClick'");
    viewLayoutCreditRegister = view;
    // The debouncing listener drops any further clicks until the main thread has moved past this
    // one, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onClick can tell the entries apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_credit_permit, "method 'onClick'");
    viewLayoutCreditPermit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_credit_punish, "method 'onClick'");
    viewLayoutCreditPunish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_credit_commend, "method 'onClick'");
    viewLayoutCreditCommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_credit_count, "method 'onClick'");
    viewLayoutCreditCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreditFullDetailAcitivity target = this.target;
    // Throws on a second call, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching these views after unbind.
    target.tv_credit_name = null;
    target.tv_credit_state = null;
    target.tv_credit_score = null;
    target.tv_credit_capital = null;
    target.tv_credit_reg_date = null;
    target.tv_credit_start_date = null;
    target.tv_credit_rank = null;
    target.tv_credit_mobile = null;
    target.tv_credit_address = null;
    target.tv_credit_scope = null;

    // Removing the listeners frees the views' references to the activity.
    viewLayoutCreditRegister.setOnClickListener(null);
    viewLayoutCreditRegister = null;
    viewLayoutCreditPermit.setOnClickListener(null);
    viewLayoutCreditPermit = null;
    viewLayoutCreditPunish.setOnClickListener(null);
    viewLayoutCreditPunish = null;
    viewLayoutCreditCommend.setOnClickListener(null);
    viewLayoutCreditCommend = null;
    viewLayoutCreditCount.setOnClickListener(null);
    viewLayoutCreditCount = null;
  }
}

/*
 * Finds AccountSafeActivity's phone label and its two clickable rows under a root view, and sends
 * both row clicks to the activity's onClick, which tells them apart by view id. unbind reverses
 * each step.
 */
package com.ralvonix.luoyiban.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View view2131296763;

  private View view2131296765;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Defaults the search root to the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    // The text passed with each lookup appears in the exception thrown when the view is missing or
    // has the wrong type.
    view2131296763 = Utils.findRequiredView(source, R.id.ll_phone_number, "method 'onClick'");
    view2131296763.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296765 = Utils.findRequiredView(source, R.id.ll_reset_pwd, "method 'onClick'");
    view2131296765.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone_number = null;

    // Removing the listeners drops the rows' hold on the activity once the target reference is
    // cleared.
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
  }
}

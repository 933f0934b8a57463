/*
 * Connects ChangePwdActivity's three password fields and its submit view to the activity's fields,
 * and routes clicks on the submit view to the activity's onClick. unbind reverses this by clearing
 * the fields and removing the listener. Binding must happen after the layout is set, because every
 * lookup is required.
 */
package com.ralvonix.luoyiban.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * The submit view is kept here so unbind can still remove its listener after the activity's own
   * field has been set to null.
   */
  private View view2131297489;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // The window's decor view is used as the root, so every view in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", EditText.class);
    // A single lookup serves both the field and the click listener, so the view is found once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_sure_modify, "field 'tv_sure_modify' and method 'onClick'");
    target.tv_sure_modify = Utils.castView(view, R.id.tv_sure_modify, "field 'tv_sure_modify'", TextView.class);
    view2131297489 = view;
    // The debouncing listener ignores clicks that arrive before an earlier click has been
    // released, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_confirm_pwd = null;
    target.tv_sure_modify = null;

    view2131297489.setOnClickListener(null);
    view2131297489 = null;
  }
}

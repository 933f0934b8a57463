/*
 * Binds ChangePhoneActivity's five view fields and wires its code label and submit button to the
 * activity's onClick, which tells them apart by id. unbind clears the fields and listeners so the
 * views stop referring to the activity.
 */
package com.ralvonix.luoyiban.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View view2131297276;

  private View view2131296348;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the activity's window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    target.tv_old_phone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tv_old_phone'", TextView.class);
    target.et_new_phone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'et_new_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // For fields that also take a click, the view is found once, cast into the field, and given
    // the listener. The field and the clicked view are therefore the same object.
    view2131297276 = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view2131297276, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view2131297276.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296348 = Utils.findRequiredView(source, R.id.bt_change, "field 'bt_change' and method 'onClick'");
    target.bt_change = Utils.castView(view2131296348, R.id.bt_change, "field 'bt_change'", Button.class);
    // Clicks pass through a debouncing listener that drops a rapid repeat, in addition to the
    // countdown and text watcher disabling these views.
    view2131296348.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_old_phone = null;
    target.et_new_phone = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.bt_change = null;

    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}

/*
 * Connects ModifyNameActivity's four view fields to views found by id under the window's decor
 * view. Clicks on the submit button are passed through a debouncing listener to the activity's
 * OnClick. unbind clears the fields and the listener, and can run only once.
 */
package com.ralvonix.luoyiban.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class ModifyNameActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that marks the binding as already cleared.
   */
  private ModifyNameActivity target;

  /**
   * Kept so unbind can remove the click listener from the same button.
   */
  private View viewBtModifyName;

  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    // Looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
    this.target = target;

    View view;
    target.layout_modify_name = Utils.findRequiredViewAsType(source, R.id.layout_modify_name, "field 'layout_modify_name'", LinearLayout.class);
    target.nick_name_edit = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'nick_name_edit'", EditText.class);
    target.iv_search_text_clear = Utils.findRequiredViewAsType(source, R.id.iv_search_text_clear, "field 'iv_search_text_clear'", ImageView.class);
    // The button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.bt_modify_name, "field 'bt_modify_name' and method 'OnClick'");
    target.bt_modify_name = Utils.castView(view, R.id.bt_modify_name, "field 'bt_modify_name'", Button.class);
    viewBtModifyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNameActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_modify_name = null;
    target.nick_name_edit = null;
    target.iv_search_text_clear = null;
    target.bt_modify_name = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    viewBtModifyName.setOnClickListener(null);
    viewBtModifyName = null;
  }
}

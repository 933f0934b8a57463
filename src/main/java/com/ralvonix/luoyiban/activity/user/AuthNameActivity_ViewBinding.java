/*
 * Connects AuthNameActivity's annotated view fields and its onClick handler to views in its
 * layout, and later releases them. The one-argument constructor searches the window's decor view.
 * The two-argument one looks up each required view by ID, assigns it to the activity field, and
 * gives five clickable views a DebouncingOnClickListener that forwards to the activity's onClick.
 * Each of those five views is also kept in its own field so unbind can remove its listener.
 */
package com.ralvonix.luoyiban.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.CommonActionBar;
import com.ralvonix.luoyiban.widget.checkbox.SmoothCheckBox;

public class AuthNameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AuthNameActivity target;

  private View view7f090062;

  private View view7f090137;

  private View view7f0901ea;

  private View view7f0901e9;

  private View view7f090361;

  public AuthNameActivity_ViewBinding(AuthNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthNameActivity_ViewBinding(final AuthNameActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the ID is absent or the view has another type, and the quoted text names
    // the field in that failure.
    target.layout_auth_name = Utils.findRequiredViewAsType(source, R.id.layout_auth_name, "field 'layout_auth_name'", LinearLayout.class);
    target.common_bar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'common_bar'", CommonActionBar.class);
    target.et_auth_name = Utils.findRequiredViewAsType(source, R.id.et_auth_name, "field 'et_auth_name'", EditText.class);
    target.tv_auth_sex = Utils.findRequiredViewAsType(source, R.id.tv_auth_sex, "field 'tv_auth_sex'", TextView.class);
    target.tv_auth_birth = Utils.findRequiredViewAsType(source, R.id.tv_auth_birth, "field 'tv_auth_birth'", TextView.class);
    target.et_auth_id_card = Utils.findRequiredViewAsType(source, R.id.et_auth_id_card, "field 'et_auth_id_card'", EditText.class);
    // The submit button needs both a field and a click listener, so it is looked up once as a
    // plain View. It is cast into the field and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.bt_register_sure, "field 'bt_auth_sure' and method 'onClick'");
    target.bt_auth_sure = Utils.castView(view, R.id.bt_register_sure, "field 'bt_auth_sure'", Button.class);
    view7f090062 = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the view to the
    // activity's onClick, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auth_protocol_sure, "field 'auth_protocol' and method 'onClick'");
    target.auth_protocol = Utils.castView(view, R.id.iv_auth_protocol_sure, "field 'auth_protocol'", SmoothCheckBox.class);
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sex, birth and protocol views carry only the click handler, so no activity field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.ll_auth_sex, "method 'onClick'");
    view7f0901ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth_birth, "method 'onClick'");
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_protocol, "method 'onClick'");
    view7f090361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the target first so repeated calls throw, then nulls every bound field and detaches
    // each stored click listener.
    AuthNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_auth_name = null;
    target.common_bar = null;
    target.et_auth_name = null;
    target.tv_auth_sex = null;
    target.tv_auth_birth = null;
    target.et_auth_id_card = null;
    target.bt_auth_sure = null;
    target.auth_protocol = null;

    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f090361.setOnClickListener(null);
    view7f090361 = null;
  }
}

/*
 * Connects AddressDetailActivity to its layout: each bound view is looked up by id, cast to its
 * field type and stored in the activity, and the lookup fails with a message naming the field if
 * the view is missing or of the wrong type. The name field, the region text and the delete row
 * also get debounced click listeners that forward to the activity's onClick. unbind undoes this
 * once: it nulls the activity fields, removes the three listeners and throws if called again.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.SwitchButton;

public class AddressDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private AddressDetailActivity target;

  /**
   * The views with click listeners are kept only so unbind can remove those listeners.
   */
  private View etAddressNameView;

  private View tvAddressView;

  private View layoutDeleteView;

  public AddressDetailActivity_ViewBinding(AddressDetailActivity target) {
    // This form searches the whole window of the activity for the views.
    this(target, target.getWindow().getDecorView());
  }

  public AddressDetailActivity_ViewBinding(final AddressDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both for the field and for the click listener; the
    // description string names both in any error.
    view = Utils.findRequiredView(source, R.id.et_address_name, "field 'etAddressName' and method 'onClick'");
    target.etAddressName = Utils.castView(view, R.id.et_address_name, "field 'etAddressName'", EditText.class);
    etAddressNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Phone, detail and the switch have no click binding, so they are found and cast in one step.
    target.etAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'etAddressPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.layout_address_detail_delete, "field 'layout_delete' and method 'onClick'");
    target.layout_delete = Utils.castView(view, R.id.layout_address_detail_delete, "field 'layout_delete'", LinearLayout.class);
    layoutDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second call hits the check above even if this one
    // goes on to fail.
    this.target = null;

    target.etAddressName = null;
    target.etAddressPhone = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.switchButton = null;
    target.layout_delete = null;

    etAddressNameView.setOnClickListener(null);
    etAddressNameView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    layoutDeleteView.setOnClickListener(null);
    layoutDeleteView = null;
  }
}

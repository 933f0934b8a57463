/*
 * Butter Knife binding for BusinessQrCodeActivity: the constructor looks up the three views by
 * resource id and stores them in the activity's fields, and unbind nulls those fields again.
 */
package com.ralvonix.luoyiban.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class BusinessQrCodeActivity_ViewBinding implements Unbinder {
  private BusinessQrCodeActivity target;

  @UiThread
  public BusinessQrCodeActivity_ViewBinding(BusinessQrCodeActivity target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessQrCodeActivity_ViewBinding(BusinessQrCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has another type.
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessQrCodeActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardName = null;
    target.ivQrCode = null;
    target.tvQrCode = null;
  }
}

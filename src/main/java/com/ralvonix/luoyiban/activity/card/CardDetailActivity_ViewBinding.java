/*
 * Butter Knife view binding for CardDetailActivity: the constructor finds nine required views
 * under a root view and stores each one in a field of the activity, and unbind() later sets those
 * fields back to null. The one-argument constructor uses the window's decor view as the root, so
 * it must run only after the activity's content view has been set. Each binder can be unbound only
 * once.
 */
package com.ralvonix.luoyiban.activity.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class CardDetailActivity_ViewBinding implements Unbinder {
  private CardDetailActivity target;

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    // The decor view contains the whole inflated layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view has a different type, and the
    // quoted field name is used in that error message.
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardDiscount = Utils.findRequiredViewAsType(source, R.id.tv_card_discount, "field 'tvCardDiscount'", TextView.class);
    target.tvCardUnit = Utils.findRequiredViewAsType(source, R.id.tv_card_unit, "field 'tvCardUnit'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
    target.tvCardGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_card_goods_name, "field 'tvCardGoodsName'", TextView.class);
    target.tvCardCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_card_company_name, "field 'tvCardCompanyName'", TextView.class);
    target.tvCardTicketTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_card_ticket_time_start, "field 'tvCardTicketTimeStart'", TextView.class);
    target.tvCardTicketTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_card_ticket_time_end, "field 'tvCardTicketTimeEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind() fails at the null check above
    // instead of quietly running again.
    this.target = null;

    target.tvCardName = null;
    target.tvCardDiscount = null;
    target.tvCardUnit = null;
    target.ivQrCode = null;
    target.tvQrCode = null;
    target.tvCardGoodsName = null;
    target.tvCardCompanyName = null;
    target.tvCardTicketTimeStart = null;
    target.tvCardTicketTimeEnd = null;
  }
}

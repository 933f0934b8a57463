/*
 * Butter Knife binding for CardBagActivity: it looks up the action bar, indicator and pager by
 * resource id and stores them in the activity's fields. unbind sets them back to null.
 */
package com.ralvonix.luoyiban.activity.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.CommonActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CardBagActivity_ViewBinding implements Unbinder {
  private CardBagActivity target;

  @UiThread
  public CardBagActivity_ViewBinding(CardBagActivity target) {
    // With no explicit root, lookups run under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBagActivity_ViewBinding(CardBagActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type.
    target.common_bar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'common_bar'", CommonActionBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBagActivity target = this.target;
    // unbind is one-shot; calling it again throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_bar = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}

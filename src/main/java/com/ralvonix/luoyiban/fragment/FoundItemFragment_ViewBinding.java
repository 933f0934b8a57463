/*
 * Connects FoundItemFragment to its inflated layout: the constructor finds magicIndicator and
 * viewPager by id and assigns them to the fragment, failing if either is missing or has the wrong
 * type. unbind nulls both fields and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FoundItemFragment_ViewBinding implements Unbinder {
  private FoundItemFragment target;

  public FoundItemFragment_ViewBinding(FoundItemFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FoundItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}

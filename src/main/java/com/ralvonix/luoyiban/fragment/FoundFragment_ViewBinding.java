/*
 * Looks up FoundFragment's action bar, tab strip and pager in the inflated layout and assigns them
 * to its fields. unbind nulls all three and may run only once.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.CommonActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  public FoundFragment_ViewBinding(FoundFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class, and the error names
    // the field.
    target.common_bar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'common_bar'", CommonActionBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.channel_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FoundFragment target = this.target;
    // After the first unbind, target is null, so a repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the three views lets the fragment outlive its layout without keeping it in memory.
    target.common_bar = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}

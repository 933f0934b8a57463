/*
 * Connects ShoppingSearchActivity to its layout: each bound field is looked up by id under a root
 * view, and a missing view or a wrong type raises an error. The clear-history and cancel views get
 * debounced click listeners that forward to onViewClicked. unbind() reverses this by clearing each
 * field and removing both listeners, and it can run only once.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShoppingSearchActivity_ViewBinding implements Unbinder {
  private ShoppingSearchActivity target;

  /**
   * Kept so unbind can remove the click listener from the clear-history view.
   */
  private View view7f0903d1;

  /**
   * Kept so unbind can remove the click listener from the cancel view.
   */
  private View view7f09036b;

  public ShoppingSearchActivity_ViewBinding(ShoppingSearchActivity target) {
    // Uses the window's decor view as the root, so it only finds the views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingSearchActivity_ViewBinding(final ShoppingSearchActivity target, View source) {
    this.target = target;

    View view;
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.iv_search_text_clear = Utils.findRequiredViewAsType(source, R.id.iv_search_text_clear, "field 'iv_search_text_clear'", ImageView.class);
    target.layout_search_history = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'layout_search_history'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagflowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    // A single lookup serves both the tvDelStory field and the click binding; the description
    // names both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_del_story, "field 'tvDelStory' and method 'onViewClicked'");
    target.tvDelStory = Utils.castView(view, R.id.tv_del_story, "field 'tvDelStory'", LinearLayout.class);
    view7f0903d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStory = Utils.findRequiredViewAsType(source, R.id.ll_story, "field 'llStory'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The cancel view has no field in the activity; it is found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    view7f09036b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.search_edit = null;
    target.iv_search_text_clear = null;
    target.layout_search_history = null;
    target.mFlowLayout = null;
    target.tvDelStory = null;
    target.llStory = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Listeners are removed so these views stop calling back into the activity after unbinding.
    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
    view7f09036b.setOnClickListener(null);
    view7f09036b = null;
  }
}

/*
 * Connects the views of a DoublePublicityActivity to its fields and sends taps on the search label
 * to its onClick, then undoes both on unbind. The one-argument constructor searches the activity's
 * window decor view, and the two-argument one searches any root, so either must run after the
 * layout is set or the required lookups throw. Unbind may run only once, because it clears the
 * target before anything else.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.CommonActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DoublePublicityActivity_ViewBinding implements Unbinder {
  private DoublePublicityActivity target;

  /**
   * Kept only so unbind can detach the listener from the search label, which has no field on the
   * activity.
   */
  private View viewTvSearch;

  public DoublePublicityActivity_ViewBinding(DoublePublicityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoublePublicityActivity_ViewBinding(final DoublePublicityActivity target, View source) {
    this.target = target;

    View view;
    target.common_bar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'common_bar'", CommonActionBar.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DoublePublicityActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_bar = null;
    target.et_search = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Detaching the listener drops the anonymous class's hold on the activity as well as on the
    // view.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}

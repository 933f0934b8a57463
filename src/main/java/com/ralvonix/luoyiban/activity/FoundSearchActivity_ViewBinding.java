/*
 * Looks up the coupon search screen's views under a root view and stores them in the activity's
 * fields. It sends clicks on the delete-history and cancel views to the activity's onViewClicked.
 * Every lookup is required, and unbind, allowed only once, empties the fields and detaches both
 * listeners.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 卡券(发现)搜索
 */


public class FoundSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call is detected and rejected.
   */
  private FoundSearchActivity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View tvDelStoryView;
  private View tvCancleView;

  public FoundSearchActivity_ViewBinding(FoundSearchActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FoundSearchActivity_ViewBinding(final FoundSearchActivity target, View source) {
    this.target = target;

    View view;
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.iv_search_text_clear = Utils.findRequiredViewAsType(source, R.id.iv_search_text_clear, "field 'iv_search_text_clear'", ImageView.class);
    target.layout_search_history = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'layout_search_history'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagflowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.search_recyclerview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'search_recyclerview'", RecyclerView.class);
    // tv_del_story is both a field and a click source, so it is fetched once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_del_story, "field 'tvDelStory' and method 'onViewClicked'");
    target.tvDelStory = Utils.castView(view, R.id.tv_del_story, "field 'tvDelStory'", LinearLayout.class);
    tvDelStoryView = view;
    // Both click sources share onViewClicked, which tells them apart by the view id. The
    // debouncing base class suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStory = Utils.findRequiredViewAsType(source, R.id.ll_story, "field 'llStory'", LinearLayout.class);
    // tv_cancle has no field, only a click handler, so the view is kept just for its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FoundSearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind hits the exception above.
    this.target = null;

    target.ll_search = null;
    target.search_edit = null;
    target.iv_search_text_clear = null;
    target.layout_search_history = null;
    target.mFlowLayout = null;
    target.search_recyclerview = null;
    target.tvDelStory = null;
    target.llStory = null;

    // Removing the listeners lets go of the anonymous classes that still reference the activity.
    tvDelStoryView.setOnClickListener(null);
    tvDelStoryView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}

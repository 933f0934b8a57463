/*
 * Connects SearchActivity's view fields to views looked up by id under a root view, and routes
 * clicks on the cancel and clear-history views to target.onViewClicked through ButterKnife's
 * DebouncingOnClickListener. unbind reverses this by nulling the fields and detaching both
 * listeners, and it may run only once.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View tvCancleView;

  private View tvDelStoryView;

  /**
   * Uses the window's decor view as root, so it must run after the layout has been set.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is absent or has the wrong type; the quoted text only
    // names the field in that error.
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvcancle' and method 'onViewClicked'");
    target.tvcancle = Utils.castView(view, R.id.tv_cancle, "field 'tvcancle'", TextView.class);
    // Stored only to remove its listener later in unbind.
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagflowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.searchListview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'searchListview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_del_story, "field 'tvDelStory' and method 'onViewClicked'");
    target.tvDelStory = Utils.castView(view, R.id.tv_del_story, "field 'tvDelStory'", TextView.class);
    tvDelStoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStory = Utils.findRequiredViewAsType(source, R.id.ll_story, "field 'llStory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A cleared target marks the bindings as released, so a second call throws instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.etSearchContent = null;
    target.tvcancle = null;
    target.mFlowLayout = null;
    target.searchListview = null;
    target.tvDelStory = null;
    target.llStory = null;

    // Detaching the listeners stops them from holding the activity after unbind.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvDelStoryView.setOnClickListener(null);
    tvDelStoryView = null;
  }
}

/*
 * Connects the search screen's views to the fields of a GovernmentSearchActivity, and routes taps
 * on the cancel and delete-history labels to its onViewClicked. A lookup that finds no view, or a
 * view of the wrong type, throws from the constructor. Unbind clears every field and detaches both
 * listeners, and it may run only once.
 */
package com.ralvonix.luoyiban.activity.government;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.ralvonix.luoyiban.R;

public class GovernmentSearchActivity_ViewBinding implements Unbinder {
  private GovernmentSearchActivity target;

  /**
   * The two click views are kept only so unbind can detach their listeners; the activity has no
   * fields for them.
   */
  private View viewTvCancle;

  private View viewTvDelStory;

  public GovernmentSearchActivity_ViewBinding(GovernmentSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GovernmentSearchActivity_ViewBinding(final GovernmentSearchActivity target, View source) {
    this.target = target;

    View view;
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.iv_search_text_clear = Utils.findRequiredViewAsType(source, R.id.iv_search_text_clear, "field 'iv_search_text_clear'", ImageView.class);
    target.layout_search_history = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'layout_search_history'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagflowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onViewClicked can tell cancel from delete by its id.
        target.onViewClicked(p0);
      }
    });
    // Both labels share one handler method, each behind its own debouncing listener.
    view = Utils.findRequiredView(source, R.id.tv_del_story, "method 'onViewClicked'");
    viewTvDelStory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GovernmentSearchActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.search_edit = null;
    target.iv_search_text_clear = null;
    target.layout_search_history = null;
    target.mFlowLayout = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvDelStory.setOnClickListener(null);
    viewTvDelStory = null;
  }
}

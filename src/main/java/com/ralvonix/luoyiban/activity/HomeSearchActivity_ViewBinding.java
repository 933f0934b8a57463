/*
 * Connects HomeSearchActivity's fields and click handling to its layout. The constructor looks up
 * six views by id and stores them in the activity's fields. It then attaches click listeners to
 * the cancel and delete-history views, and both listeners forward to onViewClicked. unbind clears
 * those fields and detaches the listeners, and it may run only once.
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

public class HomeSearchActivity_ViewBinding implements Unbinder {
    private HomeSearchActivity target;

    /**
     * These views hold click listeners and are kept only so unbind can remove those listeners.
     */
    private View view7f0903d1;
    private View view7f09036b;

    /**
     * Searches the window's decor view, so any id anywhere in the activity's content can be found.
     */
    public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing or the view has a
        // different type, so the layout and the fields must match.
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
        target.iv_search_text_clear = Utils.findRequiredViewAsType(source, R.id.iv_search_text_clear, "field 'iv_search_text_clear'", ImageView.class);
        target.layout_search_history = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'layout_search_history'", LinearLayout.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagflowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.search_recyclerview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'search_recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
        view7f09036b = view;
        // Both listeners call the same onViewClicked, which must tell the two views apart by id.
        // Debouncing drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del_story, "method 'onViewClicked'");
        view7f0903d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeSearchActivity target = this.target;
        // A second unbind fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_search = null;
        target.search_edit = null;
        target.iv_search_text_clear = null;
        target.layout_search_history = null;
        target.mFlowLayout = null;
        target.search_recyclerview = null;

        view7f09036b.setOnClickListener(null);
        view7f09036b = null;
        view7f0903d1.setOnClickListener(null);
        view7f0903d1 = null;
    }
}

/*
 * ButterKnife binding for CardChildFragment. The constructor finds the refresh layout and the
 * recycler view by id in the given root and writes them into the fragment's fields, and unbind
 * sets those fields back to null.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class CardChildFragment_ViewBinding implements Unbinder {
    private CardChildFragment target;

    @UiThread
    public CardChildFragment_ViewBinding(CardChildFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerViewCard = Utils.findRequiredViewAsType(source, R.id.recycler_card, "field 'recyclerViewCard'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CardChildFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerViewCard = null;
    }
}

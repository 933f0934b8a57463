/*
 * Finds the shipping screen's RecyclerView under a root view and stores it on an ExpressActivity;
 * unbind clears that field.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class ExpressActivity_ViewBinding implements Unbinder {
    private ExpressActivity target;

    public ExpressActivity_ViewBinding(ExpressActivity target) {
        // Uses the activity window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public ExpressActivity_ViewBinding(ExpressActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_shopping, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExpressActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

/*
 * Binds MyOfficeActivity's refresh layout and RecyclerView by resource id into its fields, and
 * clears them again in unbind.
 */
package com.ralvonix.luoyiban.activity.government;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class MyOfficeActivity_ViewBinding implements Unbinder {
    private MyOfficeActivity target;

    public MyOfficeActivity_ViewBinding(MyOfficeActivity target) {
        // With no root view given, lookups start at the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyOfficeActivity_ViewBinding(MyOfficeActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_government, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyOfficeActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mRecyclerView = null;
    }
}

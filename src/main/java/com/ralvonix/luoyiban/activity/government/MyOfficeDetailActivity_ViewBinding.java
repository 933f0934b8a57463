/*
 * Looks up MyOfficeDetailActivity's refresh layout and RecyclerView by id and stores them in its
 * fields, and unbind releases those references.
 */
package com.ralvonix.luoyiban.activity.government;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class MyOfficeDetailActivity_ViewBinding implements Unbinder {
    private MyOfficeDetailActivity target;

    public MyOfficeDetailActivity_ViewBinding(MyOfficeDetailActivity target) {
        // When only the activity is given, the window's decor view serves as the root for the id
        // lookups.
        this(target, target.getWindow().getDecorView());
    }

    public MyOfficeDetailActivity_ViewBinding(MyOfficeDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the field name in its message if the id is absent or
        // the view is of another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_government, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyOfficeDetailActivity target = this.target;
        // Unbinding twice throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mRecyclerView = null;
    }
}

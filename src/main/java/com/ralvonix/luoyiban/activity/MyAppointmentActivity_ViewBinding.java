/*
 * Binds MyAppointmentActivity's refresh layout and RecyclerView fields by id from a root view, or
 * from the window's decor view, with a typed lookup for each. unbind nulls both fields and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class MyAppointmentActivity_ViewBinding implements Unbinder {
    private MyAppointmentActivity target;

    public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_shopping, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyAppointmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mRecyclerView = null;
    }
}

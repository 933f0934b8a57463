/*
 * Binds BusinessActivity's RecyclerView field to R.id.recycler_business, looking it up in the
 * window's decor view when no source view is given; the lookup fails with the field description if
 * the id is missing. unbind clears the field and may run only once, since a second call throws.
 */
package com.ralvonix.luoyiban.activity.business;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class BusinessActivity_ViewBinding implements Unbinder {
    private BusinessActivity target;

    public BusinessActivity_ViewBinding(BusinessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessActivity_ViewBinding(BusinessActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_business, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BusinessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

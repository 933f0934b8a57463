/*
 * Binds ShopSearchGoodsFragment's refreshLayout and recyclerView fields to views in the given
 * layout by id, failing if either view is absent or has another type. unbind nulls both fields and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class ShopSearchGoodsFragment_ViewBinding implements Unbinder {
    private ShopSearchGoodsFragment target;

    public ShopSearchGoodsFragment_ViewBinding(ShopSearchGoodsFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_card, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopSearchGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}

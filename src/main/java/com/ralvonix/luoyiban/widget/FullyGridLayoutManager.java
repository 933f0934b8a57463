/*
 * A grid layout manager that refuses vertical scrolling so it can sit inside a scrolling parent.
 */
package com.ralvonix.luoyiban.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of the picked pictures, which sits inside a scrolling page: the grid itself does not scroll
 * vertically, so the page scrolls and the grid shows all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // With false, the RecyclerView leaves vertical drags to the enclosing scroll view;
        // horizontal scrolling keeps the base behaviour.
        return false;
    }
}

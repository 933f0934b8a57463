/*
 * Reserves room after each item in getItemOffsets and paints the divider into that room in onDraw,
 * beneath the items. Both skip the last adapter item and do nothing until a drawable is set.
 */
package com.ralvonix.luoyiban.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线: draws the given drawable after every item but the last, below it in a vertical list
 * and to its right in a horizontal one, and keeps room for it.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private Drawable mDivider;
    private final Rect mBounds = new Rect();

    /**
     * The orientation must match the layout manager's, since it decides both where room is kept
     * and where the divider is painted.
     */
    public GridItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || parent.getLayoutManager() == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            // The bounds include the offsets set below, so the divider lands inside the room
            // reserved at the item's bottom or right edge.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            if (orientation == RecyclerView.VERTICAL) {
                // Adding the translation makes the divider follow an item while it animates.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || isLast(view, parent, state)) {
            outRect.setEmpty();
        } else if (orientation == RecyclerView.VERTICAL) {
            // The room equals the drawable's intrinsic size, e.g. a shape 1 px high adds 1 px
            // under each item.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // E.g. with 5 items, position 4 gets neither room nor a divider.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}

/*
 * Reserves a strip of dividerHeight px under every row of a RecyclerView and paints a light grey
 * bar into it. getItemOffsets makes the room and onDraw fills it, so the two must use the same
 * height or the line will overlap the rows or leave a gap.
 */
package com.ralvonix.luoyiban.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 消息列表分割线: a light grey line under each row of a vertical list.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerLeft;
    private final int dividerHeight;
    private final Paint paint = new Paint();

    /**
     * @param dividerLeft   indent of the line from the list's left edge, in px
     * @param dividerHeight height of the line, in px
     */
    public SimpleDividerItemDecoration(Context context, int dividerLeft, int dividerHeight) {
        this.dividerLeft = dividerLeft;
        this.dividerHeight = dividerHeight;
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    /**
     * Every row gets the strip, the last one included, so the list ends with a line too.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + dividerLeft;
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only the rows laid out at this moment are children, so lines are drawn just for those on
        // screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY makes the line move with a row while the item animator slides
            // it.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}

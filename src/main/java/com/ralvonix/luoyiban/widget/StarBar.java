/*
 * Draws five star outlines from one shared path and fills them up to the rating, a fraction
 * included. A touch turns the x position into a whole-star rating. setRating clamps every value to
 * 0..5 and redraws. onDraw uses a save/restore pair for each star so that both the per-star shift
 * and the clip start fresh every time.
 */
package com.ralvonix.luoyiban.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分: five stars in a row, the first rating of them filled. While clickAble, a touch sets
 * the rating to the star under the finger.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    /**
     * The star size and the gap are fixed at 18dp and 6dp and do not change after construction.
     */
    private final float starSize;
    private final float starSpacing;
    private float rating;
    private boolean clickAble = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        starSize = 18 * density;
        starSpacing = 6 * density;
        // 五角星：outer points on a circle of half the star size, inner points on 0.4 of it.
        float radius = starSize / 2;
        // There are ten points, one every 36 degrees, starting at -90 degrees, which is straight
        // up. Even indices are outer tips and odd ones are inner corners; for example, i=1 sits at
        // -54 degrees on 0.4 of the radius.
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            float x = radius + (float) (r * Math.cos(angle));
            float y = radius + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public void setRating(float rating) {
        // Values are clamped, so 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content width is 5×18dp + 4×6dp = 114dp before padding.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (starSize + starSpacing), getPaddingTop());
            paint.setColor(Color.parseColor("#E0E0E0"));
            canvas.drawPath(starPath, paint);
            // A part star (e.g. 3.5) is filled up to its share of the width.
            float filled = Math.min(1f, rating - i);
            if (filled > 0) {
                // The clip runs from the star's left edge, so a rating of 3.5 fills half of the
                // fourth star. The fifth star then gets -0.5 and stays grey.
                canvas.clipRect(0, 0, starSize * filled, starSize);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickAble) {
            // When clickAble is false the touch is not consumed, so it can go on to the parent.
            return false;
        }
        float x = event.getX() - getPaddingLeft();
        // Each star plus the gap after it counts as one step, and ceil rounds up. At a density of
        // 1, x=30 gives 30/24=1.25, which becomes 2, and a touch left of the first star gives 0.
        // Move events land here as well, so dragging keeps updating the rating.
        setRating((float) Math.ceil(x / (starSize + starSpacing)));
        return true;
    }
}

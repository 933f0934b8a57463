/*
 * Draws the step progress as a ring. onMeasure asks for 160 dp, and onDraw fits a track circle, a
 * clamped arc and the integer value into the padded square. setValue and setMaxValue store the
 * number and invalidate, so the next draw shows it.
 */
package com.ralvonix.luoyiban.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度 (运动步数): a grey ring with a blue arc from the top for value / maxValue, and the value
 * in the middle.
 */
public class CircleProgress extends View {
    private float maxValue = 100;
    private float value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public float getValue() {
        return value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes an exact spec as given and caps 160 dp by an at-most one, e.g. 320 px
        // at density 2 under a 300 px limit becomes 300.
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float stroke = 8 * density;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is centred on the path, so half its width is taken off the radius: a 320 px
        // square with a 16 px stroke gives radius 152 and an outer edge at 160.
        float radius = (size - stroke) / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawCircle(cx, cy, radius, paint);
        // Clamped to 0–1, and zero when maxValue is not positive; e.g. 2500 of 10000 sweeps 90
        // degrees, from -90 (twelve o'clock) clockwise to three o'clock.
        float sweep = maxValue > 0 ? 360 * Math.max(0, Math.min(1, value / maxValue)) : 0;
        paint.setColor(Color.parseColor("#2B77FA"));
        canvas.drawArc(oval, -90, sweep, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(radius * 0.45f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the glyphs vertically on cy; the cast
        // drops fractions, so 99.7 shows "99".
        canvas.drawText(String.valueOf((int) value), cx, cy - (fm.ascent + fm.descent) / 2, paint);
    }
}

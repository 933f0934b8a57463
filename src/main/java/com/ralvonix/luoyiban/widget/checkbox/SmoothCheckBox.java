/*
 * A round checkbox. checked holds the state and fraction holds how far the blue disc has grown.
 * setChecked(boolean, boolean) is the single path that changes both, and toggle uses it with
 * animation on. onDraw always draws the grey ring, then the disc scaled by fraction and the tick,
 * but only while checked.
 */
package com.ralvonix.luoyiban.widget.checkbox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 圆形勾选框: a grey ring when unchecked, a blue disc with a white tick when checked. A tap
 * toggles it through its own click listener; a screen that sets its own listener replaces that
 * and toggles it itself.
 */
public class SmoothCheckBox extends View implements Checkable {
    /**
     * This changes at once, before any animation, so isChecked and onDraw see the new state
     * straight away.
     */
    private boolean checked;
    /** 0..1: how far the checked disc has grown. */
    private float fraction;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This listener is what makes a tap toggle the box. A later setOnClickListener removes it,
        // and the new listener must then call toggle itself.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        // Only checking animates. Unchecking, or any call with animate false, jumps fraction
        // straight to 1 or 0.
        if (checked && animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(200);
            // Each frame stores the value from 0 to 1 and redraws, so the disc radius grows over
            // 200ms.
            animator.addUpdateListener(animation -> {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fraction = checked ? 1f : 0f;
            invalidate();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Taps reach this through the click listener and always animate when the box becomes
        // checked.
        setChecked(!checked, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 20dp square.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For a 20px view the radius is 9 and the ring stroke is about 1.08px.
        float radius = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius * 0.12f);
        paint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawCircle(cx, cy, radius, paint);
        if (!checked) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#2B77FA"));
        // The tick below is drawn at full size even while the disc is still growing under it.
        canvas.drawCircle(cx, cy, radius * fraction, paint);
        tick.reset();
        // The tick runs from the left across and down to a low point, then up to the right; all
        // points are fractions of the radius, so it scales with the view.
        tick.moveTo(cx - radius * 0.45f, cy);
        tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
        tick.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius * 0.18f);
        paint.setColor(Color.WHITE);
        canvas.drawPath(tick, paint);
    }
}

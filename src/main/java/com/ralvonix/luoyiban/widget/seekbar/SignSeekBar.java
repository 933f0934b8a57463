/*
 * Draws a horizontal seek bar whose value is set only from code. The min, max, section count,
 * colours and label size arrive through SignConfigBuilder, which getConfigBuilder seeds from the
 * current fields and config copies back. Every change clamps the progress into [min, max] and
 * redraws, and setProgress also tells the listener. onMeasure derives the height from the thumb
 * radius and the label font. onDraw maps the progress linearly onto the padded track and gives
 * every section mark at or left of the thumb the second track colour.
 */
package com.ralvonix.luoyiban.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 签到进度条: a track from min to max cut into sections, with a mark and its value at each section
 * end, the part up to the progress in the second track colour and a round thumb at the progress.
 * The progress is set by code (setProgress); the listener hears each change.
 */
public class SignSeekBar extends View {
    /** sectionTextPosition: a value under every section mark. */
    public static final int TEXT_POSITION_BELOW_SECTION_MARK = 2;

    /**
     * When max is not above min, onDraw puts the thumb at the left end of the track instead of
     * dividing by zero.
     */
    private float min = 0;
    private float max = 100;
    private float progress;
    private int sectionCount = 10;
    private int trackColor = Color.parseColor("#EDEDED");
    private int secondTrackColor = Color.parseColor("#2B77FA");
    private int thumbColor = Color.parseColor("#2B77FA");
    private int sectionTextColor = Color.parseColor("#B0B0B0");
    /**
     * Held in pixels; the builder carries it in sp, and scaledDensity converts it both ways.
     */
    private float sectionTextSize;
    private int sectionTextPosition = TEXT_POSITION_BELOW_SECTION_MARK;
    /**
     * Also sets the inset of the track from the padding, and half of it is both the mark radius
     * and the track stroke width.
     */
    private final float thumbRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressChangedListener onProgressChangedListener;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Depends on density, so the thumb stays 8dp on every screen, e.g. 24px at density 3.
        thumbRadius = 8 * getResources().getDisplayMetrics().density;
        sectionTextSize = 12 * getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * A builder that starts from the current settings.
     */
    public SignConfigBuilder getConfigBuilder() {
        SignConfigBuilder builder = new SignConfigBuilder(this);
        builder.min = min;
        builder.max = max;
        builder.sectionCount = sectionCount;
        builder.trackColor = trackColor;
        builder.secondTrackColor = secondTrackColor;
        builder.thumbColor = thumbColor;
        builder.sectionTextColor = sectionTextColor;
        // Turns pixels back into sp so that config, which multiplies by scaledDensity, restores
        // the same size; e.g. 36px at scaledDensity 3 gives 12.
        builder.sectionTextSize = Math.round(sectionTextSize / getResources().getDisplayMetrics().scaledDensity);
        builder.sectionTextPosition = sectionTextPosition;
        return builder;
    }

    void config(SignConfigBuilder builder) {
        min = builder.min;
        max = builder.max;
        // Kept at one or more, since onDraw divides the track length and the value range by
        // sectionCount.
        sectionCount = Math.max(1, builder.sectionCount);
        trackColor = builder.trackColor;
        secondTrackColor = builder.secondTrackColor;
        thumbColor = builder.thumbColor;
        sectionTextColor = builder.sectionTextColor;
        sectionTextSize = builder.sectionTextSize * getResources().getDisplayMetrics().scaledDensity;
        sectionTextPosition = builder.sectionTextPosition;
        // Re-clamps the current progress into the new range, e.g. 80 becomes 50 when max drops to
        // 50; the listener is not told of this change.
        progress = Math.max(min, Math.min(max, progress));
        // A layout pass is requested because the label size feeds the measured height.
        requestLayout();
        invalidate();
    }

    /**
     * The progress is kept within min and max.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        if (onProgressChangedListener != null) {
            // Both calls get the rounded and the exact value, with fromUser false because the
            // change came from code.
            onProgressChangedListener.onProgressChanged(this, getProgress(), getProgressFloat(), false);
            onProgressChangedListener.getProgressOnFinally(this, getProgress(), getProgressFloat(), false);
        }
        invalidate();
    }

    public int getProgress() {
        // Rounds half up, so 49.5 reports 50.
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.onProgressChangedListener = onProgressChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(sectionTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Thumb diameter, one more radius of gap and one line of label text: this matches onDraw,
        // whose label top sits at paddingTop + 3 radii and whose bottom adds ascent and descent.
        int height = (int) (thumbRadius * 3 + fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        float cy = getPaddingTop() + thumbRadius;
        // Linear map: with min 0, max 100, left 24 and right 1024, a progress of 25 puts x at 274.
        float x = max > min ? left + (progress - min) / (max - min) * (right - left) : left;

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(trackColor);
        // The unfilled part runs from the thumb to the right end and the filled part from the left
        // end to the thumb, so the two meet at x.
        canvas.drawLine(x, cy, right, cy, paint);
        paint.setColor(secondTrackColor);
        canvas.drawLine(left, cy, x, cy, paint);

        paint.setTextSize(sectionTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits below the text top, so the label's top lies one thumb radius under the
        // thumb's bottom edge.
        float textY = cy + thumbRadius * 2 - paint.getFontMetrics().ascent;
        for (int i = 0; i <= sectionCount; i++) {
            // There are sectionCount + 1 marks, including both ends; 10 sections over 1000px puts
            // them 100px apart.
            float markX = left + i * (right - left) / sectionCount;
            paint.setColor(markX <= x ? secondTrackColor : trackColor);
            canvas.drawCircle(markX, cy, thumbRadius / 2, paint);
            // With any other position, only the values at the two ends are written.
            if (sectionTextPosition == TEXT_POSITION_BELOW_SECTION_MARK || i == 0 || i == sectionCount) {
                paint.setColor(sectionTextColor);
                // Labels are rounded values: min 0, max 5 and 10 sections give 0, 1, 1, 2, 2, 3
                // and so on.
                canvas.drawText(String.valueOf(Math.round(min + i * (max - min) / sectionCount)), markX, textY, paint);
            }
        }

        // The thumb is drawn last so it covers the track and the mark beneath it.
        paint.setColor(thumbColor);
        canvas.drawCircle(x, cy, thumbRadius, paint);
    }

    /**
     * setProgress calls onProgressChanged and then getProgressOnFinally, both on the caller's
     * thread.
     */
    public interface OnProgressChangedListener {

        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}

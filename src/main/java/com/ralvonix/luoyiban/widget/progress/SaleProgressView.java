/*
 * A sold-versus-total bar. setTotalAndCurrentCount stores the counts, capping sold at the total,
 * and posts a redraw. onDraw works out the share, draws a pale full-width track, draws a darker
 * fill for that share and writes the percentage or 已抢光, vertically centred in the padded area.
 */
package com.ralvonix.luoyiban.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 抢购进度条: a rounded bar filled to the sold share of the total, with the share as text
 * (已抢N%, or 已抢光 once all are sold).
 */
public class SaleProgressView extends View {
    private int totalCount;
    private int currentCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // scaledDensity makes the 11sp label follow the user's font size setting.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The sold count is capped at the total.
     */
    public void setTotalAndCurrentCount(int totalCount, int currentCount) {
        this.totalCount = totalCount;
        this.currentCount = Math.min(currentCount, totalCount);
        // postInvalidate also works when called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar is 16dp high plus padding, and its width comes from the layout.
        int height = (int) (16 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A total of 0 gives a share of 0 instead of dividing by zero, and a negative sold count
        // also counts as 0. For example, 50 of 200 gives 0.25.
        float scale = totalCount > 0 ? Math.max(0, currentCount) / (float) totalCount : 0f;
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = rect.height() / 2;
        paint.setColor(Color.parseColor("#FFE3E3"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (scale > 0) {
            // The fill is at least as wide as the bar is tall, so even a tiny share shows a full
            // round cap.
            rect.right = rect.left + Math.max(rect.height(), rect.width() * scale);
            paint.setColor(Color.parseColor("#FF8A8A"));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // For 50 of 200 this reads 已抢25%; the percentage is truncated, so 199 of 200 shows 已抢99%.
        String text = totalCount > 0 && currentCount >= totalCount ? "已抢光" : "已抢" + (int) (scale * 100) + "%";
        paint.setColor(Color.parseColor("#333333"));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the glyphs on the bar's midline. The
        // text starts one radius in, clear of the rounded end.
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, getPaddingLeft() + radius, baseline, paint);
    }
}

/*
 * Shows text either cut to one line ending in a colored expand link, or in full followed by a
 * colored collapse link, and tells a callback which form it drew. Callers first pass the text, the
 * starting state and the callback through the three-argument setText, then flip the state with
 * setChanged. onMeasure does all the work: it lays out the raw text at content width, rebuilds the
 * displayed text and sets the height.
 */
package com.ralvonix.luoyiban.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandTextView extends AppCompatTextView {
    // 最大行
    final int maxLineCount = 1;
    boolean mExpanded;
    String mText;
    Callback mCallback;
    final String ellipsizeText = "... 展开";
    final String expandsizeText = "收缩";

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Callback {
        void onExpand();
        void onCollapse();
        void onLoss();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 构造StaticLayout分析用
        StaticLayout staticLayout = new StaticLayout(mText, getPaint(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
        int lineCount = staticLayout.getLineCount();
        // Only text that needs more than one line gets a link; shorter text is shown plain and
        // triggers onLoss. onMeasure can run several times per layout, so callbacks may repeat.
        if (lineCount > maxLineCount) {
            if (!mExpanded) {
                // 收缩 -> 展开
                // 计算省略文本应该占用的最小空间
                float expandMeasureText = getPaint().measureText(ellipsizeText);
                int start_1 = staticLayout.getLineStart(maxLineCount - 1);
                int end_1 = staticLayout.getLineEnd(maxLineCount - 1);
                String lastLineText = mText.substring(start_1, end_1);
                // 从最后一行的最右边，往开头遍历，找出最后一行的范围
                int i = lastLineText.length() - 1;
                // Scans leftward until the tail from i to the end is at least as wide as the
                // ellipsis. For example, if the ellipsis measures 60px, the last three chars 45px
                // and the last four 64px, then i stops at length-4 and those four chars are cut to
                // make room.
                for (; i >= 0; i--) {
                    // 注意 字符串索引[0,length-1]
                    String substring = lastLineText.substring(i, lastLineText.length());
                    // 某子字符串宽度不小于省略文本宽度时即终止
                    float measureText = getPaint().measureText(substring);
                    if (measureText >= expandMeasureText) {
                        break;
                    }
                }
                // This is reached only when the whole line is narrower than the ellipsis; the line
                // is then dropped and only the ellipsis shows.
                if (i < 0) {
                    i = 0;
                }
                // 对最后一行进行截取(从0到指定下标)，截取出来的字符串再加上省略字符串就合成了需要显示的字符串
                String ellipText = lastLineText.substring(0, i) + ellipsizeText;
                SpannableString spannableString = new SpannableString(mText.substring(0, start_1) + ellipText);
                String finalText = mText.substring(0, start_1) + ellipText;
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2875F6")),//设置文本颜色
                        finalText.length() - ellipsizeText.length(),//设置起始位置
                        finalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置结束位置
                this.setText(spannableString);
                mCallback.onCollapse();
                lineCount = maxLineCount;
            } else {
                // 展开 -> 收缩
                String finalText_1 = mText + expandsizeText;
                // The color covers the last two chars, which are exactly the appended collapse
                // word.
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(finalText_1);
                // 设置部分文字颜色
                spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2875F6")),//设置文本颜色
                        finalText_1.length() - 2,//设置起始位置
                        finalText_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置结束位置
                this.setText(spannableBuilder);
                // 展开时显示全部内容
                mCallback.onExpand();
            }
        } else {
            // 行数小于最大行数的则全部显示
            this.setText(mText);
            mCallback.onLoss();
        }
        // 计算并设置高度
        int height = 0;
        // When collapsed, lineCount was forced to 1, so only the first line's height counts. When
        // expanded, every line of the raw text is summed, without the appended link.
        for (int i = 0; i < lineCount; i++) {
            Rect bounds = new Rect();
            staticLayout.getLineBounds(i, bounds);
            height += bounds.height();
        }
        height += this.getPaddingTop() + this.getPaddingBottom();

        this.setMeasuredDimension(getMeasuredWidth(), height + 100);
    }

    /**
     * Must be called before the first measure, because onMeasure uses mText and calls mCallback
     * without null checks. The plain text set here is replaced during that measure.
     */
    public void setText(String text, boolean expanded, ExpandTextView.Callback callback) {
        this.mText = text;
        this.mExpanded = expanded;
        this.mCallback = callback;
        setText(text);
    }

    public void setChanged(boolean expanded) {
        this.mExpanded = expanded;
        // 请求重新布局
        this.requestLayout();
    }
}

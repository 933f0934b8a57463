/*
 * A text view that adds extra line spacing of 0.4 times the text size when the layout sets none.
 */
package com.ralvonix.luoyiban.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for long texts (rules, notices, update notes) with wider line spacing unless the layout sets one.
 */
public class TextViewSpace extends AppCompatTextView {

    public TextViewSpace(Context context) {
        this(context, null);
    }

    public TextViewSpace(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A spacing given in the layout is kept.
        if (getLineSpacingExtra() == 0) {
            setLineSpacing(getTextSize() * 0.4f, getLineSpacingMultiplier());
        }
    }
}

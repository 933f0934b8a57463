/*
 * A ViewPager that ignores every touch, so only code changes the page.
 */
package com.ralvonix.luoyiban.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 首页底部导航的ViewPager: swiping is off, pages change only through setCurrentItem.
 */
public class NoScrollViewViewPager extends ViewPager {

    public NoScrollViewViewPager(Context context) {
        super(context);
    }

    public NoScrollViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here lets touches reach the page's children, and false from onTouchEvent
        // keeps the pager from dragging.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}

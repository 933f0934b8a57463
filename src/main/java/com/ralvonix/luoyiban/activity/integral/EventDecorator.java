/*
 * Draws a coloured dot under each day in the given set on a MaterialCalendarView. The calendar
 * asks shouldDecorate for each day and calls decorate for the matching ones.
 */
package com.ralvonix.luoyiban.activity.integral;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * 签到日历的装饰：在每个已签到的日子下面画一个圆点。
 */
public class EventDecorator implements DayViewDecorator {

    private final int color;
    private final float radius;
    /**
     * A copy, so days added to the caller's list later do not change a decorator already on the
     * calendar.
     */
    private final HashSet<CalendarDay> dates;

    public EventDecorator(int color, Context context, Collection<CalendarDay> dates) {
        this.color = color;
        // Dot radius of 3 dp turned into pixels, e.g. density 2.0 gives 6 px and density 3.0 gives
        // 9 px.
        this.radius = 3 * context.getResources().getDisplayMetrics().density;
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Matching uses CalendarDay equality, so only the exact days in the copied set get the
        // dot.
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(radius, color));
    }
}

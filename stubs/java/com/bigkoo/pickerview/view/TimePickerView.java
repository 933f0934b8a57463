// Stand-in for Android-PickerView's TimePickerView (no registry serves it): year, month and day wheels; confirm hands
// the date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private final Calendar mDate;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;

    public TimePickerView(PickerOptions options) {
        super(options);
        mDate = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        Context context = options.context;
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        mYear = wheel(wheels, START_YEAR, END_YEAR, mDate.get(Calendar.YEAR), "年");
        mMonth = wheel(wheels, 1, 12, mDate.get(Calendar.MONTH) + 1, "月");
        mDay = wheel(wheels, 1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH), mDate.get(Calendar.DAY_OF_MONTH), "日");
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
                mDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        mYear.setOnValueChangedListener(monthLength);
        mMonth.setOnValueChangedListener(monthLength);
        mContentContainer.addView(wheels);
    }

    private NumberPicker wheel(LinearLayout wheels, int min, int max, int value, String unit) {
        // Android's NumberPicker stands in for Android-PickerView's WheelView; it wraps from the
        // last value to the first when the range is longer than the visible rows, while the
        // library's time wheels do not wrap unless setCyclic is set.
        NumberPicker picker = new NumberPicker(mOptions.context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        TextView label = new TextView(mOptions.context);
        label.setText(unit);
        label.setTextColor(mOptions.textColorCenter);
        wheels.addView(picker);
        wheels.addView(label);
        return picker;
    }

    @Override
    protected void onSubmit(View submit) {
        Calendar chosen = (Calendar) mDate.clone();
        chosen.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(chosen.getTime(), submit);
        }
    }
}

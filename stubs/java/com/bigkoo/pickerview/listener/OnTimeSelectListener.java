// Stand-in for Android-PickerView's date listener (no registry serves it).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** The chosen date; v is the confirm button. */
    void onTimeSelect(Date date, View v);
}

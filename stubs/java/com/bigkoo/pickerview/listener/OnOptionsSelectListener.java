// Stand-in for Android-PickerView's options listener (no registry serves it).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** The chosen position of each wheel (this stand-in has one wheel, so options2 and options3 are 0). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

/*
 * The listener ActionSheetDialog calls with the tapped row's ListView arguments.
 */
package com.ralvonix.luoyiban.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item tap of ActionSheetDialog; position is the index in the dialog's items.
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}

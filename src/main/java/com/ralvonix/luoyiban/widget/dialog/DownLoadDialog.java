/*
 * A dialog whose theme and layout both come from the caller; taps outside it do not close it.
 */
package com.ralvonix.luoyiban.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 版本更新的dialog: shows the layout it is given with the given theme. The content view is set
 * here, so callers can look up its views right after construction.
 */
public class DownLoadDialog extends Dialog {

    /**
     * The layout goes in right away, so callers can find and wire its views before show().
     */
    public DownLoadDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
        setCanceledOnTouchOutside(false);
    }
}

/*
 * A title-less dialog with a transparent window that inflates the phone-call layout. All wiring is
 * left to the caller.
 */
package com.ralvonix.luoyiban.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.ralvonix.luoyiban.R;

/**
 * 拨打电话的dialog. The content view is set here, so callers can look up tv_dialog_phone,
 * tv_dialog_phone_cancel and tv_dialog_phone_sure before show() and wire the buttons themselves.
 */
public class PhoneDialog extends Dialog {

    /**
     * Content is set in the constructor, so findViewById works before show().
     */
    public PhoneDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_phone);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

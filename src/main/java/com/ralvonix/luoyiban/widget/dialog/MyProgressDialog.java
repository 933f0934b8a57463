/*
 * A title-less dialog with a transparent background that shows a layout with the message text.
 */
package com.ralvonix.luoyiban.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.ralvonix.luoyiban.R;

/**
 * 加载进度框：a spinner with the given message (e.g. 加载中…). Whether it can be cancelled is left
 * to the caller.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside do not close it. The back key is still governed by the dialog's cancelable
        // setting, which the caller controls.
        setCanceledOnTouchOutside(false);
        TextView tv_message = findViewById(R.id.tv_my_progress_message);
        tv_message.setText(message);
    }
}

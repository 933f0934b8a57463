/*
 * A title-less dialog with a transparent window that inflates the amount-entry layout. All wiring
 * is left to the caller.
 */
package com.ralvonix.luoyiban.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.ralvonix.luoyiban.R;

/**
 * 商家核销输入金额的dialog. The content view is set here, so callers can look up layout_close,
 * et_business_price and bt_business_sure before show() and wire them themselves.
 */
public class BusinessDialog extends Dialog {

    /**
     * Content is set in the constructor, so findViewById works before show().
     */
    public BusinessDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_business);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

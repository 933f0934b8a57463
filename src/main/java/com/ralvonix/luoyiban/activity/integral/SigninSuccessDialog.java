/*
 * A fixed dialog that shows the sign-in success layout and can't be dismissed by the back key or
 * an outside touch.
 */
package com.ralvonix.luoyiban.activity.integral;

import android.app.Dialog;
import android.content.Context;

import com.ralvonix.luoyiban.R;

/**
 * 签到成功的dialog
 */

public class SigninSuccessDialog extends Dialog {

    public SigninSuccessDialog(Context context) {
        super(context, R.style.SigninSuccessThemeDialog);
        setContentView(R.layout.dialog_signin_success);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}

/*
 * Shows short toasts and quietly skips calls that arrive without a context.
 */
package com.ralvonix.luoyiban.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts through a given context; a null context (a detached fragment's activity) shows
 * nothing.
 */
public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        // The application context keeps the toast from holding on to an activity that may be
        // closing.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showShortToast(context, context.getString(resId));
    }
}

/*
 * Reaches the application object for resources and toasts, so helpers and background callbacks can
 * show messages without an activity.
 */
package com.ralvonix.luoyiban.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralvonix.luoyiban.MyApplication;

/**
 * Application context, strings and toasts for code that holds no Context of its own.
 */
public class UIUtils {

    /**
     * The application context, not an activity: an intent started from it needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static Context getContext() {
        return MyApplication.getApplication();
    }

    public static String getString(int resId) {
        // Resolved against the application's resources; an unknown id throws
        // Resources.NotFoundException.
        return getContext().getString(resId);
    }

    public static void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * Safe from any thread (the web page's JavaBridge calls it): off the main thread the toast is
     * posted to the main looper. An empty message shows nothing.
     */
    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // A toast needs a looper thread; comparing loopers tells whether this already is the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // A new Handler on the main looper is made for each call; msg is final so the posted
            // Runnable can capture it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

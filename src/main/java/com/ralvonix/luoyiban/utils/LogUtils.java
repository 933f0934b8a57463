/*
 * Wraps android.util.Log so messages are written only while isDebug is true; a null argument is
 * logged as the text "null" instead of causing a NullPointerException.
 */
package com.ralvonix.luoyiban.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Public and true by default; setDebug(false) silences all three methods.
     */
    public static boolean isDebug = true;
    private static final String TAG = "TAG";
    private static final String NET = "NET";

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void E(Object object) {
        if (isDebug) {
            if (object == null) {
                object = "null";
            }
            Log.e(TAG, object.toString());
        }
    }

    public static void E(String tag, Object object) {
        if (isDebug) {
            if (object == null) {
                object = "null";
            }
            Log.e(tag, object.toString());
        }
    }

    public static void N(Object object) {
        if (isDebug) {
            if (object == null) {
                object = "null";
            }
            Log.i(NET, object.toString());
        }
    }

}

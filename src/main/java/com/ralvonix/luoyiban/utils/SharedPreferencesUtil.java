/*
 * Reads and writes boolean flags, such as the first-launch marker, in a private preferences file
 * separate from the one SPUtils uses, taking a Context on each call.
 */
package com.ralvonix.luoyiban.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private final static String SP_FILENAME = "welcomePage";

    public static final String FIRST_OPEN_APP = "first_open_app";

    /**
     * A null defValue or obj fails when Java unboxes it to a primitive boolean.
     */
    public static boolean getBoolean(Context context, String key, Boolean defValue){
        SharedPreferences sp = context.getSharedPreferences(SP_FILENAME,Context.MODE_PRIVATE);
        return Boolean.valueOf(sp.getBoolean(key, defValue));
    }

    /**
     * Commits synchronously, so the flag is written before the method returns.
     */
    public static void putBoolean(Context context, String key, Boolean obj){
        SharedPreferences sp = context.getSharedPreferences(SP_FILENAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean(key, obj);
        ed.commit();
    }
}

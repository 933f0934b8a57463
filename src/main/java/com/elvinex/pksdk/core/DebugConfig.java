/*
 * Static switch for the SDK's debug logging. Every log call writes under the PKSDK tag, but only
 * while setDebug(true) is in effect.
 */
package com.elvinex.pksdk.core;

import android.util.Log;

/**
 * 调试日志，默认关闭，PKSDK.isDebug() 打开
 */
public class DebugConfig {
    private static final String TAG = "PKSDK";
    private static boolean debug = false;

    public static void setDebug(boolean debug) {
        DebugConfig.debug = debug;
    }

    public static void log(String msg) {
        if (debug) {
            // A null message is logged as the text null.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    // 电子社保卡返回结果
    public static void logResult(String result) {
        if (debug) {
            Log.d(TAG, "ESSC结果：" + result);
        }
    }
}

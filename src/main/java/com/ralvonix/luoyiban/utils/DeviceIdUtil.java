/*
 * Gives one id per device, preferring the system's ANDROID_ID and otherwise using a generated id
 * stored through SPUtils.
 */
package com.ralvonix.luoyiban.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id of this device, sent as UDID with sign-in and account requests.
 */
public class DeviceIdUtil {

    /**
     * Preference key of the generated fallback id.
     */
    private static final String DEVICE_ID = "device_id";

    /**
     * The ANDROID_ID; where there is none, a random id made once and kept in the preferences.
     * Never null.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = SPUtils.getString(DEVICE_ID);
        if (TextUtils.isEmpty(id)) {
            // A UUID without its dashes is 32 hex characters; it is stored at once so later calls
            // return the same value.
            id = UUID.randomUUID().toString().replace("-", "");
            SPUtils.putString(DEVICE_ID, id);
        }
        return id;
    }
}

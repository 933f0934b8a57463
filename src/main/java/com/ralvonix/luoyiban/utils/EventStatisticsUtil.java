/*
 * Forwards an app event to the Umeng MobclickAgent analytics SDK, either alone or with one label
 * sent under the map key name.
 */
package com.ralvonix.luoyiban.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventStatisticsUtil {
    public static void onEvent(Context context, String eventId, String Label) {
        Map<String, String> map = new HashMap<>();
        map.put("name", Label);
        MobclickAgent.onEvent(context,eventId,map);
    }
    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}

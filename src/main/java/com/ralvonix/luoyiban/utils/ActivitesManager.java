/*
 * Holds one shared manager that the main screen asks for campaigns; each request only writes a
 * debug log line naming the activity, and only while that activity is still alive.
 */
package com.ralvonix.luoyiban.utils;

import android.app.Activity;
import android.util.Log;

/**
 * Campaigns (活动) announced on the main screen after start-up.
 */
public class ActivitesManager {

    private static ActivitesManager mActivitesManager;

    /**
     * Created lazily; synchronized so concurrent first calls share one instance.
     */
    public static synchronized ActivitesManager getInstance() {
        if (mActivitesManager == null) {
            mActivitesManager = new ActivitesManager();
        }
        return mActivitesManager;
    }

    /**
     * May run after the activity finished, so it then does nothing. No backend call serves
     * campaigns, so there is nothing to announce: it only logs.
     */
    public void getInfo(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        Log.d("activites", "no campaign to show on " + activity.getClass().getSimpleName());
    }
}

/*
 * Bridges a web page's location request to the shared locate routine and returns the result
 * through EventBus instead of a callback.
 */
package com.ralvonix.luoyiban.utils.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.ralvonix.luoyiban.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Finds the device position once for a web page that asked for it. The page's host subscribes to
 * android.location.Location on EventBus and hands the position to the page.
 */
public class LocationWebUtils {

    private static LocationWebUtils mLocationWebUtils;

    public static synchronized LocationWebUtils getInstance() {
        if (mLocationWebUtils == null) {
            mLocationWebUtils = new LocationWebUtils();
        }
        return mLocationWebUtils;
    }

    /**
     * Called on the WebView's JavaBridge thread, so the work is posted to the main looper.
     */
    public void startLocation() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The application context is used because no activity is known here; the
                // cached-fix path calls back synchronously, which is why this runs on the main
                // thread.
                LocationUtils.locate(UIUtils.getContext(), new LocationUtils.OnLocationListener() {
                    @Override
                    public void onLocation(Location location) {
                        // Any EventBus subscriber of Location receives it; if locate fails, only a
                        // toast appears and nothing is posted.
                        EventBus.getDefault().post(location);
                    }
                });
            }
        });
    }
}

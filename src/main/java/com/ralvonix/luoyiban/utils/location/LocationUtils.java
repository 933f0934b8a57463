/*
 * Finds one position and hands it to a callback. startLocation builds a page url from it and opens
 * WebActivity, while LocationWebUtils reuses locate to post it to a web page. locate prefers a
 * cached fix and otherwise asks an enabled provider for a single update on the main looper;
 * failures end in a toast.
 */
package com.ralvonix.luoyiban.utils.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

/**
 * Finds the device position once and opens a location-based H5 page (map, health code) with it.
 */
public class LocationUtils {

    private static LocationUtils mLocationUtils;

    /**
     * Receives the one position found, on the main thread.
     */
    interface OnLocationListener {
        void onLocation(Location location);
    }

    public static synchronized LocationUtils getInstance() {
        if (mLocationUtils == null) {
            mLocationUtils = new LocationUtils();
        }
        return mLocationUtils;
    }

    /**
     * The url ends in "?"; the page gets longitude, latitude and the user token in its query.
     */
    public void startLocation(final Context context, final String url) {
        locate(context, new OnLocationListener() {
            @Override
            public void onLocation(Location location) {
                // E.g. a url "…MapIndex?" at longitude 113.6 and latitude 34.7 opens
                // "…MapIndex?longitude=113.6&latitude=34.7&token=…".
                WebActivity.goWebActivity(context, url + "longitude=" + location.getLongitude()
                        + "&latitude=" + location.getLatitude() + "&token=" + SPUtils.getString("user_token"));
            }
        });
    }

    /**
     * Gives the last known position of the network or GPS provider, or else waits for the next fix
     * of an enabled one. Must run on the main thread. Without an enabled provider or the location
     * permission it only tells the user.
     */
    static void locate(Context context, final OnLocationListener listener) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            String provider = null;
            // Network is tried before GPS; only providers present on the device and switched on
            // count, and a cached fix is taken whatever its age.
            for (String name : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (manager.getAllProviders().contains(name) && manager.isProviderEnabled(name)) {
                    Location last = manager.getLastKnownLocation(name);
                    if (last != null) {
                        // A cached fix calls back synchronously on the caller's thread, while a
                        // fresh one comes through the main looper; running locate on the main
                        // thread keeps both on it.
                        listener.onLocation(last);
                        return;
                    }
                    // Keeps the first enabled provider without a cached fix, so network is chosen
                    // over GPS for the update.
                    if (provider == null) {
                        provider = name;
                    }
                }
            }
            if (provider == null) {
                UIUtils.showToast("定位失败，请打开定位服务");
                return;
            }
            // The manager keeps this listener until one fix arrives; no timeout is set, so without
            // a fix the callback does not run.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Thrown by the provider calls when the location permission is not granted.
            UIUtils.showToast("没有定位权限");
        }
    }
}

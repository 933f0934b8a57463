/*
 * Makes an activity draw under a transparent status bar and shifts its top views down by the bar's
 * height. setPadding and setPaddingSmart are meant for views of activities set up by immersive or
 * darkMode; without those, content already starts below the bar.
 */
package com.ralvonix.luoyiban.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar: content is drawn under a transparent status bar, and the views at the top
 * are padded by its height.
 */
public class StatusBarUtil {

    /**
     * Transparent status bar with the layout drawn beneath it.
     */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        // A translucent flag would lay a tinted scrim over the bar, and the bar colour is only
        // applied while the window draws the system bar background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // OR-ing keeps flags set elsewhere; LAYOUT_FULLSCREEN puts content under the bar and
        // LAYOUT_STABLE keeps the insets from changing when bars hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Immersive, with dark status bar icons and text for a light page (Android 6.0 and up).
     */
    public static void darkMode(Activity activity) {
        immersive(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Adds the status bar height to the view's top padding.
     */
    public static void setPadding(Context context, View view) {
        // Each call adds the height again, so calling it twice on the same view doubles the
        // offset.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ToolUtils.getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Like setPadding, and a view of fixed height grows by the same amount, so its content keeps
     * its height.
     */
    public static void setPaddingSmart(Context context, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed pixel height grows; match_parent (-1) and wrap_content (-2) fail this test.
        // E.g. a 144 px toolbar under a 72 px bar becomes 216 px with 72 px of top padding, and
        // its content stays 144 px.
        if (lp != null && lp.height > 0) {
            lp.height += ToolUtils.getStatusBarHeight(context);
        }
        setPadding(context, view);
    }
}

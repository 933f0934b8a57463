/*
 * Base of the Robolectric tests for the home-tab jobs. Each test gets its own BackendServer and a
 * new EventBus default instance, and teardown runs the looper before stopping the server. home
 * launches through Launch and can log in, then clears the started list so that started and url see
 * only the test's own launches. The helpers act on what is shown: tap looks for a visible TextView
 * by its trimmed text and clicks its nearest clickable ancestor, and pull sends a downward drag.
 */
package com.ralvonix.luoyiban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvonix.luoyiban.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;

import backend.BackendServer;

/**
 * Base of the home-tab job tests: the backend stand-in per test, a bus that holds no screen of an earlier test,
 * a tall screen (every row of a list laid out) and what a user does by what is shown: taps on a text, a pull.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class JobCase {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // EventBus keeps its default bus in the static field defaultInstance; nulling it makes the
        // next getDefault build a new bus, so subscribers left by an earlier test's screens
        // receive nothing.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // A new server for each test; stopBackend stops it.
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // lets butterknife's click guard open again before the looper is reset for the next test
        Screens.waitFor(() -> true);
        backend.stop();
    }

    /** The server goes away; requests still go to its (now closed) address. */
    protected void serverDown() {
        String url = backend.url();
        backend.stop();
        System.setProperty(BackendServer.HOST_PROPERTY, url);
    }

    /** Launches the app and logs in (null: stays logged out); the screens started so far are forgotten. */
    protected static MainActivity home(String phone) throws Exception {
        MainActivity main = Launch.launch();
        if (phone != null) {
            Screens.logIn(phone, "123456");
        }
        // Drops the launches made during start-up and login, so started and url see only what the
        // test itself opens.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    protected static ShadowLocationManager location() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /** The network provider on, with the position it last found. */
    protected static void lastFix(double longitude, double latitude) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        // The provider is enabled as well, so a lookup finds it on and holding this fix.
        location().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        location().setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** Taps the shown text: the nearest view under it that takes clicks. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" on screen", view);
        // Climbs from the text to the first ancestor with a click listener, so a label inside a
        // clickable row taps the row; with none it ends at the root, where performClick does
        // nothing.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static View find(View view, String text) {
        // A hidden view and its whole subtree are skipped, so text on a hidden page never matches.
        if (!view.isShown()) {
            return null;
        }
        // Compared after trimming, so " 签到 " matches "签到"; the search is depth-first and the first
        // match in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a view as a user does: one tap, then the main looper runs (the click debouncer opens again). */
    public static void tap(View view) {
        view.performClick();
        Screens.waitFor(() -> true);
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the view, "" while it is not there yet (a list's header comes when the list lays out). */
    public static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The first view of the type in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Unlike the text search, this one also looks inside hidden views.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger drawn down the view from its top. */
    public static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        // DOWN at (50, 10), then 11 MOVE events at y 40, 100, … 640, 60px apart, then UP at 640;
        // event times rise with y, so the drag spans 700 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 40; y <= 640; y += 60) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 50, 640, 0));
    }

    /** The screen the activity started last, which must be of the given type. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        // Compares the full class name of the intent's component, so a subclass does not count.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The url extra of the screen the activity started last. */
    public static String url(Activity from, Class<? extends Activity> type) {
        // Null when the intent carries no "url" extra.
        return started(from, type).getStringExtra("url");
    }
}

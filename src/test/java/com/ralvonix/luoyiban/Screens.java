/*
 * Helpers that drive Robolectric screens the way a user would, shared by the tests and the
 * launcher. waitFor pumps the main looper until a condition holds or ten seconds pass. next turns
 * the latest started intent into a fully set-up activity. texts walks a window's view tree and
 * collects the visible text. shows is built from waitFor and texts, and logIn chains field entry,
 * a click and a wait on the stored login flag. Nothing is kept here; all state lives in
 * Robolectric's shadows and the app's preferences.
 */
package com.ralvonix.luoyiban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvonix.luoyiban.activity.LoginActivity;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What tests and the launcher do as a user sees the app: wait for replies, follow started screens, read texts. */
public final class Screens {

    /**
     * Only static helpers; never instantiated.
     */
    private Screens() {
    }

    /** Lets the main looper run until the condition holds (replies come from background threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock deadline of 10000 ms, so a reply that arrives after 10.5 s fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first delivers the callbacks that background threads posted, so the condition
            // sees their effects. waitFor(() -> true) therefore just drains the looper once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that comes true on the
            // last pass still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // A short pause gives background threads time to answer without spinning; an
                // interrupt surfaces as a test failure.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen the given one started, opened as Android would open it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Taking the next intent removes it from the started queue, so each start is consumed
        // once; a second call for the same start finds none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        // Comparing the full class name makes a start of the wrong screen fail here rather than in
        // later steps.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the captured intent keeps its extras; setup runs create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in on the app's login page with a phone number and password, as a user does; the home screen it opens is left unopened. */
    public static void logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        JobCase.type(login, R.id.et_pwd_phone, phone);
        JobCase.type(login, R.id.et_pwd, password);
        login.findViewById(R.id.tv_login).performClick();
        // Waits on the stored login flag rather than on a toast, so it returns as soon as the
        // session is saved.
        waitFor(SPUtils::isLogined);
        // Drops the pending starts so the home screen this login opens is not taken by a later
        // next().
        shadowOf(login).clearNextStartedActivities();
    }

    /** Lets the main looper run until the screen shows all the texts. */
    public static void shows(Activity activity, String... texts) {
        try {
            // containsAll ignores order and extra texts, so a screen showing more than asked still
            // passes.
            waitFor(() -> texts(activity).containsAll(Arrays.asList(texts)));
        } catch (AssertionError e) {
            // Rethrows the timeout with the expected texts and what is actually on screen, read at
            // the moment of failure.
            throw new AssertionError("not shown: " + Arrays.toString(texts) + " in " + texts(activity));
        }
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        // Starts at the activity's decor view, so texts in dialogs, which have their own windows,
        // are not collected.
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown needs the whole ancestor chain to be visible, and a view with no visible area on
        // screen fails the rect check; either way its whole subtree is skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // EditText and Button extend TextView, so typed input and button labels are collected too;
        // blank texts are dropped after trimming.
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        // Depth-first, a parent's own text before its children and children in index order, which
        // yields layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}

/*
 * These static helpers let the government-affairs tests act as a user. They reach the government
 * tab on a first or later start, log in on the platform's login page, find the on-screen view for
 * an id, and read the saved platform token. tab and logIn each wait for the app's own step (the
 * welcome screen starting main, the login page finishing), so callers can act as soon as they
 * return.
 */
package com.ralvonix.luoyiban.activity.government;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Launch;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.WelcomeActivity;
import com.ralvonix.luoyiban.activity.government.login.GovernmentLoginActivity;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the government-affairs tests do as a user: open the tab, find a shown view, log in to the platform. */
final class Gov {

    /**
     * This text appears when a platform request fails. Tests look for it to tell an error page
     * from a loaded one.
     */
    static final String ERROR_PAGE = "网络异常，请检查网络后重试";

    private Gov() {
    }

    /** From the launcher to the government tab, its hot list shown (the first start, or a later one). */
    static MainActivity tab(boolean first) throws Exception {
        MainActivity main;
        if (first) {
            main = Launch.launch();
        } else {
            // Clearing the started activities first means the intent picked up next can only be
            // the one the new welcome screen starts.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
            // The welcome screen starts main only after its own work. Waiting for that intent is
            // what lets Screens.next find it.
            Screens.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
            main = Screens.next(welcome, MainActivity.class);
        }
        // This click switches to the government tab. Its hot list must show the
        // teacher-qualification service before callers tap it by text.
        main.findViewById(R.id.rb_discount).performClick();
        Screens.shows(main, "教师资格认定");
        // the token refresh runs beside the hot list; let its reply land
        Thread.sleep(300);
        Screens.waitFor(() -> true);
        return main;
    }

    /** Logs in on the platform's login page (personal or legal-entity tab), as a user does. */
    static void logIn(String phone, boolean legal) {
        logIn(Robolectric.buildActivity(GovernmentLoginActivity.class).setup().get(), phone, legal);
    }

    /**
     * On the legal-entity tab the register link is hidden, and the same phone and password fields
     * are used.
     */
    static void logIn(GovernmentLoginActivity login, String phone, boolean legal) {
        if (legal) {
            JobCase.tap(login, "法人用户");
        }
        JobCase.type(login, R.id.et_government_phone, phone);
        JobCase.type(login, R.id.et_government_password, "lyb123456");
        JobCase.tap(login, R.id.tv_government_login);
        // The login page finishes on a successful login, so this wait marks success before the
        // caller goes on.
        Screens.waitFor(login::isFinishing);
    }

    /** The shown view of that id (the other tabs' pages hold views of the same ids). */
    static View shown(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), id);
    }

    private static View find(View view, int id) {
        // A view that is hidden, or has no part on screen, is skipped together with its whole
        // subtree. This is how other tabs' pages that reuse the id are never returned.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        // The search is depth-first over children in order, and the first visible match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String token() {
        // After a refused login or a refused refresh, the tests expect an empty string here.
        return SPUtils.getString("government_access_token");
    }
}

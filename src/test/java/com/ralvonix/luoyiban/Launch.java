/*
 * Drives the app from the launcher intent to MainActivity. WelcomeActivity starts
 * PermissionActivity for a result, and the agree button is clicked. All of PERMS are granted and
 * the permission result is delivered by hand, then the permission page's result is passed back to
 * WelcomeActivity, which goes on to start MainActivity. The start test runs this against a
 * BackendServer and prints the texts of the home tab and of each tab, or of the screen a tab
 * opens.
 */
package com.ralvonix.luoyiban;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.PermissionActivity;
import com.ralvonix.luoyiban.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

/**
 * The app's start (mvn -q test -Dtest=Launch): the backend stand-in comes up, WelcomeActivity is launched as
 * Android launches it, the first-launch permission page is agreed to, the splash time passes, and the texts of
 * each screen are printed, down to the four tabs of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Granted to the application and reported as granted to PermissionActivity, in the same order
     * as the granted array built in launch.
     */
    static final String[] PERMS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            MainActivity main = launch();
            print(main);
            for (int tab : new int[]{R.id.rb_shopping, R.id.rb_discount, R.id.rb_user}) {
                main.findViewById(tab).performClick();
                // Real time passes for work that waits on the clock before the screen is read.
                Thread.sleep(1000);
                // peek leaves the intent in place; if the tab started another screen, that screen
                // is printed, otherwise the home activity.
                Intent started = shadowOf(main).peekNextStartedActivity();
                print(started == null ? main : Screens.next(main, activityClass(started)));
            }
        } finally {
            backend.stop();
        }
    }

    /** From the launcher icon to the home tab, agreeing on the permission page of the first launch. */
    public static MainActivity launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        ShadowActivity.IntentForResult forResult = shadowOf(welcome).getNextStartedActivityForResult();
        // The for-result launch is also in the plain started list, and it is removed there so that
        // the later wait sees only the next screen.
        shadowOf(welcome).getNextStartedActivity();
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, forResult.intent).setup().get();
        print(permission);
        permission.findViewById(R.id.tv_permission_agree).performClick();
        // the system asks (its permission page is the next started screen); the user allows all
        shadowOf(permission).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        int[] granted = new int[PERMS.length];
        // One PERMISSION_GRANTED per permission, in the same order as PERMS.
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        permission.onRequestPermissionsResult(1, PERMS, granted);
        // Passes the permission page's result code and intent to WelcomeActivity as the answer to
        // its request.
        shadowOf(welcome).receiveResult(forResult.intent, shadowOf(permission).getResultCode(), shadowOf(permission).getResultIntent());
        print(welcome);
        // Runs the looper until WelcomeActivity has started its next screen.
        Screens.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity main = Screens.next(welcome, MainActivity.class);
        // Gives MainActivity a second of real time, then runs the looper so its posted work has
        // run.
        Thread.sleep(1000);
        Screens.waitFor(() -> true);
        return main;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked: any class named by the intent is accepted here, and a
        // non-activity would only fail where it is used.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    static void print(Activity activity) {
        // The looper runs first, so pending layout and posted work show up in the printed texts.
        Screens.waitFor(() -> true);
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.println(String.join(" | ", Screens.texts(activity)));
    }
}

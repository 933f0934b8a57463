/*
 * Robolectric tests of the daily sign-in, the shake reward and the step reward. setUp registers a
 * fake accelerometer and step counter with the shadow SensorManager, so the screens find both
 * sensors, and shake() and steps() later push readings to whatever listeners those screens
 * registered. fromPointsPage() reaches a screen the way a user does, through the My tab's points
 * web page and its JavaScript bridge. The sign-in calendar is checked by walking the view tree for
 * days that carry a dot span.
 */
package com.ralvonix.luoyiban.activity.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Launch;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.LoginActivity;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.activity.card.CardTest;
import com.ralvonix.luoyiban.utils.JsAppCommon;
import com.ralvonix.luoyiban.utils.SPUtils;

import java.time.Duration;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The daily sign-in and the shake for points; points for the day's steps. */
public class PointsTest extends JobCase {

    /**
     * Fetched anew in setUp for each test; the two sensors below are fresh for each test instance
     * as well.
     */
    private SensorManager sensors;
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);

    @Before
    public void setUp() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Added before any screen starts; a test that removes the step counter simulates a phone
        // without one.
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(stepCounter);
    }

    @Test
    public void signInMarksTodayAndAShakeEarnsPoints() throws Exception {
        SignInActivity sign = fromPointsPage(SignInActivity.class, JsAppCommon::goSigninPage);
        // The account starts with 2 signed days, a streak of 0 and no dotted days in the calendar.
        Screens.waitFor(() -> "2".equals(text(sign, R.id.tv_all_day)));
        assertEquals("0", text(sign, R.id.tv_continuous_day));
        assertTrue(dottedDays(sign.calendarView).isEmpty());

        sign.findViewById(R.id.tv_sign_in).performClick();
        Screens.waitFor(() -> "3".equals(text(sign, R.id.tv_all_day)));
        assertEquals("+5积分", shownPoints());
        assertEquals("1", text(sign, R.id.tv_continuous_day));
        Screens.waitFor(() -> !dottedDays(sign.calendarView).isEmpty());
        // Exactly one day is dotted, and it is today's day number as the calendar writes it.
        assertEquals(Set.of(String.valueOf(LocalDate.now().getDayOfMonth())), dottedDays(sign.calendarView));
        // The sign-in dialog is closed so that the next dialog to show can only come from the
        // shake.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_sign_success_finish).performClick();

        // x 15 and y 12 on top of gravity on z counts as a shake; it pops a +3 dialog and vibrates
        // for 500 ms.
        shake(15f, 12f, 9.8f);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("+3积分", shownPoints());
        Vibrator vibrator = (Vibrator) sign.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void signingOrShakingTwiceADayIsRefusedAndAStillPhoneIsNoShake() throws Exception {
        Screens.logIn("13800000001", "123456");
        ActivityController<SignInActivity> screen = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity sign = screen.get();
        Screens.waitFor(() -> "2".equals(text(sign, R.id.tv_all_day)));
        sign.findViewById(R.id.tv_sign_in).performClick();
        Screens.waitFor(() -> "3".equals(text(sign, R.id.tv_all_day)));
        // Cleared so the next assertion reads the second click's toast, not one left from before.
        ShadowToast.reset();
        sign.findViewById(R.id.tv_sign_in).performClick();
        assertEquals("已经签到过了哦~", ShadowToast.getTextOfLatestToast());

        Dialog signed = ShadowDialog.getLatestDialog();
        // lying on a table: gravity alone
        shake(0f, 0f, 9.8f);
        // The sleep and the no-op wait give any reaction time to surface before the test asserts
        // that no new dialog appeared.
        Thread.sleep(300);
        Screens.waitFor(() -> true);
        assertTrue(ShadowDialog.getLatestDialog() == signed);
        shake(15f, 12f, 9.8f);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != signed);
        // the listener stops after a shake; it starts again when the screen comes back
        screen.pause().resume();
        // Moves the clock 2 s ahead; shake() stamps its event from this clock, so the next shake
        // carries a later time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shake(15f, 12f, 9.8f);
        Screens.waitFor(() -> "今日已经领取过了哦~".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pointsPagesGoBackToLoginWhenTheLoginExpired() {
        Screens.logIn("13800000001", "123456");
        // An unusable token makes each points screen finish, toast and open the login page.
        SPUtils.putString("user_token", "expired");
        for (Class<? extends Activity> page : List.of(SignInActivity.class, SportActivity.class)) {
            Activity screen = Robolectric.buildActivity(page).setup().get();
            Screens.waitFor(screen::isFinishing);
            assertEquals(screen.getString(R.string.no_token), ShadowToast.getTextOfLatestToast());
            Screens.next(screen, LoginActivity.class);
            // The token and identity are set again so that the next page in the loop meets the
            // same expired login.
            SPUtils.putString("user_token", "expired");
            SPUtils.putString("user_identity", "1");
        }
    }

    @Test
    public void reachingTheStepGoalEarnsTheDaysSportPoints() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        SportActivity sport = fromPointsPage(SportActivity.class, JsAppCommon::goSportPage);
        Screens.waitFor(() -> true);
        assertEquals("0", text(sport, R.id.tv_all_integral));
        // the counter counts from the phone's start: the first count of the day is where the day begins
        steps(12000);
        assertEquals("再走5000步即可领取积分", text(sport, R.id.tv_sport_hint));
        // 17300 minus 12000 is 5300 steps, past the 5000 goal, so the reward can be taken.
        steps(17300);
        assertEquals("今日已达标，快去领取积分吧", text(sport, R.id.tv_sport_hint));
        sport.findViewById(R.id.tv_sport_get_integral).performClick();
        Screens.waitFor(() -> "10".equals(text(sport, R.id.tv_all_integral)));
        assertEquals("+10积分", shownPoints());
        // One claim gives 10 points and counts one day on which the goal was reached.
        assertEquals("1", text(sport, R.id.tv_reach_day));
    }

    @Test
    public void sportPointsNeedTheGoalOnceADayAndARestartCountsFromZero() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        Screens.logIn("13800000001", "123456");
        SportActivity sport = Robolectric.buildActivity(SportActivity.class).setup().get();
        steps(800);
        // From a first count of 800, a reading of 4000 is 3200 steps, short of 5000, so the claim
        // is refused.
        steps(4000);
        sport.findViewById(R.id.tv_sport_get_integral).performClick();
        assertEquals("今日步数还未达到5000步哦~", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> true);
        // the phone restarted: its counter begins again below the day's first count
        steps(600);
        // 600 is below the first count of 800, so it is taken as 600 steps since the restart and
        // 5000 minus 600 leaves 4400; the earlier 3200 are not added.
        assertEquals("再走4400步即可领取积分", text(sport, R.id.tv_sport_hint));
        steps(5000);
        sport.findViewById(R.id.tv_sport_get_integral).performClick();
        Screens.waitFor(() -> "10".equals(text(sport, R.id.tv_all_integral)));
        // A second claim on the same day is refused once the 10 points are in.
        sport.findViewById(R.id.tv_sport_get_integral).performClick();
        Screens.waitFor(() -> "今日已经领取过了哦~".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPhoneWithoutAStepCounterSaysSo() {
        shadowOf(sensors).removeSensor(stepCounter);
        Screens.logIn("13800000001", "123456");
        SportActivity sport = Robolectric.buildActivity(SportActivity.class).setup().get();
        // The hint alone tells the missing counter; no step reading is needed.
        assertEquals("当前手机不支持计步", text(sport, R.id.tv_sport_hint));
        // without the permission the screen asks for it
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(sport).getNextStartedActivity().getAction());
    }

    /** From the start to the points page of the My tab, whose page calls the app's bridge to open a screen. */
    private <T extends Activity> T fromPointsPage(Class<T> type, Consumer<JsAppCommon> call) throws Exception {
        MainActivity main = Launch.launch();
        Screens.logIn("13800000001", "123456");
        // The My tab's list holds the points entry, which opens a web page.
        main.findViewById(R.id.rb_user).performClick();
        CardTest.row(main.findViewById(R.id.recycler_user), "积分管理").performClick();
        WebActivity page = Screens.next(main, WebActivity.class);
        // The WebView is created after the page starts, so the test waits until it is in the view
        // tree.
        Screens.waitFor(() -> find(page.getWindow().getDecorView(), WebView.class) != null);
        // The page's bridge object is registered under the name android; the given call invokes
        // one of its methods as the web page would.
        call.accept((JsAppCommon) shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("android"));
        return Screens.next(page, type);
    }

    private void shake(float x, float y, float z) {
        // One accelerometer reading with the three axes as given, timestamped from the current
        // elapsed clock.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    private void steps(float count) {
        // The step counter sends a running total, not a count since the last event, so callers
        // pass growing totals.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(stepCounter).setValues(new float[]{count}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    /**
     * Fails if the latest dialog is not showing, then returns the points text it displays.
     */
    private static String shownPoints() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_shake_integral)).getText().toString();
    }

    /** The day numbers the calendar marks with a dot. */
    private static Set<String> dottedDays(View view) {
        Set<String> days = new HashSet<>();
        if (view instanceof CheckedTextView && ((CheckedTextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((CheckedTextView) view).getText();
            if (text.getSpans(0, text.length(), DotSpan.class).length > 0) {
                days.add(text.toString());
            }
        }
        // Recurses into every child of a ViewGroup; any other view ends the walk at that branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            days.addAll(dottedDays(((ViewGroup) view).getChildAt(i)));
        }
        return days;
    }
}

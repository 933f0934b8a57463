/*
 * Follows app start from the launcher. On first launch WelcomeActivity starts PermissionActivity,
 * whose two protocol links open PrivacyPolicyActivity. The first_open_app flag is cleared only
 * after the user agrees. Later launches follow a deep link, and the version set on backend.app()
 * decides whether an update dialog appears, what it installs and whether About shows the
 * new-version badge. The rest pin MainActivity's tab, login and double-back rules.
 */
package com.ralvonix.luoyiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Launch;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.setting.AboutActivity;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** First-launch consent, splash and deep link, the update check; and the tab and back rules of the main screen. */
public class StartTest extends JobCase {

    @Test
    public void firstLaunchAgreeLeadsToHomeAndLinksOpenTheTexts() throws Exception {
        // A launcher intent, the kind the system sends when the app icon is tapped.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // The permission page is built from the intent welcome started, so it gets the same
        // extras.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        TextView protocol = permission.findViewById(R.id.tv_permission_protocol);
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // Calling the span's onClick stands in for a tap on the linked words.
            link.onClick(protocol);
            // Each link must start one policy page, consumed before the next click.
            PrivacyPolicyActivity page = Screens.next(permission, PrivacyPolicyActivity.class);
            assertTrue(Screens.texts(page).toString(), Screens.texts(page).size() >= 2);
        }

        MainActivity main = Launch.launch();
        // The default true means a missing key counts as first launch, so false proves consent was
        // saved.
        assertFalse(SharedPreferencesUtil.getBoolean(main, "first_open_app", true));
        assertTrue(Screens.texts(main).contains("首页"));
    }

    @Test
    public void backOnThePermissionPageLeavesTheApp() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        Intent asked = shadowOf(welcome).getNextStartedActivity();
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, asked).setup().get();
        permission.onBackPressed();
        // Hands the permission page's result code and data to welcome as its activity result;
        // welcome then finishes.
        shadowOf(welcome).receiveResult(asked, shadowOf(permission).getResultCode(), shadowOf(permission).getResultIntent());
        assertTrue(welcome.isFinishing());
        // Leaving without agreeing keeps the first-launch flag set.
        assertTrue(SharedPreferencesUtil.getBoolean(welcome, "first_open_app", true));
    }

    @Test
    public void laterLaunchWithTeamLinkOpensHomeAndTeamPage() throws Exception {
        // Completes the first launch, so the next welcome skips consent.
        Launch.launch();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("luoyiban://app/team"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        // Nothing is started at once; the starts follow a delay, so the test waits for welcome to
        // finish.
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        Screens.waitFor(welcome::isFinishing);
        // the team page opens over the home screen (the latest started screen comes first)
        Intent team = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), team.getComponent().getClassName());
        assertTrue(team.getExtras().toString(), team.getExtras().toString().contains(Constants.WEB_TEAM));
        // The home screen follows the team page in the started queue.
        Screens.next(welcome, MainActivity.class);
    }

    @Test
    public void forcedNewerVersionIsDownloadedAndInstalled() throws Exception {
        // The backend reports 1.0.1 with the forced flag set.
        backend.app().setAppVersion("1.0.1", true);
        MainActivity main = Launch.launch();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // Commit starts a download, and the install intent comes only after it finishes, so the
        // test polls.
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries the APK MIME type and the downloaded file.
        assertTrue(install.getData().getPath().endsWith("app.apk"));
    }

    @Test
    public void aNewerVersionWithFewerPartsIsOffered() throws Exception {
        // A version string with fewer dot-separated parts still counts as newer and brings up the
        // dialog.
        backend.app().setAppVersion("1.1", true);
        Launch.launch();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sameVersionOffersNothingAndAboutShowsNoBadge() throws Exception {
        MainActivity main = Launch.launch();
        // The sleep gives the background version request time to reply before the looper drains,
        // so a null dialog means none was shown.
        Thread.sleep(300);
        Screens.waitFor(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView badge = about.findViewById(R.id.tv_new_version);
        Screens.waitFor(() -> !badge.isShown());
        // A newer, unforced version shows no dialog here, but a new About page shows the badge.
        backend.app().setAppVersion("1.0.1", false);
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView newBadge = about.findViewById(R.id.tv_new_version);
        Screens.waitFor(newBadge::isShown);
    }

    @Test
    public void userTabWhileLoggedOutAsksForLoginAndStays() throws Exception {
        MainActivity main = Launch.launch();
        main.findViewById(R.id.rb_shopping).performClick();
        main.findViewById(R.id.rb_user).performClick();
        Screens.next(main, LoginActivity.class);
        // The pager stays on the shopping tab, index 1, while the login page opens instead.
        assertEquals(1, main.viewPager.getCurrentItem());
        // the tab shown is the one checked, so after logging in a tap on the user tab reaches it
        assertTrue(((RadioButton) main.findViewById(R.id.rb_shopping)).isChecked());
        // logIn opens its own login page and drops its pending starts, leaving main unchanged.
        Screens.logIn("13800000001", "123456");
        main.findViewById(R.id.rb_user).performClick();
        assertEquals(3, main.viewPager.getCurrentItem());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = Launch.launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows a toast and does not finish.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Drains the looper so the toast is posted before it is read.
        Screens.waitFor(() -> true);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second back within two seconds finishes the main screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}

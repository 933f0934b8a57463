/*
 * Opens WebActivity pages under Robolectric and calls the JsAppCommon object that each page's
 * WebView registers as "android", checking what every bridge call leads to: screens started, the
 * page closed, scripts evaluated back into the page, dialogs, toasts, vibration and the session.
 * page builds a page for a URL. fromPage fetches the bridge from the WebView's shadow, invokes it
 * off the main thread, and turns any failure into a test failure. lastScript reads the last
 * JavaScript sent back into the page. home, tap, started, url, lastFix and backend are inherited
 * from JobCase.
 */
package com.ralvonix.luoyiban.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.king.zxing.util.CodeUtils;
import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.GongJJTiQuActivity;
import com.ralvonix.luoyiban.activity.LoginActivity;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.MyAppointmentActivity;
import com.ralvonix.luoyiban.activity.ScanCaptureActivity;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.activity.card.CardDetailActivity;
import com.ralvonix.luoyiban.activity.integral.SignInActivity;
import com.ralvonix.luoyiban.activity.integral.SportActivity;
import com.ralvonix.luoyiban.activity.user.AuthNameActivity;
import com.ralvonix.luoyiban.activity.user.ModifyNameActivity;
import com.ralvonix.luoyiban.activity.user.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/** The app's web pages and what their page calls on the "android" bridge. */
public class JsAppCommonTest extends JobCase {

    /**
     * The URL travels as the "url" extra, and setup runs the activity through create, start and
     * resume before it is returned.
     */
    private static WebActivity page(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** Calls the bridge as the page's script does, on a thread of its own. */
    private static void fromPage(WebActivity page, Consumer<JsAppCommon> call) throws Throwable {
        // The cast assumes the object registered under "android" is a JsAppCommon; anything else
        // throws ClassCastException.
        JsAppCommon bridge = (JsAppCommon) shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("android");
        // A one-element array lets the lambda hand back a failure, and join makes that write
        // visible here.
        Throwable[] failure = new Throwable[1];
        // On a device, WebView calls JavaScript interface methods off the main thread, so the
        // bridge is called from a thread of its own here too.
        Thread script = new Thread(() -> {
            try {
                call.accept(bridge);
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        script.start();
        script.join();
        if (failure[0] != null) {
            // Rethrowing on the test thread makes assertion errors and exceptions inside the
            // bridge fail the test instead of dying with the helper thread.
            throw failure[0];
        }
        // Screens.waitFor with a condition that is always true is used here and after later
        // clicks, wherever the effects of a call are posted rather than done at once.
        Screens.waitFor(() -> true);
    }

    private static String lastScript(WebActivity page) {
        return shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastEvaluatedJavascript();
    }

    @Test
    public void newsPageOpensAnArticleAndScansForThePage() throws Throwable {
        MainActivity main = home("13800000001");
        tap(main, "漯河新闻");
        WebActivity news = Screens.next(main, WebActivity.class);
        // The token stored at login is read back so the expected URLs can include it.
        String token = SPUtils.getString("user_token");
        assertEquals(backend.url() + "/lheapp/#/news?token=" + token,
                shadowOf(find(news.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        // getNews(aid, cid) opens a second WebActivity on WEB_NEWS with aid, cid and the stored
        // token appended, e.g. aid=1024&cid=7&token=….
        fromPage(news, page -> page.getNews("1024", "7"));
        assertEquals(Constants.WEB_NEWS + "aid=1024&cid=7&token=" + token, url(news, WebActivity.class));

        fromPage(news, JsAppCommon::goWisdomScan);
        ScanCaptureActivity scanner = Screens.next(news, ScanCaptureActivity.class);
        // onFrame gets a generated 600-pixel QR code of the text and returns true once it decodes
        // it.
        assertTrue(scanner.getCaptureHelper().onFrame(CodeUtils.createQRCode("LYB-CHECK-0042", 600)));
        Screens.waitFor(scanner::isFinishing);
        // The decoded text returns to the news page as a scanResult call, with the text quoted as
        // a string argument.
        assertEquals("scanResult('LYB-CHECK-0042')", lastScript(news));
    }

    @Test
    public void bridgeMethodsOpenTheirScreens() throws Throwable {
        // The first group of calls opens screens while leaving this page open, which the check
        // after them proves.
        WebActivity page = page(Constants.WEB_INTEGRAL + "token=");
        fromPage(page, JsAppCommon::goAuthName);
        started(page, AuthNameActivity.class);
        fromPage(page, JsAppCommon::goUserInfo);
        started(page, UserActivity.class);
        fromPage(page, JsAppCommon::goNickName);
        started(page, ModifyNameActivity.class);
        fromPage(page, JsAppCommon::goGjj);
        started(page, GongJJTiQuActivity.class);
        fromPage(page, JsAppCommon::goSigninPage);
        started(page, SignInActivity.class);
        fromPage(page, JsAppCommon::goSportPage);
        started(page, SportActivity.class);
        assertFalse(page.isFinishing());

        // these leave the page as they open the next screen
        WebActivity card = page(Constants.WEB_CARD_DETAIL + "C1001");
        fromPage(card, bridge -> bridge.goCardDetail("C1001"));
        // The id given to goCardDetail is passed on as the "id" extra of the card screen.
        assertEquals("C1001", started(card, CardDetailActivity.class).getStringExtra("id"));
        assertTrue(card.isFinishing());
        WebActivity group = page(Constants.WEB_GROUP + "token=");
        fromPage(group, JsAppCommon::goAppointmentPage);
        started(group, MyAppointmentActivity.class);
        assertTrue(group.isFinishing());
        WebActivity closed = page(Constants.WEB_TEAM);
        fromPage(closed, JsAppCommon::closeWeb);
        assertTrue(closed.isFinishing());
    }

    @Test
    public void shoppingFromThePageShowsTheShopTab() throws Throwable {
        // MainActivity is built first because goShopping switches its pager; index 1 is the shop
        // tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebActivity page = page(Constants.WEB_INTEGRAL + "token=");
        fromPage(page, JsAppCommon::goShopping);
        assertTrue(page.isFinishing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void pageGetsThePositionAndShakes() throws Throwable {
        // The fix is given as longitude then latitude.
        lastFix(114.02, 33.58);
        WebActivity page = page(Constants.WEB_MAP);
        fromPage(page, JsAppCommon::getLocation);
        // getLocation returns the fix in the same order, as two quoted strings: 114.02, 33.58
        // becomes locationResult('114.02','33.58').
        assertEquals("locationResult('114.02','33.58')", lastScript(page));

        fromPage(page, JsAppCommon::shake);
        Vibrator vibrator = (Vibrator) page.getSystemService(Context.VIBRATOR_SERVICE);
        // shake vibrates for 1000 ms.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void shareShowsTheBoardAndTellsTheShareFailed() throws Throwable {
        WebActivity page = page(Constants.WEB_INTEGRAL + "token=");
        // sharelyb takes the URL to share and its title.
        fromPage(page, bridge -> bridge.sharelyb(backend.url() + "/lheapp/#/invite?code=A7", "邀请好友"));
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // The share board is a list dialog of two items, the first being "微信".
        assertEquals(2, board.getListView().getCount());
        assertEquals("微信", board.getListView().getItemAtPosition(0));
        shadowOf(board).clickOnItem(0);
        Screens.waitFor(() -> true);
        // The toast text is also the failure message, so a mismatch shows what was actually
        // toasted.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("分享失败啦"));
    }

    @Test
    public void pageAskingForLoginEndsTheSession() throws Throwable {
        // A real login gives the page a real token, so the effect of goLogin on a live session can
        // be seen.
        Screens.logIn("13800000001", "123456");
        WebActivity page = page(Constants.WEB_INTEGRAL + "token=" + SPUtils.getString("user_token"));
        fromPage(page, JsAppCommon::goLogin);
        assertEquals("需要重新登录", ShadowToast.getTextOfLatestToast());
        // goLogin shows the toast, clears the login state, closes the page and opens
        // LoginActivity.
        assertFalse(SPUtils.isLogined());
        assertTrue(page.isFinishing());
        Screens.next(page, LoginActivity.class);
    }
}

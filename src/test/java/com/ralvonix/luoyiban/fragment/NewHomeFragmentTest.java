/*
 * Drives the home tab as a guest (home(null)) or as a logged-in test user and checks where each
 * entry leads. Web entries are compared by the exact URL they load, a constant or backend path
 * followed by token= and the stored token, which is empty for a guest. Other entries are checked
 * by the screen they start, the extras they carry, a pager switch, a dialog or a toast. clickable
 * finds the first view with a click listener under a view, and the location tests set providers
 * and fixes through the location shadow.
 */
package com.ralvonix.luoyiban.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.LoginActivity;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.UserServiceActivity;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.activity.WebNoCacheActivity;
import com.ralvonix.luoyiban.activity.WorkActivity;
import com.ralvonix.luoyiban.activity.credit.CreditReferActivity;
import com.ralvonix.luoyiban.activity.health.HealthLoginActivity;
import com.ralvonix.luoyiban.activity.user.AuthNameActivity;
import com.ralvonix.luoyiban.token.PhoneManager;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The home tab, its service entries, the card service, the hotline and the location pages. */
public class NewHomeFragmentTest extends JobCase {

    /**
     * Depth first: a view that has a click listener is returned before its children are searched;
     * otherwise the first child subtree holding one wins, and null means none was found.
     */
    private static View clickable(View view) {
        // The loop stops at once when the view has a listener, so a clickable container is never
        // passed over for a child.
        for (int i = 0; !view.hasOnClickListeners() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view.hasOnClickListeners() ? view : null;
    }

    @Test
    public void homeShowsWeatherNoticeGroupBuyAndSectionsAndOpensThem() throws Exception {
        MainActivity main = home("13800000001");
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("26°C", "晴", "45", "优",
                "五一假期办事大厅开放时间调整", "沙澧生鲜超市", "¥19.9", "原价35", "已抢36份")));
        // the plate hint shows only on days with a restriction
        String license = text(main, R.id.tv_home_data_license);
        // A license text other than 不限行 must show the hint, and 不限行 must hide it.
        assertEquals(!license.equals("不限行"), main.findViewById(R.id.tv_home_license_hint).isShown());
        // each section header comes before its own rows
        assertTrue(texts.indexOf("社保服务") < texts.indexOf("社保余额"));
        assertTrue(texts.indexOf("公积金查询") < texts.indexOf("城市生活"));
        assertTrue(texts.indexOf("城市生活") < texts.indexOf("漯河新闻"));

        String token = SPUtils.getString("user_token");
        tap(main, "沙澧生鲜超市");
        // The group-buy card opens the WEB_GROUP page with the user's token appended.
        assertEquals(Constants.WEB_GROUP + "token=" + token, url(main, WebActivity.class));
        tap(main, "五一假期办事大厅开放时间调整");
        // The notice opens its own backend page by its id, 8 here, under /lheapp/#/notice.
        assertEquals(backend.url() + "/lheapp/#/notice/8?token=" + token, url(main, WebActivity.class));
        // The banner's view id is searched for the first view with a listener, since the view with
        // that id may not hold one itself.
        clickable(main.findViewById(R.id.banner_top)).performClick();
        // The banner item carries companyId 1; getIntExtra gives 0 when it is missing.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("companyId", 0));
    }

    @Test
    public void pullWithTheServerDownHidesTheWeather() throws Exception {
        MainActivity main = home(null);
        // The server stops after the home page has loaded, so only the pulled refresh fails.
        serverDown();
        pull(main.findViewById(R.id.refreshLayout));
        View weather = main.findViewById(R.id.layout_home_weather);
        Screens.waitFor(() -> !weather.isShown());
    }

    @Test
    public void eachKindOfEntryOpensItsScreen() throws Exception {
        MainActivity main = home("13800000001");
        tap(main, "漯河新闻");
        assertEquals(backend.url() + "/lheapp/#/news?token=" + SPUtils.getString("user_token"), url(main, WebActivity.class));
        tap(main, "公积金");
        // The 公积金 entry starts UserServiceActivity with type 5.
        assertEquals(5, started(main, UserServiceActivity.class).getIntExtra("type", 0));
        tap(main, "办事指南");
        started(main, WorkActivity.class);
        tap(main, "信用查询");
        started(main, CreditReferActivity.class);
        tap(main, "卡口扫码");
        started(main, HealthLoginActivity.class);
        tap(main, "市民之家");
        // This entry switches the main pager to page 2 instead of starting a screen; tapping the
        // home button brings the pager back for the next taps.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        main.findViewById(R.id.rb_home).performClick();

        // the hospital page gets the phone, a timestamp and the token signed from it
        tap(main, "预约挂号");
        Uri medical = Uri.parse(url(main, WebNoCacheActivity.class));
        assertEquals("lyb", medical.getQueryParameter("channel"));
        assertEquals("13800000001", medical.getQueryParameter("mobile"));
        // The token must equal PhoneManager.getToken applied to the timestamp query value, which
        // ties the signature to that timestamp.
        assertEquals(PhoneManager.getToken(medical.getQueryParameter("timestamp")), medical.getQueryParameter("token"));
        assertEquals(SPUtils.getString("user_code"), medical.getQueryParameter("unionid"));

        // a mini program needs the WeChat app, which is not installed: nothing opens
        tap(main, "公交出行");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void entriesNeedingLoginAskForLoginThenRealName() throws Exception {
        // As a guest, the card entry starts login, while the news entry still opens with an empty
        // token.
        MainActivity main = home(null);
        tap(main, "电子社保卡");
        started(main, LoginActivity.class);
        tap(main, "漯河新闻");
        assertEquals(backend.url() + "/lheapp/#/news?token=", url(main, WebActivity.class));

        Screens.logIn("13800000002", "123456");
        // The LoginActivity recorded earlier is cleared so that started sees the screen the next
        // tap starts.
        shadowOf(main).clearNextStartedActivities();
        tap(main, "电子社保卡");
        // The logged-in user is unverified, so the card entry now asks for real-name verification
        // instead of a login.
        started(main, AuthNameActivity.class);
    }

    @Test
    public void cardEntryOpensTheSignedCardPage() throws Exception {
        MainActivity main = home("13800000001");
        tap(main, "电子社保卡");
        // The card page opens only after the ticket request answers; peek waits without taking the
        // activity off the queue, so url still finds it.
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        String page = url(main, WebNoCacheActivity.class);
        assertTrue(page, page.startsWith(backend.url() + "/social/card?ticket="));
        // The loading dialog shown for the request is closed once the page opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cardEntryWithAnExpiredLoginGoesBackToLogin() throws Exception {
        MainActivity main = home("13800000001");
        // The token is replaced after the home page loaded, so only the card request is refused.
        SPUtils.putString("user_token", "expired");
        tap(main, "电子社保卡");
        Screens.waitFor(main::isFinishing);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.isLogined());
        started(main, LoginActivity.class);
    }

    @Test
    public void hotlineAsksThenDials12345() throws Exception {
        MainActivity main = home(null);
        tap(main, "12345热线");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("客服电话：12345", ((TextView) dialog.findViewById(R.id.tv_dialog_phone)).getText().toString());
        // Cancelling closes the dialog without dialing, so no activity is started.
        dialog.findViewById(R.id.tv_dialog_phone_cancel).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(main, "市民服务热线");
        // The second entry uses the same dialog and number, and confirming starts ACTION_DIAL with
        // tel:12345.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_phone_sure).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
    }

    @Test
    public void healthCodePageGetsTheLastKnownPosition() throws Exception {
        MainActivity main = home("13800000001");
        // lastFix sets the last known position, and the page gets longitude then latitude exactly
        // as given, followed by the token.
        lastFix(114.0165, 33.5815);
        tap(main, "健康码");
        assertEquals(Constants.WEB_HEALTH + "longitude=114.0165&latitude=33.5815&token=" + SPUtils.getString("user_token"),
                url(main, WebActivity.class));
    }

    @Test
    public void mapWaitsForAFixAndNeedsAnEnabledProvider() throws Exception {
        MainActivity main = home(null);
        // With both providers off, the entry shows a toast and starts nothing.
        location().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        location().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        tap(main, "便民地图");
        assertEquals("定位失败，请打开定位服务", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        location().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(main, "便民地图");
        // With GPS on, the entry waits for a fix, so nothing starts until simulateLocation
        // delivers one.
        assertNull(shadowOf(main).getNextStartedActivity());
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLongitude(114.05);
        gps.setLatitude(33.57);
        location().simulateLocation(gps);
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The map URL takes the simulated fix, and the guest's token is empty.
        assertEquals(Constants.WEB_MAP + "longitude=114.05&latitude=33.57&token=", url(main, WebActivity.class));
    }
}

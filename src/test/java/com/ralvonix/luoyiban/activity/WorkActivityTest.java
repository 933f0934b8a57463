/*
 * Drives the service guide (WorkActivity) and its sub-menu screen (UserServiceActivity) against
 * the test backend, and checks which page each entry opens and how its URL is signed. Each guide
 * counts as loaded once its list shows 违章查询. Most checks then read the started intent through url
 * or started. Login state is read when an entry is tapped, so a guide opened before login uses the
 * later login. A group's 更多 link depends on the group's place in the list: places 0 to 2 open web
 * pages with the token, place 3 asks to place a call, and place 4 opens the sub-menu with type 6.
 */
package com.ralvonix.luoyiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.credit.LegalPersonActivity;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.token.PhoneManager;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.widget.dialog.MyProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** The service guide and its sub-menus. */
public class WorkActivityTest extends JobCase {

    private static WorkActivity guide() {
        // Starts a new guide and waits for its groups to load, using the item 违章查询 as the sign
        // that they have.
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(work).contains("违章查询"));
        return work;
    }

    /** Taps "更多" of the group at that place in the list. */
    private static void more(WorkActivity work, int group) {
        ((RecyclerView) work.findViewById(R.id.recyclerview_work)).getChildAt(group).findViewById(R.id.ll_go).performClick();
        Screens.waitFor(() -> true);
    }

    private static void confirmCall(Activity from) {
        // Confirms the latest dialog with 确定 and expects a started intent with tel:12345; the test
        // supplies no number, so the number comes from the app.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("tel:12345", shadowOf(from).getNextStartedActivity().getDataString());
    }

    @Test
    public void guideFromHomeListsTheGroupsAndOpensAService() throws Exception {
        MainActivity main = home("13800000001");
        tap(main, "办事指南");
        WorkActivity work = Screens.next(main, WorkActivity.class);
        Screens.waitFor(() -> Screens.texts(work).contains("违章查询"));
        List<String> texts = Screens.texts(work);
        // Passing the shown texts as the message prints all of them when an item is missing.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("电子社保卡", "公积金提取", "12345市民热线", "红名单", "便利导航")));
        // a section's name shows on its first group only
        assertEquals(texts.indexOf("社保") + 1, texts.lastIndexOf("政府服务"));
        // lastIndexOf makes sure 城市服务 appears nowhere after the place right behind 便民生活, so, as
        // with 政府服务 above, the section name is shown once, before its first group.
        assertEquals(texts.indexOf("便民生活") + 1, texts.lastIndexOf("城市服务"));
        tap(work, "违章查询");
        // A web item gets the stored user_token added as the token query parameter.
        assertEquals(HttpUrl.getWebUrl() + "illegal?token=" + SPUtils.getString("user_token"), url(work, WebActivity.class));
    }

    @Test
    public void moreOfEachGroupByItsPlace() throws Exception {
        WorkActivity loggedOut = guide();
        // Logged out, 更多 of group 1 goes to LoginActivity first.
        more(loggedOut, 1);
        started(loggedOut, LoginActivity.class);

        Screens.logIn("13800000001", "123456");
        String token = SPUtils.getString("user_token");
        // the guide opened before the login sees it
        more(loggedOut, 1);
        // The same guide instance now uses the new token, which shows the login is read when
        // tapped, not when the guide was built.
        assertEquals(Constants.WEB_ACCUMULATION + "token=" + token, url(loggedOut, WebNoCacheActivity.class));
        WorkActivity work = guide();
        more(work, 0);
        // Places 0, 1 and 2 open WebNoCacheActivity with the social security, accumulation and
        // medical treatment bases from Constants, each followed by token=.
        assertEquals(Constants.WEB_SOCIAL_SECURITY + "token=" + token, url(work, WebNoCacheActivity.class));
        more(work, 1);
        assertEquals(Constants.WEB_ACCUMULATION + "token=" + token, url(work, WebNoCacheActivity.class));
        more(work, 2);
        assertEquals(Constants.WEB_MEDICAL_TREATMENT + "token=" + token, url(work, WebNoCacheActivity.class));
        more(work, 3);
        // Place 3 shows the call confirmation instead of a page.
        confirmCall(work);
        more(work, 4);
        // Place 4 opens the sub-menu screen with type 6 as an int extra.
        assertEquals(6, started(work, UserServiceActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void itemsOpenByTheirCode() throws Exception {
        Screens.logIn("13800000001", "123456");
        WorkActivity work = guide();
        tap(work, "红名单");
        // 红名单 opens LegalPersonActivity with type 7.
        assertEquals(7, started(work, LegalPersonActivity.class).getIntExtra("type", 0));

        tap(work, "预约挂号");
        Uri medical = Uri.parse(url(work, WebNoCacheActivity.class));
        // The medical link is signed by a token that PhoneManager.getToken derives from the link's
        // own timestamp, and it carries the login phone number, not the stored user_token.
        assertEquals(PhoneManager.getToken(medical.getQueryParameter("timestamp")), medical.getQueryParameter("token"));
        assertEquals("13800000001", medical.getQueryParameter("mobile"));

        tap(work, "12345市民热线");
        // This dialog is confirmed through its own tv_dialog_phone_sure view and starts
        // ACTION_DIAL.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_phone_sure).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(work).getNextStartedActivity().getAction());

        // the navigation page gets the position found
        lastFix(114.03, 33.59);
        // With location granted, the map link carries the position that lastFix set, longitude
        // 114.03 and latitude 33.59, before the token.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        tap(work, "便利导航");
        assertEquals(HttpUrl.getWebUrl() + "MapIndex?longitude=114.03&latitude=33.59&token=" + SPUtils.getString("user_token"),
                url(work, WebActivity.class));
    }

    @Test
    public void cardItemOpensTheSignedPageOnceEvenAfterTheGuideWasReopened() throws Exception {
        Screens.logIn("13800000001", "123456");
        // A first guide is closed with 关闭 and taken through pause, stop and destroy, so anything
        // it still receives afterwards must not show a dialog; the count below checks this.
        ActivityController<WorkActivity> first = Robolectric.buildActivity(WorkActivity.class).setup();
        tap(first.get(), "关闭");
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        WorkActivity work = guide();
        tap(work, "电子社保卡");
        // The signed page is only started after a reply, so the test waits until an intent has
        // been queued.
        Screens.waitFor(() -> shadowOf(work).peekNextStartedActivity() != null);
        // The card page comes from the backend's /social/dzCard and carries a ticket.
        assertTrue(url(work, WebNoCacheActivity.class).startsWith(backend.url() + "/social/dzCard?ticket="));
        // only the open guide shows its progress (a dialog for the closed one fails on a device)
        int progress = 0;
        // Counts every MyProgressDialog shown during the test; exactly one means only the live
        // guide showed progress.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            progress += dialog instanceof MyProgressDialog ? 1 : 0;
        }
        assertEquals(1, progress);
    }

    @Test
    public void cardItemNeedsLoginAndRealName() throws Exception {
        WorkActivity work = guide();
        // Logged out, the card item goes to login first.
        tap(work, "电子社保卡");
        started(work, LoginActivity.class);
        // This second account is expected to lack real-name verification, so the tap shows 请先实名认证
        // and starts nothing.
        Screens.logIn("13800000002", "123456");
        shadowOf(work).clearNextStartedActivities();
        tap(work, "电子社保卡");
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(work).getNextStartedActivity());
    }

    @Test
    public void titleBarSearchesAndCalls() throws Exception {
        WorkActivity work = guide();
        // The title bar's search hint opens HomeSearchActivity, and 客服 goes through the same call
        // confirmation as group 3.
        tap(work, "搜索服务事项");
        started(work, HomeSearchActivity.class);
        tap(work, "客服");
        confirmCall(work);
    }

    private static UserServiceActivity subMenu(int type, String title) {
        // Builds the sub-menu screen from an int type and a title extra; type 4 is used below for
        // 社保 and type 5 for 公积金.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserServiceActivity.class)
                .putExtra("type", type).putExtra("title", title);
        return Robolectric.buildActivity(UserServiceActivity.class, intent).setup().get();
    }

    @Test
    public void socialSubMenuOpensTheSignedBalancePage() throws Exception {
        Screens.logIn("13800000001", "123456");
        UserServiceActivity social = subMenu(4, "社保");
        Screens.waitFor(() -> Screens.texts(social).contains("社保余额"));
        tap(social, "社保余额");
        // The balance page is also started only after a reply, so the test waits for an intent,
        // then expects /social/balance with a ticket.
        Screens.waitFor(() -> shadowOf(social).peekNextStartedActivity() != null);
        assertTrue(url(social, WebNoCacheActivity.class).startsWith(backend.url() + "/social/balance?ticket="));
    }

    @Test
    public void subMenuOfflineShowsTheErrorPageAndRetries() throws Exception {
        // With the backend stopped, the sub-menu shows 重新加载; once a new server is started and
        // stored in backend, a tap on it loads the 公积金账户 entry.
        serverDown();
        UserServiceActivity offline = subMenu(5, "公积金");
        Screens.waitFor(() -> Screens.texts(offline).contains("重新加载"));
        backend = BackendServer.start();
        tap(offline, "重新加载");
        Screens.waitFor(() -> Screens.texts(offline).contains("公积金账户"));
    }
}

/*
 * These tests cover the government tab's services: the hot list, online and reservation lists with
 * department and keyword filters, legal-entity themes, departments, a service's guide and its
 * buttons, and search with saved history. Most tests start from Gov.tab and follow each tap with
 * Screens.next. guide checks that the guide was started with the expected service id and user
 * type: 20 for personal services here and 10 for legal-entity ones. Platform login state is kept
 * in SPUtils, so tests seed or read the tokens there to check the refresh on a later start.
 */
package com.ralvonix.luoyiban.activity.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.government.login.GovernmentLoginActivity;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The government tab's hot services, online and reservation services, themes, departments, a guide, search. */
@Config(qualifiers = "h1600dp") // a tall screen: whole lists are laid out
public class GovernmentServicesTest extends JobCase {

    /**
     * Checking the start extras first means a tap on the wrong row, or with the wrong user type,
     * fails here before any text is checked.
     */
    private static EventDetailActivity guide(Activity from, String taskguid, String userType) {
        EventDetailActivity detail = Screens.next(from, EventDetailActivity.class);
        assertEquals(taskguid, detail.getIntent().getStringExtra("id"));
        assertEquals(userType, detail.getIntent().getStringExtra("userType"));
        return detail;
    }

    @Test
    public void hotServicesOpenTheirGuideAndALaterStartRenewsThePlatformLogin() throws Exception {
        MainActivity main = Gov.tab(true);
        tap(main, R.id.layout_my_office);
        Screens.next(main, GovernmentLoginActivity.class);
        Gov.logIn("13803950001", false);
        // The first login's token is kept to prove that a later start replaces it.
        String first = Gov.token();

        MainActivity again = Gov.tab(false);
        // A later start refreshes the platform login in the background. A non-empty token that
        // differs from the first shows the refresh landed.
        Screens.waitFor(() -> !Gov.token().isEmpty() && !Gov.token().equals(first));
        tap(again, R.id.layout_my_office);
        MyOfficeActivity office = Screens.next(again, MyOfficeActivity.class);
        // The list shows a loading text first. Once that is gone, the error page must be absent,
        // which shows the refreshed token works.
        Screens.waitFor(() -> !Screens.texts(office).contains("加载中…"));
        assertFalse(Screens.texts(office).contains(Gov.ERROR_PAGE));

        tap(again, "户口迁移");
        Screens.shows(guide(again, "t-hkqy", "20"), "户口迁移", "行政许可");
    }

    @Test
    public void aRefusedRefreshForgetsThePlatformLogin() throws Exception {
        // A stored token plus a refresh token the backend refuses: starting the app must clear
        // both, and the office entry must then open the login page.
        SPUtils.putString("government_access_token", "old");
        SPUtils.putString("government_refresh_token", "retired");
        MainActivity main = Gov.tab(true);
        assertEquals("", Gov.token());
        assertEquals("", SPUtils.getString("government_refresh_token"));
        tap(main, R.id.layout_my_office);
        Screens.next(main, GovernmentLoginActivity.class);
    }

    @Test
    public void onlineServicesFilterByDepartmentAndKeyword() throws Exception {
        MainActivity main = Gov.tab(true);
        tap(main, R.id.layout_online_service);
        OnlineServiceActivity online = Screens.next(main, OnlineServiceActivity.class);
        Screens.shows(online, "教师资格认定", "户口迁移", "城乡居民养老保险参保登记");

        tap(online, R.id.layout_department);
        // The department picker is started for a result. The test builds it from that intent and
        // hands its result back itself with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(online).getNextStartedActivityForResult();
        DepartmentActivity departments = Robolectric.buildActivity(DepartmentActivity.class, pick.intent).setup().get();
        Screens.shows(departments, "漯河市公安局");
        tap(departments, "漯河市人力资源和社会保障局");
        assertTrue(departments.isFinishing());
        shadowOf(online).receiveResult(pick.intent, shadowOf(departments).getResultCode(), shadowOf(departments).getResultIntent());
        // Department and keyword filter together, so only the matching service of the chosen
        // department remains.
        type(online, R.id.et_keyword, "失业");
        tap(online, R.id.tv_government_search);
        Screens.waitFor(() -> !Screens.texts(online).contains("城乡居民养老保险参保登记"));
        Screens.shows(online, "失业保险金申领");
        assertFalse(Screens.texts(online).contains("教师资格认定"));

        tap(online, "失业保险金申领");
        guide(online, "t-sybx", "20");
    }

    @Test
    public void reservationListsOnlyBookableServicesAndSaysWhenNoneMatch() throws Exception {
        MainActivity main = Gov.tab(true);
        tap(main, R.id.layout_online_reservation);
        OnlineReservationActivity booking = Screens.next(main, OnlineReservationActivity.class);
        Screens.shows(booking, "居民身份证换领", "内地居民结婚登记");
        // Services that cannot be booked, such as this one, are left out of the reservation list.
        assertFalse(Screens.texts(booking).contains("户口迁移"));
        type(booking, R.id.et_keyword, "护照");
        tap(booking, R.id.tv_government_search);
        // A keyword with no match shows the empty text and removes the earlier rows.
        Screens.shows(booking, "没有相关事项");
        assertFalse(Screens.texts(booking).contains("居民身份证换领"));
    }

    @Test
    public void legalEntityThemesListTheirServices() throws Exception {
        MainActivity main = Gov.tab(true);
        tap(main, R.id.layout_legal_work);
        // PersonalServiceActivity also shows the legal-entity themes, and only legal themes may
        // appear.
        PersonalServiceActivity themes = Screens.next(main, PersonalServiceActivity.class);
        Screens.shows(themes, "法人服务", "设立变更", "资质认证");
        assertFalse(Screens.texts(themes).contains("户籍办理"));
        tap(themes, "资质认证");
        ServiceDetailActivity list = Screens.next(themes, ServiceDetailActivity.class);
        Screens.shows(list, "资质认证", "食品经营许可");
        assertFalse(Screens.texts(list).contains("企业设立登记"));
        tap(list, "食品经营许可");
        guide(list, "t-spjy", "10");
    }

    @Test
    public void aThemeWithoutServicesSaysSo() {
        // An id with no services gives the empty-list text. setClass gives the intent built
        // without a component its target.
        Intent intent = new Intent().putExtra("title", "其他").putExtra("id", "d-none")
                .putExtra("page", ServiceDetailActivity.PERSONALPAGE).putExtra("userType", "20");
        ServiceDetailActivity list = Robolectric.buildActivity(ServiceDetailActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class)).setup().get();
        Screens.shows(list, "暂无可办理事项");
    }

    @Test
    public void departmentsListTheirServices() throws Exception {
        MainActivity main = Gov.tab(true);
        tap(main, R.id.layout_department_work);
        DepartmentActivity departments = Screens.next(main, DepartmentActivity.class);
        tap(departments, "漯河市公安局");
        ServiceDetailActivity list = Screens.next(departments, ServiceDetailActivity.class);
        Screens.shows(list, "漯河市公安局", "居民身份证换领", "户口迁移");
        assertFalse(Screens.texts(list).contains("失业保险金申领"));
        tap(list, "居民身份证换领");
        guide(list, "t-sfz", "20");
    }

    @Test
    public void aGuideShowsConditionsMaterialsAndQuestions() throws Exception {
        MainActivity main = Gov.tab(true);
        tap(main, "教师资格认定");
        EventDetailActivity detail = guide(main, "t-jszg", "20");
        Screens.shows(detail, "教师资格认定", "行政许可", "411100-XK-0117", "承诺件", "市级", "体检在哪里做?");
        // The window address stays hidden until 查看更多 expands the guide, and the link then reads
        // 收起.
        assertFalse(Screens.texts(detail).contains("漯河市民之家二楼教育窗口"));
        tap(detail, "查看更多");
        Screens.shows(detail, "漯河市民之家二楼教育窗口", "20", "30", "收起");

        tap(detail, "办理材料");
        Screens.shows(Screens.next(detail, ProcessingInformationActivity.class),
                "居民身份证", "教师资格体检合格证明", "学历证书", "近期免冠证件照");
        tap(detail, "办理流程");
        ProcessFlowActivity flow = Screens.next(detail, ProcessFlowActivity.class);
        // The flow chart's URL points at the test backend, and the image view must end up holding
        // a loaded bitmap.
        assertTrue(flow.getIntent().getStringExtra("imageUrl").startsWith(backend.url()));
        ImageView chart = flow.findViewById(R.id.iv_process_flow);
        Screens.waitFor(() -> chart.getDrawable() instanceof BitmapDrawable);
        tap(detail, "审批依据");
        Screens.shows(Screens.next(detail, ApprovalActivity.class),
                "具有完全民事行为能力，取得国家规定的相应学历，普通话水平达到二级乙等以上。");
    }

    @Test
    public void guideButtonsFollowTheServiceAndTheAccount() throws Exception {
        // Each screen gets a copy of this base intent, so its extras never leak into the next one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class);
        EventDetailActivity noBooking = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent(intent).putExtra("id", "t-hkqy").putExtra("userType", "20")).setup().get();
        Screens.shows(noBooking, "户口迁移");
        // A service that cannot be booked hides its bookable mark and leaves the booking button
        // unclickable.
        assertFalse(noBooking.findViewById(R.id.tv_appoint).isShown());
        assertFalse(noBooking.findViewById(R.id.tv_event_appoint).isClickable());
        tap(noBooking, "办理流程");
        // For this service, the flow entry starts nothing.
        assertNull(shadowOf(noBooking).getNextStartedActivity());

        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent(intent).putExtra("id", "t-jszg").putExtra("userType", "20")).setup().get();
        Screens.shows(detail, "可网办", "可预约");
        tap(detail, R.id.tv_event_appoint);
        // A bookable service without a queue category refuses booking with this toast.
        assertEquals("未关联排队类别无法预约", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.tv_event_declare);
        // Declaring without a platform login opens the login page.
        Screens.next(detail, GovernmentLoginActivity.class);

        Gov.logIn("13803950002", true);
        tap(detail, R.id.tv_event_declare);
        // After a legal-entity login, the personal service refuses to declare and starts nothing.
        assertEquals("法人账号请申报法人事项", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Setting the saved user type to 20 makes the account personal, which a legal-entity
        // service must refuse.
        SPUtils.putString("government_user_type", "20");
        EventDetailActivity legal = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent(intent).putExtra("id", "t-qysl").putExtra("userType", "10")).setup().get();
        Screens.shows(legal, "企业设立登记");
        tap(legal, R.id.tv_event_declare);
        assertEquals("个人账号请申报个人事项", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFindsServicesByNameAndKeepsTheWords() throws Exception {
        MainActivity main = Gov.tab(true);
        // Gov.shown picks the search bar on the visible tab, because other tabs' pages hold views
        // with the same id.
        tap(Gov.shown(main, R.id.ll_shop_search));
        GovernmentSearchActivity search = Screens.next(main, GovernmentSearchActivity.class);
        EditText box = search.findViewById(R.id.search_edit);
        box.setText("保险");
        // IME_ACTION_SEARCH submits the box the way the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.shows(search, "城乡居民养老保险参保登记", "失业保险金申领");
        // each service's own ways: 养老 is online only
        View row = (View) find(search.getWindow().getDecorView(), "城乡居民养老保险参保登记").getParent();
        assertTrue(row.findViewById(R.id.tv_net).isShown());
        assertFalse(row.findViewById(R.id.tv_appoint).isShown());
        assertFalse(Screens.texts(search).contains("户口迁移"));
        tap(search, "失业保险金申领");
        guide(search, "t-sybx", "20");

        // Cancelling leaves the search. Opening it again must list the saved word, and tapping the
        // word fills the box.
        tap(search, R.id.tv_cancle);
        tap(Gov.shown(main, R.id.ll_shop_search));
        GovernmentSearchActivity later = Screens.next(main, GovernmentSearchActivity.class);
        Screens.shows(later, "保险");
        tap(later, "保险");
        assertEquals("保险", text(later, R.id.search_edit));
    }

    @Test
    public void searchSaysWhenNothingMatchesAndClearsItsHistory() {
        GovernmentSearchActivity search = Robolectric.buildActivity(GovernmentSearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search_edit);
        box.setText("护照");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.shows(search, "没有相关事项");
        // Emptying the box brings back the history, which now holds the word just searched.
        box.setText("");
        Screens.shows(search, "护照");
        tap(search, R.id.tv_del_story);
        Screens.waitFor(() -> !Screens.texts(search).contains("护照"));
        // After clearing, the saved words may be null or empty, and both count as none.
        assertEquals(0, SPUtils.getGovernmentSearchWords() == null ? 0 : SPUtils.getGovernmentSearchWords().length);
    }
}

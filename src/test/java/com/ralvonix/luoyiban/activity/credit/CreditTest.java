/*
 * Walks the credit screens, from the home entry and from the service guide, and checks the texts
 * each list and detail page shows for the backend's companies and records. Every test runs on a
 * 2000dp-tall screen set by the Config qualifier. Searches are checked through rowCount, which
 * reads the list's adapter size, and through waits on the shown texts. The last test takes the
 * backend down with serverDown and starts a new one to test the retry page.
 */
package com.ralvonix.luoyiban.activity.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Launch;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.UserServiceActivity;
import com.ralvonix.luoyiban.activity.WorkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/** A company's credit profile, the credit-code lookup, the red and black lists, double publicity. */
@Config(qualifiers = "h2000dp")
public class CreditTest extends JobCase {

    @Test
    public void companyCreditProfileFromTheHomeEntry() throws Exception {
        MainActivity main = Launch.launch();
        tap(main, "信用查询");
        // The home entry opens the lookup, whose first company is shown with its authority,
        // capital and founding date.
        CreditReferActivity refer = Screens.next(main, CreditReferActivity.class);
        Screens.shows(refer, "漯河市召陵区鑫达物流有限公司");
        List<String> rows = Screens.texts(refer);
        assertTrue(rows.toString(), rows.containsAll(List.of("漯河市市场监督管理局", "500万元人民币", "2015-06-18", "2000万元人民币")));

        // Tapping a company row opens its full profile.
        tap(refer, "漯河市源汇食品有限公司");
        CreditFullDetailAcitivity profile = Screens.next(refer, CreditFullDetailAcitivity.class);
        Screens.shows(profile, "漯河市源汇区黄河路18号");
        assertTrue(Screens.texts(profile).containsAll(List.of("存续", "92", "肉制品、速冻食品生产销售", "0395-3120001")));
        // Each entry of the profile opens its own page from the profile; 表彰信息 and 行政许可 both open
        // LegalPersonActivity, with different records.
        tap(profile, "工商登记信息");
        CompanyDetailActivity registration = Screens.next(profile, CompanyDetailActivity.class);
        assertTrue(Screens.texts(registration).containsAll(
                List.of("91411100MA44X0Y12K", "411100000012345", "MA44X0Y12", "漯河市市场监督管理局")));
        tap(profile, "表彰信息");
        Screens.shows(Screens.next(profile, LegalPersonActivity.class), "漯政〔2019〕45号");
        tap(profile, "行政许可");
        Screens.shows(Screens.next(profile, LegalPersonActivity.class), "漯河市源汇食品有限公司", "SC10441110200012");
    }

    @Test
    public void codeLookupFindsACompanyByPartOfItsCode() throws Exception {
        WorkActivity guide = serviceGuide();
        tap(guide, "信用代码查询");
        CreditCodeQueryActivity query = Screens.next(guide, CreditCodeQueryActivity.class);
        // The lookup starts with four companies. A fragment of a credit code, here "MA45B2",
        // narrows it to the one whose code contains it.
        Screens.waitFor(() -> rowCount(query, R.id.rv_search) == 4);
        type(query, R.id.et_search, "MA45B2");
        query.findViewById(R.id.tv_search).performClick();
        Screens.waitFor(() -> rowCount(query, R.id.rv_search) == 1);
        assertTrue(Screens.texts(query).containsAll(List.of("漯河市郾城区绿源农业科技有限公司", "91411103MA45B2C34D", "411103000023456")));

        // A row of the search result opens the same full profile as the home entry does.
        tap(query, "漯河市郾城区绿源农业科技有限公司");
        CreditFullDetailAcitivity profile = Screens.next(query, CreditFullDetailAcitivity.class);
        Screens.shows(profile, "漯河市郾城区龙城镇");
        assertTrue(Screens.texts(profile).contains("88"));
    }

    @Test
    public void redAndBlackListsOpenTheirRecords() throws Exception {
        WorkActivity guide = serviceGuide();
        // the fifth group, 信用: its 更多
        View creditGroup = ((RecyclerView) guide.findViewById(R.id.recyclerview_work)).getChildAt(4);
        creditGroup.findViewById(R.id.ll_go).performClick();
        UserServiceActivity credit = Screens.next(guide, UserServiceActivity.class);
        Screens.shows(credit, "红名单");

        tap(credit, "红名单");
        LegalPersonActivity red = Screens.next(credit, LegalPersonActivity.class);
        // The red list holds two records; tapping a company opens its record with the reason, the
        // measure and the date.
        Screens.waitFor(() -> rowCount(red, R.id.rv_credit_refer) == 2);
        assertTrue(Screens.texts(red).containsAll(List.of("社会法人诚信红名单", "漯信红〔2020〕12号", "漯信红〔2020〕15号")));
        tap(red, "漯河市源汇食品有限公司");
        CreditLegalRedDetailActivity redRecord = Screens.next(red, CreditLegalRedDetailActivity.class);
        assertTrue(Screens.texts(redRecord).containsAll(List.of("连续三年纳税信用等级A级", "行政审批绿色通道", "2020-05-12")));

        // The credit page is still there after the red list, so the black list is opened from it
        // too.
        tap(credit, "黑名单");
        LegalPersonActivity black = Screens.next(credit, LegalPersonActivity.class);
        // The black list is the same LegalPersonActivity, started with the type extra 8.
        assertEquals(8, black.getIntent().getIntExtra("type", 0));
        Screens.waitFor(() -> rowCount(black, R.id.rv_credit_refer) == 1);
        tap(black, "漯河市召陵区鑫达物流有限公司");
        CreditLegalBlackDetailActivity blackRecord = Screens.next(black, CreditLegalBlackDetailActivity.class);
        assertTrue(Screens.texts(blackRecord).containsAll(List.of("拒不履行法院生效判决", "全部未履行", "2021-04-20")));
    }

    @Test
    public void doublePublicityFindsPermitsAndPenaltiesByName() throws Exception {
        WorkActivity guide = serviceGuide();
        tap(guide, "双公示");
        DoublePublicityActivity publicity = Screens.next(guide, DoublePublicityActivity.class);
        // The permit tab starts with two rows; searching "沙澧" leaves the one company whose name
        // holds it.
        Screens.waitFor(() -> rowCount(publicity, R.id.rcv) == 2);
        type(publicity, R.id.et_search, "沙澧");
        publicity.findViewById(R.id.tv_search).performClick();
        Screens.waitFor(() -> rowCount(publicity, R.id.rcv) == 1);
        assertTrue(Screens.texts(publicity).containsAll(List.of("河南沙澧建设工程有限公司", "411100202003150101", "91809987RK37H1Q20Z")));

        // The tab is changed by tapping its title, and the pager scrolls there over time.
        tap(publicity, "行政处罚");
        // the pager slides to the tab: let the slide's time pass and draw its last frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewPager) publicity.findViewById(R.id.view_pager)).computeScroll();
        Screens.shows(publicity, "漯交罚〔2020〕0021号");
        // The search text is still "沙澧", and a search on this tab replaces its records, so 0021
        // goes and the matching company's penalty shows.
        publicity.findViewById(R.id.tv_search).performClick();
        Screens.waitFor(() -> !Screens.texts(publicity).contains("漯交罚〔2020〕0021号"));
        assertTrue(Screens.texts(publicity).containsAll(List.of("河南沙澧建设工程有限公司", "漯环罚〔2020〕0107号")));
    }

    @Test
    public void aSearchWithoutMatchEmptiesTheCodeLookupAndBothPublicityLists() {
        CreditCodeQueryActivity query = Robolectric.buildActivity(CreditCodeQueryActivity.class).setup().get();
        Screens.waitFor(() -> rowCount(query, R.id.rv_search) == 4);
        type(query, R.id.et_search, "不存在的公司");
        query.findViewById(R.id.tv_search).performClick();
        // No match leaves the list with zero rows rather than keeping the previous four.
        Screens.waitFor(() -> rowCount(query, R.id.rv_search) == 0);

        DoublePublicityActivity publicity = Robolectric.buildActivity(DoublePublicityActivity.class).setup().get();
        Screens.waitFor(() -> rowCount(publicity, R.id.rcv) == 2);
        type(publicity, R.id.et_search, "不存在的公司");
        tap(publicity, R.id.tv_search);
        Screens.waitFor(() -> rowCount(publicity, R.id.rcv) == 0);
        // Each tab searches only its own list. After the permit search came up empty, the penalty
        // tab still shows its first records until its own search runs.
        tap(publicity, "行政处罚");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewPager) publicity.findViewById(R.id.view_pager)).computeScroll();
        Screens.shows(publicity, "漯交罚〔2020〕0021号");
        tap(publicity, R.id.tv_search);
        Screens.waitFor(() -> !Screens.texts(publicity).contains("漯交罚〔2020〕0021号"));
    }

    @Test
    public void anUnreachableServiceShowsTheRetryPageAndRetryLoads() throws Exception {
        // With the backend down, the profile list shows its retry page.
        serverDown();
        CreditReferActivity refer = Robolectric.buildActivity(CreditReferActivity.class).setup().get();
        Screens.shows(refer, "重新加载");
        // A fresh backend is assigned to the same field the test case uses, so later calls reach
        // it.
        backend = BackendServer.start();
        tap(refer, "重新加载");
        // Retrying loads the list and the retry page goes away.
        Screens.shows(refer, "漯河市源汇食品有限公司");
        assertFalse(Screens.texts(refer).contains("重新加载"));
    }

    /** Home, then the service guide entry (办事指南), which the main screen opens. */
    private static WorkActivity serviceGuide() throws Exception {
        // The service guide is reached from the home screen's 办事指南 entry.
        MainActivity main = Launch.launch();
        tap(main, "办事指南");
        WorkActivity guide = Screens.next(main, WorkActivity.class);
        // Returning only once the guide shows its entries lets callers tap them straight away.
        Screens.shows(guide, "信用代码查询");
        return guide;
    }

    private static int rowCount(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        // A list with no adapter yet counts as 0 rows, so a wait for 0 can also hold before
        // anything loaded.
        return adapter == null ? 0 : adapter.getItemCount();
    }
}

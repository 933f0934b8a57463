/*
 * Exercises the home search screen. Typing filters the service entries, and tapping a result opens
 * its web page and adds the word to a history kept through SPUtils. The history shows on later
 * searches until cleared. The last test shows the built-in entries are replaced once WorkActivity
 * has stored its menu under homeSearchData.
 */
package com.ralvonix.luoyiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Search the services from the home search bar, with the history of opened results. */
public class HomeSearchActivityTest extends JobCase {

    /**
     * Each call builds a new screen, which reads the stored history afresh.
     */
    private static HomeSearchActivity search() {
        return Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
    }

    private static void type(HomeSearchActivity search, String text) {
        type(search, R.id.search_edit, text);
        // Drains the looper once so results posted after the text change are on screen before the
        // caller reads it.
        Screens.waitFor(() -> true);
    }

    @Test
    public void searchFromHomeOpensAResultAndRemembersIt() throws Exception {
        MainActivity main = home(null);
        tap(main, "搜索服务、资讯");
        HomeSearchActivity search = Screens.next(main, HomeSearchActivity.class);
        // typed one character at a time, as a user does: each refinement shows its own matches
        type(search, "社");
        type(search, "社保卡");
        List<String> found = Screens.texts(search);
        assertTrue(found.toString(), found.containsAll(Arrays.asList("电子社保卡", "社保卡挂失", "社保卡状态", "社保卡消费记录")));
        // Shares the prefix 社保 but not 社保卡, so the second refinement drops it.
        assertFalse(found.contains("社保余额"));
        tap(search, "社保卡挂失");
        assertEquals("ReportLoss", url(search, WebActivity.class));

        // the next search shows it in the history; a tap on it searches it again
        HomeSearchActivity again = search();
        assertTrue(Screens.texts(again).contains("社保卡挂失"));
        tap(again, "社保卡挂失");
        // A history tap fills the search box with the word and hides the history panel.
        assertEquals("社保卡挂失", text(again, R.id.search_edit));
        assertFalse(again.findViewById(R.id.layout_search_history).isShown());
    }

    @Test
    public void noMatchSaysSoAndClearingTheTextBringsTheHistoryBack() {
        HomeSearchActivity search = search();
        type(search, "驾驶证");
        assertEquals("没有搜索到任何结果", ShadowToast.getTextOfLatestToast());
        // Clearing the text brings the history panel back.
        tap(search, R.id.iv_search_text_clear);
        assertTrue(search.findViewById(R.id.layout_search_history).isShown());
        tap(search, "取消");
        assertTrue(search.isFinishing());
    }

    @Test
    public void clearedHistoryStaysEmpty() {
        SPUtils.saveSearchWord("养老保险");
        HomeSearchActivity search = search();
        assertTrue(Screens.texts(search).contains("养老保险"));
        tap(search, "清空");
        assertFalse(Screens.texts(search).contains("养老保险"));
        // After clearing, the stored words read as null, not as an empty list.
        assertNull(SPUtils.getSearchWords());
    }

    @Test
    public void theServiceGuideMenuReplacesTheBuiltInEntries() {
        HomeSearchActivity before = search();
        type(before, "违章");
        // Not among the built-in entries, so nothing matches yet.
        assertFalse(Screens.texts(before).contains("违章查询"));

        // Building WorkActivity is enough: its reply stores the menu, which the wait then
        // observes.
        Robolectric.buildActivity(WorkActivity.class).setup();
        Screens.waitFor(() -> !SPUtils.getString("homeSearchData").isEmpty());
        HomeSearchActivity after = search();
        type(after, "违章");
        tap(after, "违章查询");
        assertEquals("illegal", url(after, WebActivity.class));
    }
}

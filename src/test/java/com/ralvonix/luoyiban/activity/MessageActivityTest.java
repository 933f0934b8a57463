/*
 * Covers the message list against the backend's per-user messages. Rows are found by title, and a
 * row is unread while its iv_msg_point dot is visible. Each row has its own mark-read and delete
 * buttons; the test waits for their replies before asserting. Changes are confirmed on a freshly
 * opened list, which loads again from the server, so a change that lived only on screen would
 * fail.
 */
package com.ralvonix.luoyiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Read, mark as read and delete my messages. */
public class MessageActivityTest extends JobCase {

    private static MessageActivity messages() {
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Loading is done when either the all-read button or the empty text appears, whichever the
        // user's data produces.
        Screens.waitFor(() -> Screens.texts(page).contains("全部已读") || Screens.texts(page).contains("暂无数据"));
        return page;
    }

    /** The list row that shows the title. */
    private static View row(MessageActivity page, String title) {
        // Only attached child rows are searched, so a title outside the RecyclerView's current
        // children fails as missing.
        ViewGroup list = page.findViewById(R.id.recycler_message);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a title view are skipped rather than failing.
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_msg_title);
            if (shown != null && title.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static boolean unread(MessageActivity page, String title) {
        // Only VISIBLE counts as unread; INVISIBLE and GONE both read as read.
        return row(page, title).findViewById(R.id.iv_msg_point).getVisibility() == View.VISIBLE;
    }

    @Test
    public void messagesFromHomeAreMarkedReadAndDeleted() throws Exception {
        MainActivity main = home("13800000001");
        // When logged in, the home message entry opens the list.
        main.findViewById(R.id.layout_home_message).performClick();
        MessageActivity page = Screens.next(main, MessageActivity.class);
        Screens.waitFor(() -> Screens.texts(page).contains("签到提醒"));
        assertTrue(Screens.texts(page).containsAll(Arrays.asList("订单已发货", "实名认证成功", "2020/05/03 08:00")));
        assertTrue(unread(page, "签到提醒"));

        tap(row(page, "签到提醒"), "已读");
        // Marking one row read leaves the others unread.
        Screens.waitFor(() -> !unread(page, "签到提醒"));
        assertTrue(unread(page, "订单已发货"));

        tap(row(page, "实名认证成功"), "删除");
        // Delete asks first in a dialog; its sure button carries out the delete.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除所选消息吗？", ((TextView) ask.findViewById(R.id.tv_dialog_content)).getText().toString());
        ask.findViewById(R.id.btn_business_sure).performClick();
        // The row leaves once the reply arrives, followed by the deletion toast.
        Screens.waitFor(() -> !Screens.texts(page).contains("实名认证成功"));
        assertEquals("消息已删除", ShadowToast.getTextOfLatestToast());

        // the server kept both changes
        MessageActivity again = messages();
        assertFalse(Screens.texts(again).contains("实名认证成功"));
        assertFalse(unread(again, "签到提醒"));
        assertTrue(unread(again, "订单已发货"));
    }

    @Test
    public void allReadCancelledDeleteAndTheLongTextToggle() throws Exception {
        Screens.logIn("13800000001", "123456");
        MessageActivity page = messages();
        tap(row(page, "订单已发货"), "删除");
        // Cancel closes the dialog and keeps the row.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_business_cancel).performClick();
        assertTrue(Screens.texts(page).contains("订单已发货"));

        View order = row(page, "订单已发货");
        // Long content is cut with an ellipsis until expanded.
        assertTrue(Screens.texts(page).contains("您的订单LY202005010001已发货，请\u2026"));
        tap(order, "展开");
        assertTrue(Screens.texts(page).contains("您的订单LY202005010001已发货，请注意查收。"));
        tap(order, "收缩");

        tap(page, "全部已读");
        // All-read clears every row's dot.
        Screens.waitFor(() -> !unread(page, "订单已发货") && !unread(page, "签到提醒"));
        MessageActivity again = messages();
        assertFalse(unread(again, "订单已发货"));
    }

    @Test
    public void lastMessageDeletedLeavesTheEmptyPage() throws Exception {
        Screens.logIn("13800000002", "123456");
        MessageActivity page = messages();
        // This user's only message, so deleting it leaves the list empty.
        tap(row(page, "欢迎使用"), "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_business_sure).performClick();
        Screens.waitFor(() -> !Screens.texts(page).contains("欢迎使用"));
        assertTrue(Screens.texts(messages()).contains("暂无数据"));
    }

    @Test
    public void loggedOutOrExpiredGoesToLogin() throws Exception {
        MainActivity main = home(null);
        main.findViewById(R.id.layout_home_message).performClick();
        // Logged out, the entry opens the login page instead of the list.
        Screens.next(main, LoginActivity.class);

        Screens.logIn("13800000001", "123456");
        // A token the server rejects makes the list finish itself, show the expiry toast and start
        // the login page.
        SPUtils.putString("user_token", "expired");
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Screens.waitFor(page::isFinishing);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        Screens.next(page, LoginActivity.class);
    }
}

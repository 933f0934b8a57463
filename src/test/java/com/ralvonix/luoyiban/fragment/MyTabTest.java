/*
 * Covers the my tab's rows: invitations, feedback with uploaded pictures, the share board, and the
 * credit and points pages, plus an empty and failing invitation list and the feedback checks. Rows
 * are opened with MyTab.tapRow by their position below the header, and server-side effects are
 * read from backend.app(), such as the feedback records it stored. field reads a private field of
 * the feedback screen by reflection to tell when the picture uploads have answered.
 */
package com.ralvonix.luoyiban.fragment;

import static com.ralvonix.luoyiban.fragment.MyTab.assertToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.FeedBackActivity;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.MyInvitationActivity;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

/** My invitations, feedback with pictures, sharing the app, the credit and points pages; their checks. */
public class MyTabTest extends JobCase {

    @Test
    public void invitationsShowMyCodeAndThePeopleIInvited() throws Exception {
        MainActivity main = MyTab.open("13800000001");
        // Positions 2, 3, 8, 9 and 10 are the ones the tab's click switch maps to these pages.
        MyTab.tapRow(main, 8);
        MyInvitationActivity invitations = Screens.next(main, MyInvitationActivity.class);
        Screens.waitFor(() -> Screens.texts(invitations).contains("LY100001"));
        // The invitee's row shows placeholders for the missing name and verification, with the
        // invitee's phone and date.
        assertTrue(Screens.texts(invitations).toString(),
                Screens.texts(invitations).containsAll(Arrays.asList("未设置", "13800000002", "未认证", "2020-04-20")));
    }

    @Test
    public void feedbackWithTwoPicturesAndACategoryReachesTheServer() throws Exception {
        MainActivity main = MyTab.open("13800000001");
        MyTab.tapRow(main, 9);
        FeedBackActivity feedback = Screens.next(main, FeedBackActivity.class);
        type(feedback, R.id.et_phone_number, "13800000001");
        type(feedback, R.id.et_content, "办事指南里的电话打不通");
        // This category button is the one the form sends as type 2, checked below.
        tap(feedback, R.id.rbts);
        RecyclerView grid = feedback.findViewById(R.id.pic_recyclerView);
        // With no pictures yet, cell 0 is the add cell, and tapping it opens the picker.
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent gallery = shadowOf(feedback).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureSelectorWeChatStyleActivity", gallery.getComponent().getClassName());
        File first = MyTab.picture("one.png", 0x00ff00);
        File second = MyTab.picture("two.png", 0x0000ff);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : new File[]{first, second}) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // Each pick is marked compressed with its compress path set to the file itself, so the
            // screen uploads the file's own bytes.
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            picked.add(media);
        }
        // The picker's answer comes back as an activity result built by
        // PictureSelector.putIntentResult.
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // two pictures and the add cell; the upload's reply gives the file names sent with the form
        Screens.waitFor(() -> grid.getChildCount() == 3 && field(feedback, "ufile2") != null);
        tap(feedback, R.id.bt_submit);
        assertToast("反馈提交成功");
        assertTrue(feedback.isFinishing());
        // The first stored record is the one this submit created.
        JsonObject sent = backend.app().feedbacks().get(0).getAsJsonObject();
        assertEquals("办事指南里的电话打不通", sent.get("feedContent").getAsString());
        assertEquals(2, sent.get("type").getAsInt());
        assertEquals("1", sent.get("userId").getAsString());
        // Only two pictures were picked, so no third image field is sent.
        assertFalse(sent.has("imgThree"));
        // Each image name the form sent must serve back the exact bytes of the matching picked
        // file.
        assertArrayEquals(Files.readAllBytes(first.toPath()), MyTab.served(backend.url(), sent.get("imgOne").getAsString()));
        assertArrayEquals(Files.readAllBytes(second.toPath()), MyTab.served(backend.url(), sent.get("imgTwo").getAsString()));
    }

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses, so the field
     * must be declared on that class; lookup failures become an AssertionError.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void sharingOffersTheBoardAndReportsThatTheClientIsMissing() throws Exception {
        MainActivity main = MyTab.open("13800000001");
        MyTab.tapRow(main, 10);
        // The share row shows an AlertDialog with a plain item list.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertArrayEquals(new CharSequence[]{"微信", "微信朋友圈", "微信收藏", "QQ"}, shadowOf(board).getItems());
        // Item 3 is the last entry; its client app is not installed, so sharing fails and the
        // toast reports it.
        shadowOf(board).clickOnItem(3);
        assertToast("QQ 分享失败啦未安装QQ客户端");
    }

    @Test
    public void creditAndPointsRowsOpenTheirPagesWithMyToken() throws Exception {
        MainActivity main = MyTab.open("13800000001");
        String token = SPUtils.getString("user_token");
        // Rows 2 and 3 open these two pages in order; the expected URL appends token= and the
        // stored token directly to each constant.
        String[] pages = {Constants.WEB_CREDIT, Constants.WEB_INTEGRAL};
        for (int i = 0; i < pages.length; i++) {
            MyTab.tapRow(main, 2 + i);
            // Screens.next returns the screen for the latest tap, so the second pass checks the
            // second page.
            WebActivity web = Screens.next(main, WebActivity.class);
            View page = web.getWindow().getDecorView();
            Screens.waitFor(() -> find(page, WebView.class) != null);
            assertEquals(pages[i] + "token=" + token, shadowOf(find(page, WebView.class)).getLastLoadedUrl());
        }
    }

    @Test
    public void noInvitationsShowTheEmptyHintAndAFailedLoadIsRetried() throws Exception {
        Screens.logIn("13800000002", "123456");
        // Port 1 on localhost has nothing listening, so the list request fails and the error page
        // appears.
        System.setProperty(BackendServer.HOST_PROPERTY, "http://127.0.0.1:1");
        MyInvitationActivity invitations = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(invitations).contains("重新加载"));
        // The real host is restored before the retry so that the reload reaches the backend.
        System.setProperty(BackendServer.HOST_PROPERTY, backend.url());
        View retry = invitations.findViewById(R.id.retry_button);
        // the first tap on the error page arms its button, the next one reloads
        ((View) retry.getParent()).performClick();
        // A user with no invitees gets an empty list from the backend, so the empty hint shows
        // instead of rows.
        retry.performClick();
        Screens.waitFor(() -> Screens.texts(invitations).contains("您还没有邀请人哦~"));
    }

    @Test
    public void feedbackNeedsAPhoneAndTheServerRefusesBlankContent() throws Exception {
        Screens.logIn("13800000001", "123456");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Submit starts disabled, but performClick still runs the click listener on a disabled
        // view, so the phone check is reached.
        assertFalse(feedback.findViewById(R.id.bt_submit).isEnabled());
        type(feedback, R.id.et_content, "   ");
        tap(feedback, R.id.bt_submit);
        assertToast("手机号码不能为空");
        type(feedback, R.id.et_phone_number, "13800000001");
        tap(feedback, R.id.bt_submit);
        // Content of only spaces is refused by the server, and the screen shows its generic
        // network message for that refusal.
        assertToast("网络异常，请稍后重试");
        assertFalse(feedback.isFinishing());
        // Nothing was stored, so the backend's feedback list equals an empty JsonArray.
        assertEquals(new JsonArray(), backend.app().feedbacks());
    }
}

/*
 * Walks a logged-in user from home through the fund sub-menu to the fund web page. It then opens
 * the withdrawal form through the page's JS bridge and fills it: a reason picked in a dialog, one
 * photo returned as a gallery result, and a submit that must end in the success toast. Each screen
 * is taken from the previous one with Screens.next, so the steps must run in this order.
 */
package com.ralvonix.luoyiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.utils.JsAppCommon;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The provident-fund sub-menu from home; the withdrawal form, opened by the fund page's JS bridge (goGjj). */
public class FundFormTest extends JobCase {

    @Test
    public void withdrawalReasonListsItsDocumentsAndTheFormSubmits() throws Exception {
        MainActivity main = home("13800000001");
        tap(main, "公积金");
        UserServiceActivity fund = Screens.next(main, UserServiceActivity.class);
        // The sub-menu entries come from a reply, so the test waits for one before checking the
        // rest.
        Screens.waitFor(() -> Screens.texts(fund).contains("公积金提取"));
        assertTrue(Screens.texts(fund).containsAll(Arrays.asList("公积金", "公积金账户")));
        tap(fund, "公积金提取");
        WebActivity page = Screens.next(fund, WebActivity.class);
        // The page URL is the web base plus the fundTake path and the token saved at login.
        assertEquals(HttpUrl.getWebUrl() + "fundTake?token=" + SPUtils.getString("user_token"), page.getIntent().getStringExtra("url"));
        // The WebView appears only after the page sets up, so the test polls for it.
        Screens.waitFor(() -> find(page.getWindow().getDecorView(), WebView.class) != null);
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("fundTake?token="));
        // the page's button calls android.goGjj()
        ((JsAppCommon) shadowOf(web).getJavascriptInterface("android")).goGjj();
        GongJJTiQuActivity form = Screens.next(page, GongJJTiQuActivity.class);
        TextView submit = form.findViewById(R.id.tv_submit);
        // Submit stays disabled until a reason is chosen.
        assertFalse(submit.isEnabled());

        form.findViewById(R.id.ll_select).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView reasons = find(picker.getWindow().getDecorView(), ListView.class);
        // Positions are zero-based: position 1 is the second reason.
        reasons.performItemClick(null, 1, 1); // the second reason
        // The choice takes effect only on confirm, which fills the header and the list of required
        // documents.
        tap(picker.getWindow().getDecorView(), "确定");
        assertEquals("请选择：户口迁出本市", text(form, R.id.tv_father));
        assertEquals("公安部门出具的户口迁出证明、提取人身份证", text(form, R.id.tv_son));
        assertTrue(submit.isEnabled());

        // the add cell opens the gallery; it hands back one compressed photo
        RecyclerView pictures = form.findViewById(R.id.pic_recyclerView);
        // With no photo chosen yet, the first cell of the picture list is the add cell.
        pictures.getChildAt(0).findViewById(R.id.fiv).performClick();
        // The captured request is needed so the result can be returned against the same intent.
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        File photo = new File(form.getCacheDir(), "proof.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x30 JPEG is written to disk, so code that reads the returned path finds a
            // file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/jpeg");
        // Marking the photo compressed, with a compress path equal to its path, hands the form
        // that same file.
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        List<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // receiveResult delivers the picker's result as the form's onActivityResult.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        // Two items: the chosen photo plus the add cell, which stays.
        Screens.waitFor(() -> pictures.getAdapter().getItemCount() == 2);

        submit.performClick();
        // (waiting also lets the click debounce of the bound views end, which later tests need)
        Screens.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}

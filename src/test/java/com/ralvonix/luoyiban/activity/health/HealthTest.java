/*
 * Robolectric tests that drive the checkpoint flow against the test backend: the operator login,
 * reading a QR code fed in as a camera frame, the result screen and its record button, and
 * registering a visitor by name and ID card photo. checkpoint() runs the whole path from app start
 * to the checkpoint home and leaves the launched main screen in the field main. result() skips the
 * scanner and opens the result screen straight from an intent carrying the code. registerByPhoto()
 * fills the photo form, answers the picker with a file from photo() and returns the result screen
 * it opens.
 */
package com.ralvonix.luoyiban.activity.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Launch;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.uestc.address.bean.Address;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The checkpoint login, scanning a health code, registering a visitor by photo. */
public class HealthTest extends JobCase {

    /**
     * Set only by checkpoint(), so it is null in tests that build their screens directly; the
     * first test taps it a second time after logging in.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Granted on the application before every test, so the scanner and the picture picker run
        // with camera and storage already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void checkpointLogsInFromTheHomeEntryWhichThenOpensTheCheckpoint() throws Exception {
        HealthUserActivity home = checkpoint();
        // The address joins the picked county and street with the community typed in
        // logInCheckpoint().
        assertEquals("漯河市源汇区马路街街道交通路卡口", text(home, R.id.tv_health_address));
        assertFalse(SPUtils.getString("health_token").isEmpty());
        // With a token now stored, the same entry is expected to open the checkpoint home itself
        // rather than the login page.
        tap(main, "卡口扫码");
        Screens.next(main, HealthUserActivity.class);
    }

    @Test
    public void loginAsksForEachFieldInTurnAndChecksTheAccount() {
        HealthLoginActivity login = Robolectric.buildActivity(HealthLoginActivity.class).setup().get();
        String[] asked = {"请输入手机号", "请选择所在地区", "请输入小区/场所/卡口名称"};
        for (int i = 0; i < asked.length; i++) {
            // Each round clicks with one more field filled, so the toast names the first empty
            // field: phone, then area, then community.
            login.findViewById(R.id.tv_health_login).performClick();
            assertEquals(asked[i], ShadowToast.getTextOfLatestToast());
            // Waits on a condition that already holds, only as a pause so queued work runs before
            // the next step.
            Screens.waitFor(() -> true);
            if (i == 0) {
                // an unknown phone is questioned as soon as its 11 digits are in
                type(login, R.id.et_health_phone, "13700000009");
                // The warning comes from typing alone, before any click on the login button.
                Screens.waitFor(() -> "请确认账号并输入正确的账号".equals(ShadowToast.getTextOfLatestToast()));
                type(login, R.id.et_health_pwd, "123456");
            } else if (i == 1) {
                pickArea(login, "郾城区", "沙北街道");
                assertEquals("河南省漯河市郾城区沙北街道", text(login, R.id.tv_health_address));
            }
        }
        type(login, R.id.et_health_community, "黄河路小区");
        login.findViewById(R.id.tv_health_login).performClick();
        // All fields are valid in form but the account is refused by the server, so the page must
        // stay open.
        Screens.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void scannedHealthCodeShowsThePersonsLevelAndIsRecorded() throws Exception {
        HealthUserActivity home = checkpoint();
        home.findViewById(R.id.layout_health_scan).performClick();
        HealthScanCaptureActivity scan = Screens.next(home, HealthScanCaptureActivity.class);
        assertEquals("漯河市源汇区马路街街道交通路卡口", text(scan, R.id.tv_health_address));
        // The frame is a 600-pixel QR bitmap of the URL, and the scanner reads the code from its
        // qrCode parameter.
        scan.getCaptureHelper().onFrame(CodeUtils.createQRCode("https://jkm.example/h5/code?qrCode=HC4111000002#/detail", 600));
        Screens.waitFor(scan::isFinishing);
        HealthResultActivity result = Screens.next(scan, HealthResultActivity.class);
        // The state arrives after the code is looked up, so the test waits for it instead of
        // asserting at once.
        Screens.waitFor(() -> "黄码".equals(text(result, R.id.tv_health_state)));
        assertEquals("刘观察", text(result, R.id.tv_health_name));
        assertEquals("411103199203030022", text(result, R.id.tv_health_idcard));
        assertEquals("请登记后进行健康观察", text(result, R.id.tv_health_hint));
        // Recording the yellow-code person closes the result screen and shows the success toast.
        result.findViewById(R.id.tv_health_record).performClick();
        Screens.waitFor(result::isFinishing);
        assertEquals("登记成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scansOfOtherCodesAnUnknownCodeAndAClosePersonsCode() {
        HealthScanCaptureActivity scan = Robolectric.buildActivity(HealthScanCaptureActivity.class).setup().get();
        // A code without qrCode is shown back as a toast with its full text, and the scanner stays
        // open.
        scan.getCaptureHelper().onFrame(CodeUtils.createQRCode("https://www.example.com/", 600));
        Screens.waitFor(() -> "https://www.example.com/".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());
        // the code is the value of qrCode, whatever comes before it
        HealthScanCaptureActivity again = Robolectric.buildActivity(HealthScanCaptureActivity.class).setup().get();
        // Here qrCode follows another parameter and is followed by a fragment; the expected value
        // stops before the '#'.
        again.getCaptureHelper().onFrame(CodeUtils.createQRCode("https://jkm.example/h5/code?v=2&qrCode=HC4111000003#/detail", 600));
        Screens.waitFor(again::isFinishing);
        assertEquals("HC4111000003", started(again, HealthResultActivity.class).getStringExtra("health_code"));

        // These result screens are built directly, so the checkpoint token is obtained first by
        // logging in on a fresh login page.
        logInCheckpoint(Robolectric.buildActivity(HealthLoginActivity.class).setup().get());
        HealthResultActivity unknown = result("HC0000000000");
        Screens.waitFor(() -> "无效的健康码".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code leaves the state text empty after its toast.
        assertEquals("", text(unknown, R.id.tv_health_state));
        HealthResultActivity contact = result("HC4111000003");
        Screens.waitFor(() -> "红码".equals(text(contact, R.id.tv_health_state)));
        assertEquals("禁止通行，请联系社区处置", text(contact, R.id.tv_health_hint));
    }

    @Test
    public void anExpiredCheckpointLoginGoesBackToTheCheckpointLogin() {
        SPUtils.putString("health_token", "expired");
        // The home is built first so that it is on hand when the failed lookup sends the user
        // back.
        HealthUserActivity home = Robolectric.buildActivity(HealthUserActivity.class).setup().get();
        HealthResultActivity result = result("HC4111000001");
        // One expired-token answer closes both the result screen and the home, clears the stored
        // token, and opens the login page from the home.
        Screens.waitFor(home::isFinishing);
        assertTrue(result.isFinishing());
        assertEquals(home.getString(R.string.no_token), ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getString("health_token"));
        Screens.next(home, HealthLoginActivity.class);
    }

    @Test
    public void visitorRegisteredByPhotoIsFoundAtTheNextCheck() throws Exception {
        HealthUserActivity home = checkpoint();
        File photo = photo();
        HealthResultActivity first = registerByPhoto(home, photo);
        Screens.waitFor(() -> "黄码".equals(text(first, R.id.tv_health_state)));
        assertEquals("赵来访", text(first, R.id.tv_health_name));
        assertEquals("411102199505050055", text(first, R.id.tv_health_idcard));
        // the uploaded ID card photo is kept where the server said
        try (InputStream stored = new URL(backend.url() + "/api/" + first.getIntent().getStringExtra("health_image")).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), stored.readAllBytes());
        }
        first.findViewById(R.id.tv_health_record).performClick();
        Screens.waitFor(first::isFinishing);
        assertEquals("登记成功", ShadowToast.getTextOfLatestToast());

        // the visitor comes again later (the picker opens no second time within 0.8 s)
        Thread.sleep(900);
        HealthResultActivity again = registerByPhoto(home, photo);
        // After the first visit was recorded, the same visitor now comes back with a green code.
        Screens.waitFor(() -> "绿码".equals(text(again, R.id.tv_health_state)));
    }

    @Test
    public void photoRegistrationNeedsANameAndAPhoto() {
        HealthPhotoActivity form = Robolectric.buildActivity(HealthPhotoActivity.class).setup().get();
        // The name is checked before the photo: with both missing, only the name is asked for.
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> true);
        type(form, R.id.et_health_name, "赵来访");
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /** From the start to the checkpoint home: a verified user opens the checkpoint entry and the operator logs in. */
    private HealthUserActivity checkpoint() throws Exception {
        main = Launch.launch();
        // The app user has to be logged in before the checkpoint entry leads to the checkpoint
        // login.
        Screens.logIn("13800000001", "123456");
        tap(main, "卡口扫码");
        HealthLoginActivity login = logInCheckpoint(Screens.next(main, HealthLoginActivity.class));
        HealthUserActivity home = Screens.next(login, HealthUserActivity.class);
        return home;
    }

    /** Logs the checkpoint in on its login page. */
    private static HealthLoginActivity logInCheckpoint(HealthLoginActivity login) {
        // An account the backend accepts, in contrast to the unknown one in the login test.
        type(login, R.id.et_health_phone, "13700000001");
        type(login, R.id.et_health_pwd, "123456");
        pickArea(login, "源汇区", "马路街街道");
        type(login, R.id.et_health_community, "交通路卡口");
        login.findViewById(R.id.tv_health_login).performClick();
        // The login page closes only after a successful login, so its finishing marks that the
        // token is stored.
        Screens.waitFor(login::isFinishing);
        return login;
    }

    private static HealthResultActivity result(String code) {
        // Gives the result screen the same health_code extra the scanner passes to it after a
        // read.
        Intent scanned = new Intent().putExtra("health_tag", 1).putExtra("health_code", code);
        return Robolectric.buildActivity(HealthResultActivity.class, scanned).setup().get();
    }

    /** Fills in the visitor, picks the ID card photo in the picker and submits; returns the result screen. */
    private HealthResultActivity registerByPhoto(HealthUserActivity home, File photo) {
        home.findViewById(R.id.layout_health_photo).performClick();
        HealthPhotoActivity form = Screens.next(home, HealthPhotoActivity.class);
        type(form, R.id.et_health_name, "赵来访");
        type(form, R.id.et_health_phone, "13600000001");
        type(form, R.id.et_health_idcard, "411102199505050055");
        RecyclerView pictures = form.findViewById(R.id.pic_recyclerView);
        // The picture list binds its first cell asynchronously, so the test waits until position 0
        // has a view holder.
        Screens.waitFor(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv).performClick();
        // Clicking the first cell starts the picker for a result; its intent is taken so the
        // answer can be sent back.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        // Answers the picker with one LocalMedia whose path is the temp file, as if the user had
        // chosen it.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        form.findViewById(R.id.bt_submit).performClick();
        Screens.waitFor(form::isFinishing);
        // Submitting closes the form and opens the result screen for the registered visitor.
        return Screens.next(form, HealthResultActivity.class);
    }

    private static File photo() throws Exception {
        // A plain 64 by 40 bitmap of one colour is enough content for a JPEG upload.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 180, 150));
        // a photo of the gallery (the picker empties the app's own cache before it opens)
        File file = File.createTempFile("idcard", ".jpg");
        // Removed when the JVM exits, since each test run makes a new one.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Picks the county and then the street in the area dialog of the login page. */
    private static void pickArea(HealthLoginActivity login, String... names) {
        login.findViewById(R.id.layout_address).performClick();
        // The area picker is taken as the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String name : names) {
            // The list is looked up again for every name, so the second pick lands on the level
            // the first pick opened.
            ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(((Address) list.getItemAtPosition(i)).name)) {
                    // Clicks the row whose Address name matches, passing a fresh row view with
                    // position and id both set to its index.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    break;
                }
            }
        }
        Screens.waitFor(() -> true);
    }
}

/*
 * Exercises the profile flows of a logged-in user: the my tab's header and the profile screen, a
 * new avatar through the picture selector and its permission prompts, a nickname change, and
 * real-name verification with the form's checks. Most tests start with MyTab.open for a test phone
 * number, reach UserActivity through profile, and drive action sheets through pick. Replies arrive
 * on background threads, so assertToast waits for each expected toast and clears it for the next
 * check. Results are checked on the screens, in the values SPUtils stored, and in the files the
 * backend serves.
 */
package com.ralvonix.luoyiban.activity.user;

import static com.ralvonix.luoyiban.fragment.MyTab.assertToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Launch;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.LoginActivity;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.fragment.MyTab;
import com.ralvonix.luoyiban.utils.SPUtils;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/** My profile on the "my" tab and its screen, a new avatar, a new nickname, real-name verification; their checks. */
public class ProfileTest extends JobCase {

    /**
     * These permissions are requested together by the avatar actions. The same array is granted,
     * passed to onRequestPermissionsResult and used to size the result arrays, so the reported
     * results always cover exactly these permissions.
     */
    private static final String[] PHOTO_PERMS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO};

    /** The profile screen the "my" tab's header opens. */
    private static UserActivity profile(MainActivity main) {
        // Tapping the header starts UserActivity; Screens.next returns that started screen.
        main.findViewById(R.id.layout_user_info).performClick();
        return Screens.next(main, UserActivity.class);
    }

    /** Picks the item of the open action sheet. */
    private static void pick(int item) {
        // The sheet is the latest dialog shown. performItemClick is given a null view and the same
        // number as position and id, so the listener only learns which item was picked.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ListView) sheet.findViewById(R.id.lv_action_sheet)).performItemClick(null, item, item);
        // The always-true condition adds no check; the call relies only on what Screens.waitFor
        // does first.
        Screens.waitFor(() -> true);
    }

    @Test
    public void myTabAndProfileShowTheUsersProfile() throws Exception {
        // Phone 13800000001 is the verified test user; the header shows the invite code with its
        // label and the verified state.
        MainActivity main = MyTab.open("13800000001");
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("漯河小王", "邀请码：LY100001", "已实名")));
        UserActivity profile = profile(main);
        // The profile screen shows the same facts, the invite code without its label, and the
        // phone number.
        assertTrue(Screens.texts(profile).containsAll(Arrays.asList("漯河小王", "LY100001", "13800000001", "已实名")));
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndShown() throws Exception {
        UserActivity profile = profile(MyTab.open("13800000001"));
        tap(profile, R.id.layout_head_logo);
        // Item 1 of the avatar sheet leads to the gallery; item 0 also asks for permissions and
        // item 2 is the preview, both used in the last test.
        pick(1);
        // the system asks for the photo permissions; the user allows them
        Intent ask = shadowOf(profile).getNextStartedActivity();
        // Robolectric records the permission request as a started activity with this action
        // instead of showing a prompt.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMS);
        // A new int array is all zeros, which is PERMISSION_GRANTED, so this call reports every
        // permission as granted and the screen goes on to the gallery.
        profile.onRequestPermissionsResult(UserActivity.RC_CAMERA, PHOTO_PERMS, new int[PHOTO_PERMS.length]);
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureSelectorWeChatStyleActivity", gallery.getComponent().getClassName());
        // the picker hands the cropped pick to the listener the screen gave it
        File picked = MyTab.picture("face.png", 0xff0000);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setCut(true);
        media.setCutPath(picked.getPath());
        // PictureSelectionConfig.listener is the static callback the screen gave the picker.
        // Calling it with one cropped LocalMedia delivers the pick without running the picker's
        // activity.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Arrays.asList(media)));
        assertToast("头像修改成功");
        String avatar = SPUtils.getString("uavatar");
        // The stored avatar is a server path under /upload/avatar with a numeric name and a .png
        // ending.
        assertTrue(avatar, avatar.matches("/upload/avatar/\\d+\\.png"));
        // Downloading the stored path must give back exactly the picked file's bytes, so the
        // upload reached the server unchanged.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), MyTab.served(backend.url(), avatar));
    }

    @Test
    public void nicknameChangeShowsOnTheProfileAndTheMyTab() throws Exception {
        MainActivity main = MyTab.open("13800000001");
        UserActivity profile = profile(main);
        tap(profile, R.id.layout_nick_name);
        // The nickname row starts ModifyNameActivity; the edit finishes that screen, and the new
        // name must then appear on both earlier screens without reopening them.
        ModifyNameActivity modify = Screens.next(profile, ModifyNameActivity.class);
        type(modify, R.id.et_nick_name, "沙澧河畔");
        tap(modify, R.id.bt_modify_name);
        assertToast("昵称修改成功");
        assertTrue(modify.isFinishing());
        assertEquals("沙澧河畔", text(profile, R.id.tv_nick_name));
        assertEquals("沙澧河畔", text(main, R.id.tv_user_name));
        // The stored uname is what other screens read later, so it is checked along with the two
        // labels.
        assertEquals("沙澧河畔", SPUtils.getString("uname"));
    }

    @Test
    public void realNameVerificationMarksTheUserVerified() throws Exception {
        // Phone 13800000002 is the unverified test user.
        MainActivity main = MyTab.open("13800000002");
        assertTrue(Screens.texts(main).contains("未实名"));
        UserActivity profile = profile(main);
        tap(profile, R.id.layout_auth);
        AuthNameActivity auth = Screens.next(profile, AuthNameActivity.class);
        // the prefill finds no sex for an unverified user and gives up (logged)
        Screens.waitFor(() -> !ShadowLog.getLogsForTag("userInfoError").isEmpty());
        type(auth, R.id.et_auth_name, "李娜");
        tap(auth, R.id.ll_auth_sex);
        // Item 1 of the sex sheet is the one stored as 女 below.
        pick(1);
        tap(auth, R.id.ll_auth_birth);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The pickers are taken in layout order as year, month and day, so 1995, 6 and 18 give the
        // 1995-06-18 checked below, the same date as digits 7 to 14 of the ID number typed next.
        List<NumberPicker> wheels = MyTab.views(picker.getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(1995);
        wheels.get(1).setValue(6);
        wheels.get(2).setValue(18);
        tap(picker.getWindow().getDecorView(), "确定");
        type(auth, R.id.et_auth_id_card, "41110219950618002X");
        // The date label is trimmed before comparing because its text may carry spaces around the
        // date.
        assertEquals("1995-06-18", text(auth, R.id.tv_auth_birth).trim());
        tap(auth, R.id.bt_register_sure);
        assertToast("实名认证成功");
        // A successful check starts AuthSuccessActivity and finishes the form, and both earlier
        // screens switch to 已实名.
        AuthSuccessActivity success = Screens.next(auth, AuthSuccessActivity.class);
        assertTrue(auth.isFinishing());
        assertEquals("true", SPUtils.getString("user_auth"));
        assertEquals("女", SPUtils.getString("user_sex"));
        assertEquals("1995-06-18", SPUtils.getString("user_birthday"));
        assertEquals("已实名", text(profile, R.id.tv_auth));
        assertEquals("已实名", text(main, R.id.tv_user_auth_state));
        // Idling the main looper for three seconds runs the success screen's delayed finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(success.isFinishing());
    }

    @Test
    public void verificationFormIsPrefilledAndChecksTheFieldsTheAgreementAndTheIdCard() throws Exception {
        // The verified user is logged in without the my tab, so the form is prefilled from that
        // user's stored details.
        Screens.logIn("13800000001", "123456");
        AuthNameActivity auth = Robolectric.buildActivity(AuthNameActivity.class).setup().get();
        // The birthday is the last field to fill, so a non-empty label means the prefill is done.
        Screens.waitFor(() -> ((TextView) auth.findViewById(R.id.tv_auth_birth)).length() > 0);
        assertTrue(Screens.texts(auth).containsAll(Arrays.asList("王小明", "男", "1990-01-01", "411102199001011234")));
        // A single space is refused as an empty name, so blank names are checked after trimming.
        type(auth, R.id.et_auth_name, " ");
        tap(auth, R.id.bt_register_sure);
        assertToast("请输入真实姓名");
        type(auth, R.id.et_auth_name, "王小明");
        type(auth, R.id.et_auth_id_card, "  ");
        tap(auth, R.id.bt_register_sure);
        assertToast("请输入身份证号码");
        // A ten-digit number passes the empty check and reaches the later checks.
        type(auth, R.id.et_auth_id_card, "4111021990");
        // The agreement box starts ticked: one tap unticks it and the submit is refused; the
        // second tap ticks it again.
        tap(auth, R.id.iv_auth_protocol_sure);
        tap(auth, R.id.bt_register_sure);
        assertToast("请先阅读并同意协议");
        tap(auth, R.id.iv_auth_protocol_sure);
        tap(auth, R.id.bt_register_sure);
        // With the agreement ticked, only the ID number's format is left to refuse.
        assertToast("身份证号码格式不正确");
        // None of the refusals closes the form.
        assertFalse(auth.isFinishing());
    }

    @Test
    public void myTabWithAnExpiredSessionGoesBackToLogin() throws Exception {
        // A stored identity and token make the app treat the user as logged in; the server refuses
        // the token "expired" when the my tab loads.
        SPUtils.putString("user_identity", "1");
        SPUtils.putString("user_token", "expired");
        MainActivity main = Launch.launch();
        main.findViewById(R.id.rb_user).performClick();
        // The refused session clears the stored login, finishes the main screen and starts
        // LoginActivity.
        assertToast("登录已过期，请重新登录");
        assertFalse(SPUtils.isLogined());
        assertTrue(main.isFinishing());
        Screens.next(main, LoginActivity.class);
    }

    @Test
    public void blankNicknameIsRefusedByTheServer() throws Exception {
        Screens.logIn("13800000001", "123456");
        ModifyNameActivity modify = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
        // The field starts empty with the current nickname as its hint.
        assertEquals("漯河小王", ((TextView) modify.findViewById(R.id.et_nick_name)).getHint().toString());
        // Three spaces get past the client, and the server refuses them with its length message.
        type(modify, R.id.et_nick_name, "   ");
        tap(modify, R.id.bt_modify_name);
        assertToast("昵称为1到16个字");
        assertFalse(modify.isFinishing());
        // A refused change leaves the stored nickname as it was.
        assertEquals("漯河小王", SPUtils.getString("uname"));
    }

    @Test
    public void avatarPreviewNeedsAnAvatarAndRefusedPermissionsPointToTheSettings() {
        // The screen is built without a login, so there is no avatar, and the preview item (2)
        // answers with a toast.
        UserActivity profile = Robolectric.buildActivity(UserActivity.class).setup().get();
        tap(profile, R.id.layout_head_logo);
        pick(2);
        assertToast("上传头像后才能看哦~");
        tap(profile, R.id.layout_head_logo);
        // Item 0 also asks for the photo permissions; the recorded request is taken off the queue
        // so the next started activity is the settings prompt.
        pick(0);
        // the user refuses and ticks "don't ask again": the screen points to the app's settings
        shadowOf(profile).getNextStartedActivity();
        int[] denied = new int[PHOTO_PERMS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every result is PERMISSION_DENIED, so the screen points the user to the app settings
        // instead of opening the camera.
        profile.onRequestPermissionsResult(UserActivity.RC_CAMERA, PHOTO_PERMS, denied);
        Intent settings = shadowOf(profile).getNextStartedActivity();
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity", settings.getComponent().getClassName());
        // Building the holder activity from the recorded intent shows its settings dialog, which
        // is then read as the latest dialog.
        Robolectric.buildActivity(AppSettingsDialogHolderActivity.class, settings).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("权限申请", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }
}

/*
 * Covers the account screens behind the user tab's gear icon: changing the phone and the password,
 * logging out, and the about page. The flows start from MyTab.open with a logged-in number and
 * step through settings and accountSafe. The field-check tests log in with Screens.logIn and build
 * the screen directly. A change is proven on the backend as well as on screen: logInSays must
 * accept the new phone or password and refuse the old one.
 */
package com.ralvonix.luoyiban.activity.setting;

import static com.ralvonix.luoyiban.fragment.MyTab.assertToast;
import static com.ralvonix.luoyiban.fragment.MyTab.logInSays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.LoginActivity;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.PrivacyPolicyActivity;
import com.ralvonix.luoyiban.fragment.MyTab;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Change my phone, change my password, log out, about; their checks. */
public class SettingTest extends JobCase {

    /** The settings screen of the "my" tab's gear icon. */
    private static SettingActivity settings(MainActivity main) {
        main.findViewById(R.id.iv_user_setting).performClick();
        return Screens.next(main, SettingActivity.class);
    }

    private static AccountSafeActivity accountSafe(MainActivity main) {
        // Account safety is reached through the settings screen, so both are started in order.
        SettingActivity settings = settings(main);
        tap(settings, R.id.ll_account_safe);
        return Screens.next(settings, AccountSafeActivity.class);
    }

    @Test
    public void phoneChangedWithTheCodeSentToTheNewNumber() throws Exception {
        AccountSafeActivity safe = accountSafe(MyTab.open("13800000001"));
        TextView shown = safe.findViewById(R.id.tv_phone_number);
        assertEquals("13800000001", shown.getText().toString());
        tap(safe, R.id.ll_phone_number);
        ChangePhoneActivity change = Screens.next(safe, ChangePhoneActivity.class);
        // The change screen shows the current number before a new one is typed.
        assertTrue(Screens.texts(change).contains("13800000001"));
        type(change, R.id.et_new_phone, "13800000077");
        tap(change, R.id.tv_get_code);
        assertToast("验证码已发送");
        // The code goes to the new number, so it is read from the backend's record for
        // 13800000077.
        type(change, R.id.et_code, backend.app().lastSmsCode("13800000077"));
        tap(change, R.id.bt_change);
        assertToast("修改成功");
        assertTrue(change.isFinishing());
        // Back on account safety, the same text view now shows the new number, and SPUtils keeps
        // it too.
        assertEquals("13800000077", shown.getText().toString());
        assertEquals("13800000077", SPUtils.getString("phone_number"));
        // Only the phone changed, so the old password logs in with the new number.
        assertEquals("登录成功", logInSays("13800000077", "123456"));
    }

    @Test
    public void passwordChangedAndOnlyTheNewOneLogsIn() throws Exception {
        AccountSafeActivity safe = accountSafe(MyTab.open("13800000001"));
        tap(safe, R.id.ll_reset_pwd);
        ChangePwdActivity change = Screens.next(safe, ChangePwdActivity.class);
        type(change, R.id.et_old_pwd, "123456");
        type(change, R.id.et_new_pwd, "lyb#2020");
        type(change, R.id.et_confirm_pwd, "lyb#2020");
        tap(change, R.id.tv_sure_modify);
        assertToast("密码修改成功");
        assertTrue(change.isFinishing());
        // After the change, the old password is refused and only the new one logs in.
        assertEquals("密码错误", logInSays("13800000001", "123456"));
        assertEquals("登录成功", logInSays("13800000001", "lyb#2020"));
    }

    @Test
    public void logOutClearsTheSessionAndTheMyTabAsksForLoginAgain() throws Exception {
        MainActivity main = MyTab.open("13800000001");
        // The token is kept, so the server's refusal of it can be checked after logout.
        String token = SPUtils.getString("user_token");
        SettingActivity settings = settings(main);
        tap(settings, R.id.tv_setting_exit);
        assertToast("已退出登录");
        // Logout closes settings and returns to MainActivity.
        assertTrue(settings.isFinishing());
        Screens.next(settings, MainActivity.class);
        assertFalse(SPUtils.isLogined());
        assertEquals("", SPUtils.getString("phone_number"));
        // Logout clears the phone, sets user_first to 1 and checks the home tab, and the user tab
        // then opens login again.
        assertEquals(1, SPUtils.getInt("user_first"));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        main.findViewById(R.id.rb_user).performClick();
        Screens.next(main, LoginActivity.class);
        // the server has ended the session too: the old token is refused
        SPUtils.putString("user_identity", "1");
        // Writing the identity and the old token back makes the app act as if logged in, so a new
        // settings screen sends the logout with that token.
        SPUtils.putString("user_token", token);
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(again, R.id.tv_setting_exit);
        // The server refuses the old token; the app says the login expired, closes settings and
        // opens login.
        assertToast("登录已过期，请重新登录");
        assertTrue(again.isFinishing());
        Screens.next(again, LoginActivity.class);
    }

    @Test
    public void aboutShowsTheVersionTheAgreementsAndCallsTheHotline() throws Exception {
        SettingActivity settings = settings(MyTab.open("13800000001"));
        tap(settings, R.id.ll_about);
        AboutActivity about = Screens.next(settings, AboutActivity.class);
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // The about page shows the installed versionName with a "V" in front.
        assertTrue(Screens.texts(about).contains("V" + version));
        TextView protocol = about.findViewById(R.id.tv_about_protocol);
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        // The first link in the protocol text opens PrivacyPolicyActivity with the title extra
        // 漯易办服务协议.
        links[0].onClick(protocol);
        PrivacyPolicyActivity page = Screens.next(about, PrivacyPolicyActivity.class);
        assertEquals("漯易办服务协议", page.getIntent().getStringExtra("title"));
        tap(about, R.id.ll_service_tel);
        // The hotline entry first asks in a dialog. Only its 确定 starts ACTION_DIAL with tel:12345.
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(find(call.getWindow().getDecorView(), "拨打客户热线") != null);
        tap(call.getWindow().getDecorView(), "确定");
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
    }

    @Test
    public void passwordChangeChecksTheConfirmationAndTheOldPassword() throws Exception {
        Screens.logIn("13800000001", "123456");
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // The confirm button starts disabled until the fields are filled.
        assertFalse(change.findViewById(R.id.tv_sure_modify).isEnabled());
        type(change, R.id.et_old_pwd, "123456");
        type(change, R.id.et_new_pwd, "lyb2020");
        type(change, R.id.et_confirm_pwd, "lyb2021");
        tap(change, R.id.tv_sure_modify);
        // A confirmation that differs from the new password is refused, even though the old
        // password is right.
        assertToast("两次密码不一致");
        type(change, R.id.et_old_pwd, "111111");
        type(change, R.id.et_confirm_pwd, "lyb2020");
        tap(change, R.id.tv_sure_modify);
        // With matching new passwords, a wrong old password is refused and the screen stays.
        assertToast("原密码错误");
        assertFalse(change.isFinishing());
        assertEquals("登录成功", logInSays("13800000001", "123456"));
    }

    @Test
    public void phoneChangeNeedsTheCodeRequestAFreeNumberAndTheRightCode() throws Exception {
        Screens.logIn("13800000001", "123456");
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        // the number counts only once a code was asked for it
        type(change, R.id.et_new_phone, "13800000077");
        type(change, R.id.et_code, "123456");
        tap(change, R.id.bt_change);
        // Without a code request, the number typed does not count and the change asks for a phone.
        assertToast("请输入手机号");
        type(change, R.id.et_new_phone, "13800000002");
        tap(change, R.id.tv_get_code);
        assertToast("该手机号已注册");
        // The refused number still leaves the get-code button disabled for the countdown.
        assertFalse(change.findViewById(R.id.tv_get_code).isEnabled());
        // Sixty seconds of main-looper time end the countdown, and the button reads 获取验证码 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(change, R.id.tv_get_code));
        type(change, R.id.et_new_phone, "13800000077");
        tap(change, R.id.tv_get_code);
        assertToast("验证码已发送");
        type(change, R.id.et_code, "000000");
        tap(change, R.id.bt_change);
        // A code other than the one sent is refused; the stored phone stays 13800000001 and the
        // screen stays open.
        assertToast("验证码错误");
        assertEquals("13800000001", SPUtils.getString("phone_number"));
        assertFalse(change.isFinishing());
    }
}

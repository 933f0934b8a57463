/*
 * Drives the login, register and forgotten-password screens through Robolectric against the
 * backend the test case holds. Each test checks the toast shown, the values SPUtils keeps and the
 * screen started next. Flows that begin on the main screen reach LoginActivity through loginPage,
 * which taps the user tab while nobody is logged in. The field-check tests build the login,
 * register and reset screens directly instead. An SMS code is read back with lastSmsCode only
 * after its get-code tap, and a changed password is proven by the toast a fresh logInSays attempt
 * returns.
 */
package com.ralvonix.luoyiban.activity;

import static com.ralvonix.luoyiban.fragment.MyTab.assertToast;
import static com.ralvonix.luoyiban.fragment.MyTab.logInSays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Launch;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Log in with a password, with an SMS code, with Alipay; register; reset a forgotten password; their checks. */
public class LoginTest extends JobCase {

    /** From the launcher to the login page the "my" tab opens while logged out. */
    private LoginActivity loginPage(MainActivity main) {
        // While logged out, the user tab starts LoginActivity instead of turning the pager, and
        // Screens.next takes that started screen.
        main.findViewById(R.id.rb_user).performClick();
        return Screens.next(main, LoginActivity.class);
    }

    @Test
    public void passwordLoginKeepsTheSessionAndTheMyTabShowsTheUser() throws Exception {
        MainActivity main = Launch.launch();
        LoginActivity login = loginPage(main);
        type(login, R.id.et_pwd_phone, "13800000001");
        type(login, R.id.et_pwd, "123456");
        tap(login, R.id.tv_login);
        assertToast("登录成功");
        // A successful login closes the login screen itself.
        assertTrue(login.isFinishing());
        // The session is kept in SPUtils: the phone typed and the user code the backend returned
        // for it.
        assertEquals("13800000001", SPUtils.getString("phone_number"));
        assertEquals("LY100001", SPUtils.getString("user_code"));
        // Login starts MainActivity on its way out. The pager is still on page 0, and the user tab
        // now turns it to page 3 rather than opening login.
        Screens.next(login, MainActivity.class);
        assertEquals(0, main.viewPager.getCurrentItem());
        main.findViewById(R.id.rb_user).performClick();
        assertEquals(3, main.viewPager.getCurrentItem());
        // The profile arrives after the page is shown, so wait for the nickname before reading the
        // invite code line.
        Screens.waitFor(() -> Screens.texts(main).contains("漯河小王"));
        assertTrue(Screens.texts(main).contains("邀请码：LY100001"));
    }

    @Test
    public void smsCodeLoginWithTheCodeSent() throws Exception {
        LoginActivity login = loginPage(Launch.launch());
        // Switching to code login brings up the get-code button.
        tap(login, R.id.tv_code_login);
        assertTrue(Screens.texts(login).contains("获取验证码"));
        type(login, R.id.et_code_phone, "13800000002");
        tap(login, R.id.tv_get_code);
        assertToast("验证码发送成功");
        TextView getCode = login.findViewById(R.id.tv_get_code);
        // After a code is sent, the button counts down under a "重新获取(" label and stays disabled,
        // so no second code can be asked for meanwhile.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().startsWith("重新获取("));
        assertFalse(getCode.isEnabled());
        // The code is the last one the backend sent to this number, so it can only be read after
        // the get-code tap.
        type(login, R.id.et_code, backend.app().lastSmsCode("13800000002"));
        tap(login, R.id.tv_login);
        assertToast("登录成功");
        assertEquals("13800000002", SPUtils.getString("phone_number"));
        // user_auth is stored as the string "false" for this account.
        assertEquals("false", SPUtils.getString("user_auth"));
    }

    @Test
    public void alipayCannotAuthoriseHereAndTheFailureIsOnlyLogged() throws Exception {
        LoginActivity login = loginPage(Launch.launch());
        // Clearing earlier toasts lets the null check below see only what the Alipay tap produced.
        ShadowToast.reset();
        tap(login, R.id.iv_ali_login);
        // The authorisation result comes back later, so wait until something is logged under the
        // LoginActivity tag.
        Screens.waitFor(() -> !ShadowLog.getLogsForTag("LoginActivity").isEmpty());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LoginActivity");
        // the served SDK finds no Alipay app and no network: resultStatus 4000, no result_code
        assertTrue(logs.get(0).msg, logs.get(0).msg.startsWith("授权失败resultStatus={4000};resultCode={null}"));
        // A failed authorisation changes nothing else: no session, the screen stays open, no toast
        // and no screen started.
        assertFalse(SPUtils.isLogined());
        assertFalse(login.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void registerWithAnInviteCodeLogsTheNewUserIn() throws Exception {
        MainActivity main = Launch.launch();
        LoginActivity login = loginPage(main);
        tap(login, R.id.tv_register);
        RegisterActivity register = Screens.next(login, RegisterActivity.class);
        type(register, R.id.et_register_phone, "13800000009");
        tap(register, R.id.tv_register_get_code);
        assertToast("验证码发送成功");
        type(register, R.id.et_register_code, backend.app().lastSmsCode("13800000009"));
        type(register, R.id.et_register_set_pwd, "lyb2020");
        type(register, R.id.et_register_invite_code, "LY100001");
        // The invite code LY100001 belongs to the user logged in by the first test.
        tap(register, R.id.tv_register_btn);
        assertToast("注册成功");
        // Registering closes the login screen underneath as well, and starts MainActivity from the
        // register screen.
        assertTrue(login.isFinishing());
        Screens.next(register, MainActivity.class);
        // The new account gets its own user code, LY100003, which the user tab then shows as its
        // invite code.
        assertEquals("LY100003", SPUtils.getString("user_code"));
        main.findViewById(R.id.rb_user).performClick();
        Screens.waitFor(() -> Screens.texts(main).contains("邀请码：LY100003"));
        // A fresh account has no nickname and no real-name check yet.
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("未设置昵称", "未实名")));
        // The password set at registration logs in.
        assertEquals("登录成功", logInSays("13800000009", "lyb2020"));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        LoginActivity login = loginPage(Launch.launch());
        tap(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = Screens.next(login, ForgetPwdActivity.class);
        type(forget, R.id.et_forget_phone, "13800000002");
        tap(forget, R.id.tv_forget_get_code);
        assertToast("验证码发送成功");
        type(forget, R.id.et_forget_code, backend.app().lastSmsCode("13800000002"));
        type(forget, R.id.et_set_pwd, "new#pass1");
        tap(forget, R.id.tv_complete);
        assertToast("密码重置成功，请重新登录");
        // Once the reset succeeds, the reset screen closes.
        assertTrue(forget.isFinishing());
        // The reset replaces the old password, so 123456 is now refused.
        assertEquals("密码错误", logInSays("13800000002", "123456"));
        assertEquals("登录成功", logInSays("13800000002", "new#pass1"));
    }

    @Test
    public void passwordLoginChecksTheFieldsAndThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView button = login.findViewById(R.id.tv_login);
        // The button starts disabled and is enabled as soon as both fields hold any text, blanks
        // included.
        assertFalse(button.isEnabled());
        type(login, R.id.et_pwd_phone, "   ");
        type(login, R.id.et_pwd, "123456");
        assertTrue(button.isEnabled());
        // The click treats the three blanks as no phone number and asks for one.
        button.performClick();
        assertToast("请输入手机号");
        type(login, R.id.et_pwd_phone, "13800000001");
        type(login, R.id.et_pwd, "  ");
        button.performClick();
        assertToast("请输入密码");
        type(login, R.id.et_pwd, "654321");
        button.performClick();
        // A registered phone with the wrong password stays on the page without a session.
        assertToast("密码错误");
        assertFalse(SPUtils.isLogined());
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeLoginChecksThePhoneAndTheCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_code_login);
        // Asking for a code with no phone typed is refused before anything is sent.
        tap(login, R.id.tv_get_code);
        assertToast("请输入手机号");
        type(login, R.id.et_code_phone, "13812345678");
        tap(login, R.id.tv_get_code);
        // An unregistered number gets no code, and the button stays enabled because no countdown
        // starts.
        assertToast("该手机号未注册");
        assertTrue(login.findViewById(R.id.tv_get_code).isEnabled());
        type(login, R.id.et_code_phone, "13800000001");
        // A blank code counts as none.
        type(login, R.id.et_code, " ");
        tap(login, R.id.tv_login);
        assertToast("请输入验证码");
        type(login, R.id.et_code, "000000");
        tap(login, R.id.tv_login);
        // A code that was never sent is refused.
        assertToast("验证码错误");
        assertFalse(SPUtils.isLogined());
    }

    @Test
    public void backFromLoginReturnsToTheHomeTab() throws Exception {
        MainActivity main = Launch.launch();
        // Leave the home tab first, so the check below shows that back from login goes to home and
        // not to the tab left.
        main.findViewById(R.id.rb_shopping).performClick();
        LoginActivity login = loginPage(main);
        // Back closes login and starts MainActivity with the extra exit="1"; the pager ends on
        // page 0.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("exit"));
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void registerRefusesAKnownPhoneAnUnknownInviteCodeAndBlankFields() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(register, R.id.tv_register_get_code);
        assertToast("请输入手机号");
        // 13800000001 already has an account, so registration refuses to send it a code.
        type(register, R.id.et_register_phone, "13800000001");
        tap(register, R.id.tv_register_get_code);
        assertToast("该手机号已注册");
        type(register, R.id.et_register_phone, "13800000010");
        tap(register, R.id.tv_register_get_code);
        assertToast("验证码发送成功");
        type(register, R.id.et_register_code, " ");
        type(register, R.id.et_register_set_pwd, "lyb2020");
        tap(register, R.id.tv_register_btn);
        assertToast("请输入验证码");
        type(register, R.id.et_register_code, backend.app().lastSmsCode("13800000010"));
        // The invite code is checked only after the SMS code passes. With a right code, an unknown
        // invite code still stops registration.
        type(register, R.id.et_register_invite_code, "LY999999");
        tap(register, R.id.tv_register_btn);
        assertToast("邀请码不存在");
        assertFalse(SPUtils.isLogined());
    }

    @Test
    public void resetWithAWrongCodeShowsTheRefusalAndStays() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        tap(forget, R.id.tv_forget_get_code);
        assertToast("请输入手机号");
        type(forget, R.id.et_forget_phone, "13800000001");
        tap(forget, R.id.tv_forget_get_code);
        assertToast("验证码发送成功");
        // A code other than the one sent is refused, and the screen stays open.
        type(forget, R.id.et_forget_code, "000000");
        type(forget, R.id.et_set_pwd, "newpass1");
        tap(forget, R.id.tv_complete);
        assertToast("验证码错误");
        assertFalse(forget.isFinishing());
        // The failed reset left the old password in place.
        assertEquals("登录成功", logInSays("13800000001", "123456"));
    }
}

/*
 * These tests cover the platform's login page and personal registration. They include a
 * legal-entity login from the office entry, each validation toast in the order the screens check
 * them, and a full registration whose SMS code is read back from the test backend. toasts taps a
 * button and asserts the resulting toast through MyTab.assertToast. Each step of the validation
 * tests therefore depends on the fields typed before it.
 */
package com.ralvonix.luoyiban.activity.government;

import static com.ralvonix.luoyiban.fragment.MyTab.assertToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.government.login.GovernmentLoginActivity;
import com.ralvonix.luoyiban.activity.government.login.GovernmentRegisterActivity;
import com.ralvonix.luoyiban.activity.government.login.RegisterSuccessActivity;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Logging in to the government-service platform and registering a personal account. */
@Config(qualifiers = "h1600dp") // a tall screen: whole lists are laid out
public class GovernmentAccountTest extends JobCase {

    /** Taps the button and waits for the toast it leads to. */
    private static void toasts(Activity screen, int button, String message) {
        tap(screen, button);
        assertToast(message);
    }

    @Test
    public void legalEntityLogsInFromMyApplications() throws Exception {
        MainActivity main = Gov.tab(true);
        // Without a platform login, the office entry opens the login page instead of the office
        // list.
        tap(main, R.id.layout_my_office);
        GovernmentLoginActivity login = Screens.next(main, GovernmentLoginActivity.class);
        tap(login, "法人用户");
        // The legal-entity tab hides the register link, so registration here is only for personal
        // accounts.
        assertFalse(login.findViewById(R.id.layout_government_register).isShown());
        type(login, R.id.et_government_phone, "13803950002");
        type(login, R.id.et_government_password, "lyb123456");
        toasts(login, R.id.tv_government_login, "登录成功");
        assertTrue(login.isFinishing());
        // A legal-entity login saves user type 10. Personal services elsewhere carry 20.
        assertEquals("10", SPUtils.getString("government_user_type"));
        // With the login saved, the same entry goes straight to the office list.
        tap(main, R.id.layout_my_office);
        Screens.next(main, MyOfficeActivity.class);
    }

    @Test
    public void loginSaysWhatIsMissingOrRefused() {
        GovernmentLoginActivity login = Robolectric.buildActivity(GovernmentLoginActivity.class).setup().get();
        // Each toast names the first missing or refused field. Filling that field moves the same
        // button on to its next check.
        toasts(login, R.id.tv_government_login, "请输入手机号");
        type(login, R.id.et_government_phone, "13803950001");
        toasts(login, R.id.tv_government_login, "请输入密码");
        type(login, R.id.et_government_password, "lyb000000");
        toasts(login, R.id.tv_government_login, "用户名或密码错误");
        // a legal entity's account on the personal tab
        type(login, R.id.et_government_phone, "13803950002");
        type(login, R.id.et_government_password, "lyb123456");
        toasts(login, R.id.tv_government_login, "用户类型不匹配");
        assertFalse(login.isFinishing());
        // A refused login saves no token.
        assertEquals("", Gov.token());
    }

    @Test
    public void aNewPersonalAccountRegistersAndLogsIn() throws Exception {
        MainActivity main = Gov.tab(true);
        tap(main, R.id.layout_my_office);
        GovernmentLoginActivity login = Screens.next(main, GovernmentLoginActivity.class);
        tap(login, "立即注册");
        GovernmentRegisterActivity register = Screens.next(login, GovernmentRegisterActivity.class);
        type(register, R.id.et_government_phone, "13803950009");
        tap(register, R.id.tv_register_get_code);
        TextView getCode = register.findViewById(R.id.tv_register_get_code);
        // Asking for a code disables the button and starts a countdown in its text, which the next
        // assertion reads.
        Screens.waitFor(() -> !getCode.isEnabled());
        assertTrue(getCode.getText().toString(), getCode.getText().toString().startsWith("重新获取("));
        // The code the backend recorded as sent to this number is typed, as a user would copy it
        // from the SMS.
        type(register, R.id.et_government_code, backend.outside().lastSmsCode("13803950009"));
        type(register, R.id.et_government_password, "lyb654321");
        type(register, R.id.et_government_password_confirm, "lyb654321");
        // The agreement must be ticked, or submitting is refused, as
        // registerSaysWhatIsMissingOrRefused shows.
        tap(register, R.id.iv_auth_protocol_sure);
        tap(register, R.id.bt_register_sure);
        Screens.waitFor(register::isFinishing);
        RegisterSuccessActivity done = Screens.next(register, RegisterSuccessActivity.class);
        tap(done, R.id.tv_register_success_sure);
        assertTrue(done.isFinishing());

        // The login page opened earlier is still there under the register screens, so the new
        // account logs in on it directly.
        type(login, R.id.et_government_phone, "13803950009");
        type(login, R.id.et_government_password, "lyb654321");
        toasts(login, R.id.tv_government_login, "登录成功");
        assertFalse(Gov.token().isEmpty());
    }

    @Test
    public void registerSaysWhatIsMissingOrRefused() {
        GovernmentRegisterActivity register = Robolectric.buildActivity(GovernmentRegisterActivity.class).setup().get();
        // Both the code button and the submit button check the phone number first.
        toasts(register, R.id.tv_register_get_code, "请输入手机号");
        toasts(register, R.id.bt_register_sure, "请输入手机号");
        type(register, R.id.et_government_phone, "13803950001");
        // A number that is already registered is refused at the code request.
        toasts(register, R.id.tv_register_get_code, "该手机号已注册");
        // A fresh number passes. The submit checks that follow come in this order: code, password,
        // confirmation, match, agreement.
        type(register, R.id.et_government_phone, "13803950008");
        toasts(register, R.id.bt_register_sure, "请输入验证码");
        type(register, R.id.et_government_code, "000000");
        toasts(register, R.id.bt_register_sure, "请输入密码");
        type(register, R.id.et_government_password, "lyb654321");
        toasts(register, R.id.bt_register_sure, "请再次输入密码");
        type(register, R.id.et_government_password_confirm, "lyb654320");
        toasts(register, R.id.bt_register_sure, "两次输入的密码不一致");
        type(register, R.id.et_government_password_confirm, "lyb654321");
        toasts(register, R.id.bt_register_sure, "同意授权协议才能注册哦");
        tap(register, R.id.iv_auth_protocol_sure);
        // no code was sent to this number
        toasts(register, R.id.bt_register_sure, "验证码错误");
        assertFalse(register.isFinishing());
    }
}

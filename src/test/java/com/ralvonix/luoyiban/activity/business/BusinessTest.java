/*
 * Tests the merchant side from start to finish against the test backend: login, the merchant home
 * with its totals, checking off a customer's coupon through ScanCaptureActivity, the shop's QR
 * code, and signing out. The merchant session is kept in SPUtils under business_token, and several
 * tests check that it is cleared locally or refused by the server. Camera permission is granted
 * before each test. The two logIn helpers and shownDialog are shared by the tests, and the row
 * lookup and QR reading come from CardTest.
 */
package com.ralvonix.luoyiban.activity.business;

import static com.ralvonix.luoyiban.activity.card.CardTest.decode;
import static com.ralvonix.luoyiban.activity.card.CardTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.zxing.util.CodeUtils;
import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Launch;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.BusinessListActivity;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.UserScanCaptureActivity;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.widget.CommonActionBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Merchant login from the home item 商家核销, verification records and verifying a customer's coupon by
 * scanning, the shop's QR code (a user scanning it claims the shop's coupons), signing out.
 */
public class BusinessTest extends JobCase {

    @Before
    public void setUp() {
        // Camera permission is granted before every test, so the scan screens always start with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void theHomeItemOpensTheMerchantLoginThenTheMerchantHome() throws Exception {
        MainActivity main = Launch.launch();
        tap(main, "商家核销");
        // The home item opens the merchant login, and a successful login stores the shop's name
        // under companyName.
        BusinessActivity business = logIn(Screens.next(main, BusinessLoginActivity.class), "13900000001", "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("漯河老味道食品店", SPUtils.getString("companyName"));
        // tv_ticket and tv_sell start at 1 and 68 for this merchant; both fill in after the screen
        // opens, so the test waits on the first before it reads the second.
        Screens.waitFor(() -> "1".equals(text(business, R.id.tv_ticket)));
        assertEquals("68", text(business, R.id.tv_sell));
        // Once logged in, the same home item skips the login and opens BusinessActivity directly.
        tap(main, "商家核销");
        Screens.next(main, BusinessActivity.class);
    }

    @Test
    public void loginChecksItsFieldsAndThePassword() {
        BusinessLoginActivity login = Robolectric.buildActivity(BusinessLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_business_login).performClick();
        // A click with nothing typed asks for the phone number first.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> true);
        type(login, R.id.et_business_phone, "13900000001");
        // With a phone but no password the button is disabled; any password text, even two spaces,
        // enables it.
        assertFalse(login.findViewById(R.id.tv_business_login).isEnabled());
        type(login, R.id.et_business_pwd, "  ");
        assertTrue(login.findViewById(R.id.tv_business_login).isEnabled());
        login.findViewById(R.id.tv_business_login).performClick();
        // The two spaces still count as no password when the click is checked.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> true);
        type(login, R.id.et_business_pwd, "654321");
        login.findViewById(R.id.tv_business_login).performClick();
        // A wrong password leaves the login page open and stores no business_token, which reads
        // back as an empty string.
        Screens.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getString("business_token"));
    }

    @Test
    public void scanningACustomersCouponVerifiesItAndAddsToTheRecords() throws Exception {
        Launch.launch();
        BusinessActivity business = logIn("13900000001", "123456");
        Screens.waitFor(() -> "1".equals(text(business, R.id.tv_ticket)));
        business.findViewById(R.id.iv_business_scan).performClick();
        // The scanner is started for a result, built from that same intent, and its result is
        // later handed back to the merchant home.
        ShadowActivity.IntentForResult asked = shadowOf(business).getNextStartedActivityForResult();
        ScanCaptureActivity scan = Robolectric.buildActivity(ScanCaptureActivity.class, asked.intent).setup().get();
        // the customer shows the QR code of a coupon of this shop (10 off from 50); the purchase is 60.5
        assertTrue(scan.getCaptureHelper().onFrame(CodeUtils.createQRCode("LYQ10000001", 600)));
        // A coupon code that is read opens a dialog that asks for the purchase amount.
        Dialog amount = shownDialog();
        ((EditText) amount.findViewById(R.id.et_business_price)).setText("60.5");
        amount.findViewById(R.id.bt_business_sure).performClick();
        // The check goes to the backend, so the test waits for the scanner to finish.
        Screens.waitFor(scan::isFinishing);
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        // Delivers the scanner's result code and intent to BusinessActivity in the way the system
        // would, after which its totals are expected to reload.
        shadowOf(business).receiveResult(asked.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Screens.waitFor(() -> "2".equals(text(business, R.id.tv_ticket)));
        // 68 plus the 60.5 purchase gives 128.5, and the count goes from 1 to 2.
        assertEquals("128.5", text(business, R.id.tv_sell));
    }

    @Test
    public void verifyingRefusesAnEmptyAmountASmallPurchaseAndAnotherShopsCoupon() {
        logIn("13900000001", "123456");
        // Built without a request intent, because only the dialog's refusals matter here.
        ScanCaptureActivity scan = Robolectric.buildActivity(ScanCaptureActivity.class).setup().get();
        scan.getCaptureHelper().onFrame(CodeUtils.createQRCode("LYQ10000001", 600));
        Dialog amount = shownDialog();
        amount.findViewById(R.id.bt_business_sure).performClick();
        // An empty amount is refused at once with 请输入金额, with no wait.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) amount.findViewById(R.id.et_business_price)).setText("30");
        amount.findViewById(R.id.bt_business_sure).performClick();
        // 30 is below the coupon's 50 minimum, and the test waits for the refusal 消费满50元才可使用.
        Screens.waitFor(() -> "消费满50元才可使用".equals(ShadowToast.getTextOfLatestToast()));
        // while the amount is asked no other code is read; closing the dialog resumes scanning
        assertFalse(scan.getCaptureHelper().onFrame(CodeUtils.createQRCode("LYQ10000002", 600)));
        amount.findViewById(R.id.layout_close).performClick();
        // After the dialog is closed, LYQ10000002 is read and a new amount dialog opens.
        assertTrue(scan.getCaptureHelper().onFrame(CodeUtils.createQRCode("LYQ10000002", 600)));
        Dialog second = shownDialog();
        ((EditText) second.findViewById(R.id.et_business_price)).setText("100");
        // 100 meets the amount, but the reply 该券不能在本店使用 refuses the coupon for this shop, and the
        // scanner stays open.
        second.findViewById(R.id.bt_business_sure).performClick();
        Screens.waitFor(() -> "该券不能在本店使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());
    }

    @Test
    public void aUserScanningTheShopQrCodeGetsTheShopsCouponsAndClaimsOne() throws Exception {
        MainActivity main = Launch.launch();
        BusinessActivity business = logIn("13900000001", "123456");
        business.findViewById(R.id.iv_business_qrcode).performClick();
        BusinessQrCodeActivity shop = Screens.next(business, BusinessQrCodeActivity.class);
        ImageView qr = shop.findViewById(R.id.iv_qr_code);
        // The shop's QR image fills in later, so the test waits for a drawable before reading it.
        Screens.waitFor(() -> qr.getDrawable() != null);
        assertEquals("漯河老味道食品店", text(shop, R.id.tv_card_name));
        // The image holds the shop's code LH0001, read back with CardTest.decode.
        assertEquals("LH0001", decode(qr));

        Screens.logIn("13800000002", "123456");
        main.findViewById(R.id.layout_home_scan).performClick();
        UserScanCaptureActivity scanner = Screens.next(main, UserScanCaptureActivity.class);
        // The merchant screen's own bitmap is passed as the frame, so the scanner reads the exact
        // image that screen shows.
        assertTrue(scanner.getCaptureHelper().onFrame(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        Screens.waitFor(scanner::isFinishing);
        RecyclerView cards = Screens.next(scanner, BusinessListActivity.class).findViewById(R.id.recycler_card);
        // This user sees two coupons for the shop, and claiming the 满50元可用 one succeeds.
        Screens.waitFor(() -> cards.getAdapter().getItemCount() == 2);
        row(cards, "满50元可用").findViewById(R.id.bt_card_use).performClick();
        Screens.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAStoredShopOrWithAnExpiredLoginTheMerchantLogsInAgain() {
        // With no shop stored, the QR screen shows no_token, finishes and opens the merchant
        // login.
        Activity shop = Robolectric.buildActivity(BusinessQrCodeActivity.class).setup().get();
        assertEquals(shop.getString(R.string.no_token), ShadowToast.getTextOfLatestToast());
        assertTrue(shop.isFinishing());
        Screens.next(shop, BusinessLoginActivity.class);

        // A business_token the server refuses makes the merchant home finish, clear the token and
        // open the login.
        SPUtils.putString("business_token", "expired");
        Activity business = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        Screens.waitFor(business::isFinishing);
        assertEquals("", SPUtils.getString("business_token"));
        Screens.next(business, BusinessLoginActivity.class);
    }

    @Test
    public void signingOutEndsTheMerchantSession() throws Exception {
        Launch.launch();
        BusinessActivity business = logIn("13900000001", "123456");
        // Keeps the token to show, after sign-out, that the server no longer accepts it.
        String token = SPUtils.getString("business_token");
        ((CommonActionBar) business.findViewById(R.id.common_bar)).getImage_common_actionbar_right().performClick();
        shownDialog().findViewById(R.id.btn_business_sure).performClick();
        Screens.waitFor(business::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // companyCode is cleared locally together with the session.
        assertEquals("", SPUtils.getString("companyCode"));
        Screens.next(business, BusinessLoginActivity.class);
        // the old session is gone on the server too
        SPUtils.putString("business_token", token);
        Activity again = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        Screens.waitFor(again::isFinishing);
        Screens.next(again, BusinessLoginActivity.class);
    }

    /** Logs in on the merchant login page, as Android starts it, and opens the merchant screen it starts. */
    private static BusinessActivity logIn(String phone, String password) {
        return logIn(Robolectric.buildActivity(BusinessLoginActivity.class).setup().get(), phone, password);
    }

    private static BusinessActivity logIn(BusinessLoginActivity login, String phone, String password) {
        // Types both fields, clicks login, waits for the login page to finish, and returns the
        // BusinessActivity it started once that screen's scan button can be found.
        type(login, R.id.et_business_phone, phone);
        type(login, R.id.et_business_pwd, password);
        login.findViewById(R.id.tv_business_login).performClick();
        Screens.waitFor(login::isFinishing);
        BusinessActivity business = Screens.next(login, BusinessActivity.class);
        Screens.waitFor(() -> business.findViewById(R.id.iv_business_scan) != null);
        return business;
    }

    private static Dialog shownDialog() {
        // Waits for a dialog that is both the latest one and showing, since a dialog that was
        // closed stays the latest until another one is made.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}

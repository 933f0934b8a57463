/*
 * Checks where UserScanCaptureActivity sends a decoded QR code. show renders the code text as a
 * 600-pixel QR bitmap with CodeUtils and hands it to the capture helper's onFrame, where the
 * camera would. The tests then read the Intent the scanner started, to see which screen a given
 * text opens and with what extras. The last test covers the home entry's gate: login comes first,
 * then the camera permission.
 */
package com.ralvonix.luoyiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;

import com.king.zxing.util.CodeUtils;
import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.shopping.CompanyShoppingActivity;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Scan a QR code from the home page (a frame handed to the scanner instead of the camera). */
public class UserScanCaptureActivityTest extends JobCase {

    private static void show(UserScanCaptureActivity scanner, String code) {
        // onFrame returns true only when the frame held a code it could read.
        assertTrue(scanner.getCaptureHelper().onFrame(CodeUtils.createQRCode(code, 600)));
        // The condition always holds; the wait only lets the scanner's handling of the result run
        // before the checks.
        Screens.waitFor(() -> true);
    }

    @Test
    public void shopCodeScannedFromHomeOpensTheShop() throws Exception {
        MainActivity main = home("13800000001");
        main.findViewById(R.id.layout_home_scan).performClick();
        UserScanCaptureActivity scanner = Screens.next(main, UserScanCaptureActivity.class);
        // A short number such as "3" is a shop id. The scanner closes and opens the shop with
        // companyId as the int 3.
        show(scanner, "3");
        assertTrue(scanner.isFinishing());
        assertEquals(3, started(scanner, CompanyShoppingActivity.class).getIntExtra("companyId", 0));
    }

    @Test
    public void aNumberTooLongForAShopIdIsAMerchantsCode() {
        UserScanCaptureActivity scanner = Robolectric.buildActivity(UserScanCaptureActivity.class).setup().get();
        // An 18-digit number is too long to be a shop id. It goes on as the string extra
        // companyCode to the business list.
        show(scanner, "914111000000012345");
        assertEquals("914111000000012345", started(scanner, BusinessListActivity.class).getStringExtra("companyCode"));
    }

    @Test
    public void pageCodesGetTheTokenOnlyOnTheAppsOwnSite() {
        Screens.logIn("13800000001", "123456");
        String token = SPUtils.getString("user_token");
        UserScanCaptureActivity own = Robolectric.buildActivity(UserScanCaptureActivity.class).setup().get();
        // On the app's own web address, T=smart is removed and the user's token appended:
        // "activity?id=7&T=smart" opens "activity?id=7&token=" plus the stored token.
        show(own, HttpUrl.getWebUrl() + "activity?id=7&T=smart");
        assertEquals(HttpUrl.getWebUrl() + "activity?id=7&token=" + token, url(own, WebActivity.class));

        UserScanCaptureActivity other = Robolectric.buildActivity(UserScanCaptureActivity.class).setup().get();
        // Elsewhere, T=smart is still removed but no token is added, which leaves the bare "?" at
        // the end.
        show(other, "https://other.example/page?T=smart");
        assertEquals("https://other.example/page?", url(other, WebActivity.class));
    }

    @Test
    public void aFrameWithoutACodeKeepsScanningAndBackLeaves() {
        UserScanCaptureActivity scanner = Robolectric.buildActivity(UserScanCaptureActivity.class).setup().get();
        // A blank 600x600 frame holds no code, so onFrame returns false and the scanner keeps
        // running until back is tapped.
        assertFalse(scanner.getCaptureHelper().onFrame(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));
        assertFalse(scanner.isFinishing());
        tap(scanner, R.id.ll_back);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scanNeedsLoginThenTheCamera() throws Exception {
        // With no user logged in, the scan entry starts the login screen instead of the scanner.
        MainActivity main = home(null);
        main.findViewById(R.id.layout_home_scan).performClick();
        started(main, LoginActivity.class);

        Screens.logIn("13800000001", "123456");
        // Forget the login start, so the next read sees only what the second tap started.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.layout_home_scan).performClick();
        Intent ask = shadowOf(main).getNextStartedActivity();
        // With the camera denied, the tap starts the system permission request and nothing after
        // it, so the scanner is not opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

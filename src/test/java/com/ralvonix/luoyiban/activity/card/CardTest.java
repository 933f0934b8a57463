/*
 * Tests the user's coupon bag (CardBagActivity, with pages for valid, used and expired coupons),
 * one coupon's detail page with its QR code, and a shop's coupon list in BusinessListActivity
 * where coupons are claimed. Lists load from the test backend, so each test waits for adapter
 * items before it looks at rows. The public helpers row and decode are shared with BusinessTest:
 * row scrolls a RecyclerView until a bound row holds the given text, and decode reads an
 * ImageView's QR bitmap with ZXing.
 */
package com.ralvonix.luoyiban.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Launch;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.BusinessListActivity;
import com.ralvonix.luoyiban.activity.LoginActivity;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.SPUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My coupons and a coupon's QR code; a merchant's coupons and claiming one. */
public class CardTest extends JobCase {

    @Test
    public void myCouponShowsItsQrCode() throws Exception {
        MainActivity main = Launch.launch();
        Screens.logIn("13800000001", "123456");
        // Switches the main screen to the user tab, where 我的卡包 opens the bag.
        main.findViewById(R.id.rb_user).performClick();
        row(main.findViewById(R.id.recycler_user), "我的卡包").performClick();
        CardBagActivity bag = Screens.next(main, CardBagActivity.class);
        RecyclerView valid = bag.findViewById(R.id.recycler_card);
        Screens.waitFor(() -> valid.getAdapter().getItemCount() > 0);
        // the user picks the 5-yuan coupon of the shop
        row(valid, "5元").findViewById(R.id.bt_card_use).performClick();
        CardDetailActivity detail = Screens.next(bag, CardDetailActivity.class);
        ImageView qr = detail.findViewById(R.id.iv_qr_code);
        Screens.waitFor(() -> qr.getDrawable() != null);
        // The detail page shows the discount 5 and 000002 as text under the image, while the QR
        // code itself holds the full id LYQ10000002.
        assertEquals("5", text(detail, R.id.tv_card_discount));
        assertEquals("000002", text(detail, R.id.tv_qr_code));
        assertEquals("LYQ10000002", decode(qr));
    }

    @Test
    public void usedAndExpiredTabsHaveNoUseButtonAndAValidRowOpensItsPage() {
        Screens.logIn("13800000001", "123456");
        CardBagActivity bag = Robolectric.buildActivity(CardBagActivity.class).setup().get();
        RecyclerView valid = bag.findViewById(R.id.recycler_card);
        Screens.waitFor(() -> valid.getAdapter().getItemCount() > 0);
        // This user has exactly three valid coupons.
        assertEquals(3, valid.getAdapter().getItemCount());
        // A tap on the row itself, not on its use button, opens WebActivity with WEB_CARD_DETAIL,
        // the coupon id and the token; the extras are searched as a string, so no extra key is
        // named.
        row(valid, "满50元可用").performClick();
        Intent page = shadowOf(bag).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getExtras().toString().contains(Constants.WEB_CARD_DETAIL + "LYQ10000001&token=" + SPUtils.getString("user_token")));

        // The other two tabs, each paired with a coupon expected on it.
        String[] tabs = {"已用卡券", "过期卡券"};
        String[] coupons = {"满100元可用", "满30元可用"};
        for (int i = 0; i < 2; i++) {
            tap(bag, tabs[i]);
            // A copy that the lambda can capture; 已用卡券 is page 1 and 过期卡券 is page 2.
            int tab = i + 1;
            // Waits until the pager is on that page, its list exists and the list has loaded,
            // since the page's fragment and its data both arrive later.
            Screens.waitFor(() -> bag.viewPager.getCurrentItem() == tab && shownList(bag) != null
                    && shownList(bag).getAdapter().getItemCount() > 0);
            View shown = row(shownList(bag), coupons[i]);
            // Used and expired rows hide the use button and show iv_card_state instead.
            assertFalse(shown.findViewById(R.id.bt_card_use).isShown());
            assertTrue(shown.findViewById(R.id.iv_card_state).isShown());
        }
    }

    @Test
    public void anEmptyBagSaysSoAndAnExpiredLoginGoesToLogin() {
        Screens.logIn("13800000002", "123456");
        CardBagActivity bag = Robolectric.buildActivity(CardBagActivity.class).setup().get();
        // The second account has no coupons, so the bag shows its empty text.
        Screens.shows(bag, "您还没有卡券哦~");

        // A token the server refuses makes the detail page show no_token, log the user out and
        // open LoginActivity.
        SPUtils.putString("user_token", "expired");
        CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class,
                new Intent().putExtra("id", "LYQ10000001")).setup().get();
        Screens.waitFor(detail::isFinishing);
        assertEquals(detail.getString(R.string.no_token), ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.isLogined());
        Screens.next(detail, LoginActivity.class);
    }

    @Test
    public void claimedMerchantCouponJoinsMyCoupons() throws Exception {
        Launch.launch();
        Screens.logIn("13800000002", "123456");
        // the list the home scanner opens for the shop's QR code (BusinessTest)
        BusinessListActivity list = Robolectric.buildActivity(BusinessListActivity.class,
                new Intent().putExtra("companyCode", "LH0001")).setup().get();
        RecyclerView cards = list.findViewById(R.id.recycler_card);
        Screens.waitFor(() -> cards.getAdapter().getItemCount() > 0);
        // The shop LH0001 lists two coupons, and claiming 满50元可用 succeeds for this account.
        assertEquals(2, cards.getAdapter().getItemCount());
        row(cards, "满50元可用").findViewById(R.id.bt_card_use).performClick();
        Screens.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        CardBagActivity bag = Robolectric.buildActivity(CardBagActivity.class).setup().get();
        RecyclerView valid = bag.findViewById(R.id.recycler_card);
        Screens.waitFor(() -> valid.getAdapter().getItemCount() > 0);
        // A new bag includes the claimed coupon with the shop's name on its row.
        assertEquals("漯河老味道食品店", ((TextView) row(valid, "满50元可用").findViewById(R.id.tv_ticket_name)).getText().toString());
    }

    @Test
    public void claimingTwiceOrBeforeTheStartIsRefusedAndARowOpensItsPage() {
        Screens.logIn("13800000001", "123456");
        BusinessListActivity list = Robolectric.buildActivity(BusinessListActivity.class,
                new Intent().putExtra("companyCode", "LH0001")).setup().get();
        RecyclerView cards = list.findViewById(R.id.recycler_card);
        Screens.waitFor(() -> cards.getAdapter().getItemCount() > 0);
        row(cards, "满50元可用").findViewById(R.id.bt_card_use).performClick();
        // The first account already holds the 满50元可用 coupon, so the claim reply is 您已领取过该优惠券.
        Screens.waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        row(cards, "满80元可用").findViewById(R.id.bt_card_use).performClick();
        // For 满80元可用, 还没到开始时间哦~ is checked at once with no wait, unlike the reply to the claim
        // above.
        assertEquals("还没到开始时间哦~", ShadowToast.getTextOfLatestToast());

        row(cards, "满80元可用").performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // A tap on the row opens WebActivity with WEB_FOUND_DETAIL followed by 7 and a token.
        assertTrue(page.getExtras().toString().contains(Constants.WEB_FOUND_DETAIL + "7&token="));
    }

    /** The row of a list that shows the text, scrolled into view as a user scrolls to it. */
    public static View row(RecyclerView list, String text) {
        // Views exist only for bound rows, so each position is scrolled to and waited for before
        // its texts are searched.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so
            // part of a label such as 5元 is enough.
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return row;
            }
        }
        // fail throws, so the return after it is never reached.
        fail("no row " + text);
        return null;
    }

    /** The list of the page that shows now (pages 0, 1, 2 list the coupons of status A, S, X). */
    static RecyclerView shownList(CardBagActivity bag) {
        // Maps the page index to a one-letter status: page 0 gives A, page 1 gives S, and page 2
        // gives substring(2, 3), which is "X".
        String status = "ASX".substring(bag.viewPager.getCurrentItem(), bag.viewPager.getCurrentItem() + 1);
        // Pages are matched by their cardStatus argument, not by their place in the fragment list.
        for (Fragment page : bag.getSupportFragmentManager().getFragments()) {
            if (status.equals(page.getArguments().getString("cardStatus"))) {
                return page.getView().findViewById(R.id.recycler_card);
            }
        }
        // null while no fragment has that status; callers wait until the result is not null.
        return null;
    }

    /** Reads the QR code an image view shows, as a phone's camera would. */
    public static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertNotNull(bitmap);
        // getPixels fills one ARGB int per pixel, row by row, with the width as the stride;
        // HybridBinarizer turns that into black and white, and MultiFormatReader decodes it or
        // throws when it finds no code.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}

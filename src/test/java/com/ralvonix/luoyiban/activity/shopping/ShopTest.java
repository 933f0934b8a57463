/*
 * Drives the shopping tab end to end against the test backend. shopTab launches the app, switches
 * to the shopping tab and waits for the category bar, and product opens a product page straight
 * from an intent carrying a productId. The tests go from a category grid to a product, from a
 * goods card to one shop's goods, and through the search screen with its goods and shop fragments
 * and its stored search words. They also cover the product page's quantity stepper and its service
 * dialog, and the tab's error page, reached by stopping the server before the first load and
 * restarting it for the reload.
 */
package com.ralvonix.luoyiban.activity.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Launch;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.fragment.ShopSearchCompanyFragment;
import com.ralvonix.luoyiban.fragment.ShopSearchGoodsFragment;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/** Goods by category and a product, one shop's goods, searching goods and shops; the product page's rules. */
public class ShopTest extends JobCase {

    /**
     * Waits for the 生鲜 label because the categories come from the backend, and the tests tap a
     * category right after this returns.
     */
    private static MainActivity shopTab() throws Exception {
        MainActivity main = Launch.launch();
        main.findViewById(R.id.rb_shopping).performClick();
        Screens.waitFor(() -> find(Shop.shopping(main), "生鲜") != null);
        return main;
    }

    /**
     * setup() takes the page through its lifecycle to resumed; waiting for a non-empty product
     * name shows the backend reply has been bound, which the stepper and service tests depend on.
     */
    private static ProductActivity product(String id) {
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class,
                new Intent().putExtra("productId", id)).setup().get();
        Screens.waitFor(() -> text(product, R.id.tv_product_name).length() > 0);
        return product;
    }

    @Test
    public void browseACategoryAndOpenAProduct() throws Exception {
        MainActivity main = shopTab();
        RecyclerView food = Shop.goods(main, "food");
        // The first page holds 20 rows, so reaching 21 below proves that a second page was fetched
        // and appended.
        assertEquals(20, Shop.rows(food));
        // a moment later (the grid checks whether it is full 50 ms after a page), the end of it loads the next page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling to the last adapter position is what asks for the next page; it comes after
        // the idle so the grid's delayed fullness check has already run.
        food.scrollToPosition(food.getAdapter().getItemCount() - 1);
        Screens.waitFor(() -> Shop.rows(food) == 21);
        tap(Shop.shopping(main), "生鲜");
        RecyclerView fresh = Shop.goods(main, "fresh");
        assertEquals(3, Shop.rows(fresh));
        // Row 1 of this category is the product whose price and stock are checked on its page
        // below.
        assertEquals("新鲜草莓", Shop.rowText(fresh, 1, R.id.tv_product_name));
        Shop.row(fresh, 1).performClick();
        ProductActivity product = Screens.next(main, ProductActivity.class);
        Screens.waitFor(() -> find(product.getWindow().getDecorView(), "新鲜草莓") != null);
        assertEquals("¥25.8", text(product, R.id.tv_product_price));
        assertEquals("库存40份", text(product, R.id.tv_inventory));
    }

    @Test
    public void oneShopsGoodsFromAGoodsCard() throws Exception {
        MainActivity main = shopTab();
        tap(Shop.shopping(main), "生鲜");
        RecyclerView fresh = Shop.goods(main, "fresh");
        // The returned count is unused here.
        Shop.rows(fresh);
        // The tap goes to the company strip inside the card rather than to the card, so it opens
        // the shop instead of the product.
        Shop.row(fresh, 0).findViewById(R.id.layout_product_company).performClick();
        CompanyShoppingActivity shop = Screens.next(main, CompanyShoppingActivity.class);
        RecyclerView goods = shop.findViewById(R.id.recycler_shopping);
        assertEquals(3, Shop.rows(goods));
        assertEquals("沙澧生鲜超市", text(shop, R.id.tv_company_name));
        assertEquals("特价土鸡蛋", Shop.rowText(goods, 2, R.id.tv_goods_name));
        Shop.row(goods, 2).performClick();
        ProductActivity product = Screens.next(shop, ProductActivity.class);
        Screens.waitFor(() -> find(product.getWindow().getDecorView(), "特价土鸡蛋") != null);
        // a limited special offer shows its badge
        assertEquals(View.VISIBLE, product.findViewById(R.id.tv_product_type).getVisibility());
    }

    /**
     * Returns the recycler_card list of the first attached fragment of the given type; it fails
     * with the type's simple name when none is attached, for example when the shop results tab has
     * not been shown yet.
     */
    private static <T extends Fragment> RecyclerView results(ShoppingSearchActivity search, Class<T> type) {
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recycler_card);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void search(ShoppingSearchActivity search, String word) {
        EditText edit = search.findViewById(R.id.search_edit);
        // Setting the text alone does not search; the IME search action below does, as the
        // keyboard's search key would.
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The condition is always true, so this call adds no check of its own and relies only on
        // what Screens.waitFor does before it tests the condition.
        Screens.waitFor(() -> true);
    }

    @Test
    public void searchGoodsAndShopsAndKeepTheWords() throws Exception {
        MainActivity main = shopTab();
        Shop.shopping(main).findViewById(R.id.ll_shop_search).performClick();
        ShoppingSearchActivity search = Screens.next(main, ShoppingSearchActivity.class);
        search(search, "礼盒");
        RecyclerView goods = results(search, ShopSearchGoodsFragment.class);
        assertEquals(3, Shop.rows(goods));
        assertEquals("麻花礼盒", Shop.rowText(goods, 1, R.id.tv_goods_name));
        // A second search leaves both words in the stored history, which the last part of this
        // test reads back.
        search(search, "生鲜");
        // The shop results come from a separate fragment that exists only once its tab is tapped,
        // so results must be called after this tap.
        tap(search, "店铺");
        RecyclerView shops = results(search, ShopSearchCompanyFragment.class);
        assertEquals(1, Shop.rows(shops));
        assertEquals("沙澧生鲜超市", Shop.rowText(shops, 0, R.id.tv_company_name));
        Shop.row(shops, 0).performClick();
        // The shop row starts CompanyShoppingActivity with the shop's companyId, 2 here;
        // getIntExtra returns the default 0 when the extra is missing.
        assertEquals(2, Screens.next(search, CompanyShoppingActivity.class).getIntent().getIntExtra("companyId", 0));

        // the words come back newest first on the next visit
        ShoppingSearchActivity again = Robolectric.buildActivity(ShoppingSearchActivity.class).setup().get();
        List<String> texts = Screens.texts(again);
        // indexOf returns -1 for a missing word; requiring 生鲜 at 0 or more and below the index of
        // 礼盒 proves both words are present and 生鲜 comes first.
        assertTrue(texts.toString(), texts.indexOf("生鲜") >= 0 && texts.indexOf("生鲜") < texts.indexOf("礼盒"));
    }

    @Test
    public void searchWithoutMatchesSaysSoAndTheWordsCanBeCleared() {
        ShoppingSearchActivity search = Robolectric.buildActivity(ShoppingSearchActivity.class).setup().get();
        // This word matches no goods, so the goods fragment shows its empty text instead of rows.
        search(search, "火锅");
        View goods = results(search, ShopSearchGoodsFragment.class);
        Screens.waitFor(() -> find(goods.getRootView(), "还没有搜索的商品哦~") != null);
        // Clearing the search box leaves the history alone: one chip means only this test's word
        // is stored.
        search.findViewById(R.id.iv_search_text_clear).performClick();
        ViewGroup tags = search.findViewById(R.id.tagflowlayout);
        assertEquals(1, tags.getChildCount());
        // Deleting the history empties the chip layout and the stored value; SPUtils then returns
        // null rather than an empty list.
        search.findViewById(R.id.tv_del_story).performClick();
        assertEquals(0, tags.getChildCount());
        assertNull(SPUtils.getShopSearchWords());
    }

    @Test
    public void productStepperKeepsToOneTheLimitAndTheStock() {
        // Product 24 has a per-person limit of 1, so from the starting count of 1 both minus and
        // plus are refused, each with its own toast.
        ProductActivity limited = product("24");
        limited.findViewById(R.id.minus).performClick();
        assertEquals("最少购买1件哦！", Shop.toast());
        limited.findViewById(R.id.plus).performClick();
        assertEquals("每人限购1件哦~", Shop.toast());

        ProductActivity strawberries = product("23");
        // The count starts at 1, so 39 taps of plus reach 40, the product's stock (the 库存40份 of
        // the first test); the next tap is refused.
        for (int i = 1; i < 40; i++) {
            strawberries.findViewById(R.id.plus).performClick();
        }
        assertEquals("40", text(strawberries, R.id.number));
        strawberries.findViewById(R.id.plus).performClick();
        assertEquals("没有更多商品了~", Shop.toast());
    }

    @Test
    public void serviceButtonDialsTheShop() {
        ProductActivity product = product("1");
        // The service row opens the shop's phone dialog; confirming starts ACTION_DIAL, which only
        // fills in the dialer and needs no call permission.
        product.findViewById(R.id.layout_product_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("客服电话：0395-3100001", ((TextView) dialog.findViewById(R.id.tv_dialog_phone)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_phone_sure).performClick();
        Intent dial = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0395-3100001", dial.getDataString());
    }

    @Test
    public void shopTabWithoutNetworkShowsTheErrorPageAndReloads() throws Exception {
        MainActivity main = Launch.launch();
        // The server is stopped before the tab is tapped, so the tab's first load fails and the
        // error page shows.
        serverDown();
        main.findViewById(R.id.rb_shopping).performClick();
        Screens.waitFor(() -> find(Shop.shopping(main), "重新加载") != null);
        // A new server is started and stored in backend before the reload tap, so the reload
        // reaches it.
        backend = BackendServer.start();
        tap(Shop.shopping(main), "重新加载");
        Screens.waitFor(() -> find(Shop.shopping(main), "生鲜") != null);
    }
}

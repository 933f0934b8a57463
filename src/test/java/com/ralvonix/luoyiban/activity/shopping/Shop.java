/*
 * Shared steps for the shop tests: reading rows of BaseQuickAdapter lists, finding the shop tab's
 * pages in MainActivity, reading the latest toast and reaching the order page from a product.
 * Every read first waits through Screens.waitFor for the replies and layout it depends on, so
 * callers can use the result at once.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.fragment.ShoppingFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the shop tests do on the screens: open a list row, find the shop tab's pages, order a product. */
final class Shop {

    private Shop() {
    }

    /** The view of data row i (after the list's headers), once the list has laid it out. */
    static View row(RecyclerView list, int i) {
        // Headers come before the data in adapter positions; with one header, data row 0 is
        // position 1.
        int position = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + i;
        // Scrolling first makes the RecyclerView bind the row, because positions that are not laid
        // out have no view holder.
        list.scrollToPosition(position);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /** The number of data rows the list holds once it has some. */
    static int rows(RecyclerView list) {
        // Zero is never returned: the wait holds until the adapter has data.
        Screens.waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The shop tab's page (the government tab next to it has views with the same ids). */
    static View shopping(MainActivity main) {
        // The fragment is matched by type rather than by calling findViewById on the activity,
        // which could return the government tab's view with the same id.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShoppingFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no shop tab");
    }

    /** The goods grid of one category page of the shop tab. */
    static RecyclerView goods(MainActivity main, String industry) {
        // A one-element array lets the lambda store the page it finds, because a captured local
        // must be effectively final.
        Fragment[] page = new Fragment[1];
        Screens.waitFor(() -> {
            for (Fragment shop : main.getSupportFragmentManager().getFragments()) {
                if (shop instanceof ShoppingFragment) {
                    for (Fragment child : shop.getChildFragmentManager().getFragments()) {
                        // A page counts only once its view exists, so findViewById on it cannot
                        // hit a null view.
                        if (industry.equals(child.getArguments().getString("key")) && child.getView() != null) {
                            page[0] = child;
                        }
                    }
                }
            }
            return page[0] != null;
        });
        return page[0].getView().findViewById(R.id.recycler_shop);
    }

    static String toast() {
        // The always-true wait comes first, so a toast posted by queued work is shown before it is
        // read.
        Screens.waitFor(() -> true);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The order page for a product and count, reached from the product page, with its three replies in. */
    static ConfirmOrderActivity confirm(String productId, int count) {
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class,
                new Intent().putExtra("productId", productId)).setup().get();
        Screens.waitFor(() -> JobCase.text(product, R.id.tv_product_name).length() > 0);
        // The loop starts at 1 because the product page begins with a count of one, and each plus
        // tap adds one.
        for (int i = 1; i < count; i++) {
            product.findViewById(R.id.plus).performClick();
        }
        JobCase.tap(product, R.id.btn_product_buy);
        return Screens.next(product, ConfirmOrderActivity.class);
    }
}

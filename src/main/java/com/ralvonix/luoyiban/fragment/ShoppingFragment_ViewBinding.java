/*
 * Binds ShoppingFragment's header, magicIndicator and viewPager fields by id, requiring each view
 * to exist with the right type. It also attaches a debouncing click listener on ll_shop_search
 * that forwards to the fragment's onClick. The clickable view is kept in a field so that unbind
 * can remove its listener; unbind also nulls the bound fields and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShoppingFragment_ViewBinding implements Unbinder {
    private ShoppingFragment target;

    private View view2131296770;

    public ShoppingFragment_ViewBinding(final ShoppingFragment target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.layout_shop_header, "field 'header'", LinearLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_shop_search, "method 'onClick'");
        view2131296770 = view;
        // Debouncing drops rapid repeat taps, so one burst of taps does not open the search screen
        // several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShoppingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.magicIndicator = null;
        target.viewPager = null;

        view2131296770.setOnClickListener(null);
        view2131296770 = null;
    }
}

/*
 * Wires ExposeActivity's three views: the constructor finds the action bar, the tab indicator and
 * the pager by id in the given view, or in the activity's decor view, and assigns them to the
 * activity's fields, while unbind sets all three back to null.
 */
package com.ralvonix.luoyiban.activity.expose;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.CommonActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExposeActivity_ViewBinding implements Unbinder {
    private ExposeActivity target;

    public ExposeActivity_ViewBinding(ExposeActivity target) {
        // The decor view is used as the root, so ids are looked up in the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public ExposeActivity_ViewBinding(ExposeActivity target, View source) {
        this.target = target;

        target.common_bar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'common_bar'", CommonActionBar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ExposeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later unbind call throws at the
        // check above.
        this.target = null;

        target.common_bar = null;
        target.magicIndicator = null;
        target.viewPager = null;
    }
}

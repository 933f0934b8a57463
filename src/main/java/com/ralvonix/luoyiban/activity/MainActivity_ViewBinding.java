/*
 * Fills MainActivity's six view fields from a root view and clears them in unbind. It binds no
 * click handlers; the activity attaches its own radio group listener. ButterKnife.bind(this) in
 * MainActivity reaches this class by its name with the window's decor view as root, so the layout
 * must be set first.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.NoScrollViewViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {

        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup requires the id to exist under source and the view to match the field's type.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewViewPager.class);
        target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", RadioButton.class);
        target.rb_shopping = Utils.findRequiredViewAsType(source, R.id.rb_shopping, "field 'rb_shopping'", RadioButton.class);
        target.rb_discount = Utils.findRequiredViewAsType(source, R.id.rb_discount, "field 'rb_discount'", RadioButton.class);
        target.rb_user = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rb_user'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws. After the first, the activity's fields are null, so any later
        // use of them fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.rb_home = null;
        target.rb_shopping = null;
        target.rb_discount = null;
        target.rb_user = null;
        target.mRadioGroup = null;
    }
}

/*
 * Looks up PaySuccessActivity's order-number view and both buttons, and routes taps on either
 * button to the same onClick. On unbind it detaches the listeners and drops every reference.
 * Unbind may run only once: a second call throws IllegalStateException, because target is already
 * null.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

/**
 * Binds PaySuccessActivity's order number and sends taps on both buttons to its onClick.
 */
public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    /**
     * Kept so that unbind can detach the listeners from the same views the constructor found.
     */
    private View viewTvPayLookOrder;
    private View viewTvPayBackShop;

    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        target.tvPayOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_number, "field 'tvPayOrderNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay_look_order, "method 'onClick'");
        viewTvPayLookOrder = view;
        // DebouncingOnClickListener ignores further clicks until the main looper runs its
        // re-enable, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_back_shop, "method 'onClick'");
        viewTvPayBackShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPayOrderNumber = null;

        // Clearing the listeners stops the views from holding the anonymous classes, which refer
        // to the activity.
        viewTvPayLookOrder.setOnClickListener(null);
        viewTvPayLookOrder = null;
        viewTvPayBackShop.setOnClickListener(null);
        viewTvPayBackShop = null;
    }
}

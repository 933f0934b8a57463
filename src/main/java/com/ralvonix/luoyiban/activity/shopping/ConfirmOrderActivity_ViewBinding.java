/*
 * Binds the confirm-order screen's views to fields of a ConfirmOrderActivity and routes clicks on
 * six of those views to the activity's onClick method. The constructor looks up every view under a
 * root view, casts it to the declared widget type, and stores it on the activity. It also keeps
 * its own references to the clickable views. unbind reverses the work in one pass: it clears the
 * activity's fields, removes the click listeners and drops those references. A second call is
 * refused.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

/**
 * Holds the activity it filled in, so unbind can clear the same fields later; target is null once
 * bindings are cleared.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    private ConfirmOrderActivity target;
    /**
     * These six fields keep each view that received a click listener, including ones with no
     * activity field, so unbind can detach the listener.
     */
    private View rbWxpayView;
    private View rbAlipayView;
    private View layoutNetWorkView;
    private View layoutOrderAddressView;
    private View layoutDiscountView;
    private View tvOrderPayView;

    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // With no root given, the activity window's decor view is used, so any view in the
        // activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an IllegalStateException naming the quoted field if
        // the id is missing from the layout or the view is not the expected class, so binding
        // stops at the first bad view.
        target.tv_address_empty = Utils.findRequiredViewAsType(source, R.id.tv_address_empty, "field 'tv_address_empty'", TextView.class);
        target.layout_address_detail = Utils.findRequiredViewAsType(source, R.id.layout_address_detail, "field 'layout_address_detail'", RelativeLayout.class);
        target.tvOrderNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_order_name_phone, "field 'tvOrderNamePhone'", TextView.class);
        target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
        target.tvOrderCompany = Utils.findRequiredViewAsType(source, R.id.tv_order_company_name, "field 'tvOrderCompany'", TextView.class);
        target.ivOrderGoods = Utils.findRequiredViewAsType(source, R.id.iv_order_goods, "field 'ivOrderGoods'", ImageView.class);
        target.tvOrderGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_name, "field 'tvOrderGoodsName'", TextView.class);
        target.tvOrderGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_price, "field 'tvOrderGoodsPrice'", TextView.class);
        target.tvOrderGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_number, "field 'tvOrderGoodsNumber'", TextView.class);
        target.tvOrderIntegral = Utils.findRequiredViewAsType(source, R.id.tv_order_integral, "field 'tvOrderIntegral'", TextView.class);
        target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
        target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", EditText.class);
        target.tvOrderAll = Utils.findRequiredViewAsType(source, R.id.tv_order_all, "field 'tvOrderAll'", TextView.class);
        target.tvOrderIntegralMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_integral_money, "field 'tvOrderIntegralMoney'", TextView.class);
        // Each clickable field follows the same steps: find the raw view, cast it into the
        // activity field, keep the raw reference for unbind, then attach the listener.
        view = Utils.findRequiredView(source, R.id.rb_wxpay, "field 'rb_wxpay' and method 'onClick'");
        target.rb_wxpay = Utils.castView(view, R.id.rb_wxpay, "field 'rb_wxpay'", RadioButton.class);
        rbWxpayView = view;
        // The debouncing listener collapses rapid repeat clicks before forwarding to
        // target.onClick, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rb_alipay' and method 'onClick'");
        target.rb_alipay = Utils.castView(view, R.id.rb_alipay, "field 'rb_alipay'", RadioButton.class);
        rbAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_net_work, "field 'layoutNetWork' and method 'onClick'");
        target.layoutNetWork = Utils.castView(view, R.id.layout_net_work, "field 'layoutNetWork'", RelativeLayout.class);
        layoutNetWorkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNetWorkInfo = Utils.findRequiredViewAsType(source, R.id.tv_network_info, "field 'tvNetWorkInfo'", TextView.class);
        target.ivNetWorkNext = Utils.findRequiredViewAsType(source, R.id.iv_network_next, "field 'ivNetWorkNext'", ImageView.class);
        // The address, discount and pay views are bound for clicks only, so the activity has no
        // field for them and only this class holds them.
        view = Utils.findRequiredView(source, R.id.layout_order_address, "method 'onClick'");
        layoutOrderAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_discount, "method 'onClick'");
        layoutDiscountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_pay, "method 'onClick'");
        tvOrderPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // Reading and nulling target first makes a second unbind fail fast instead of touching
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields lets the activity drop its view references after unbind; using
        // them afterwards gives null.
        target.tv_address_empty = null;
        target.layout_address_detail = null;
        target.tvOrderNamePhone = null;
        target.tvOrderAddress = null;
        target.tvOrderCompany = null;
        target.ivOrderGoods = null;
        target.tvOrderGoodsName = null;
        target.tvOrderGoodsPrice = null;
        target.tvOrderGoodsNumber = null;
        target.tvOrderIntegral = null;
        target.tvOrderRemark = null;
        target.etOrderRemark = null;
        target.tvOrderAll = null;
        target.tvOrderIntegralMoney = null;
        target.rb_wxpay = null;
        target.rb_alipay = null;
        target.layoutNetWork = null;
        target.tvNetWorkInfo = null;
        target.ivNetWorkNext = null;

        // The anonymous listeners capture the activity, so detaching them removes the views'
        // references back to it before the saved views are released.
        rbWxpayView.setOnClickListener(null);
        rbWxpayView = null;
        rbAlipayView.setOnClickListener(null);
        rbAlipayView = null;
        layoutNetWorkView.setOnClickListener(null);
        layoutNetWorkView = null;
        layoutOrderAddressView.setOnClickListener(null);
        layoutOrderAddressView = null;
        layoutDiscountView.setOnClickListener(null);
        layoutDiscountView = null;
        tvOrderPayView.setOnClickListener(null);
        tvOrderPayView = null;
    }
}

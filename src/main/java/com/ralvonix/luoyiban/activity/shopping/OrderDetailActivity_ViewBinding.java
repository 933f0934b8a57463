/*
 * Connects an OrderDetailActivity to its layout. The constructor looks up every order view inside
 * the given root view and stores each in the activity's field of the same role. Two of the views,
 * the shop name and the express link, are both stored and given a listener that forwards taps to
 * the activity's single onClick. unbind nulls every field and removes both listeners. A second
 * unbind throws, because target is already null.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

/**
 * Binds OrderDetailActivity's order views and sends taps on the shop name and on the express link
 * to its onClick.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is caught.
     */
    private OrderDetailActivity target;

    /**
     * The two clickable views, kept so unbind can take their listeners off again.
     */
    private View viewTvOrderBusinessName;
    private View viewTvLookExpress;

    /**
     * Uses the window's decor view as root, so setContentView must have run first.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target is final so the anonymous listeners can call its onClick.
     */
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type. The message names
        // the field, e.g. a non-RelativeLayout here fails as 'layoutOrderAddress'.
        target.layoutOrderAddress = Utils.findRequiredViewAsType(source, R.id.layout_order_address, "field 'layoutOrderAddress'", RelativeLayout.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
        target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
        // Looked up as a plain View first because the same view also gets a listener. castView
        // then checks its type separately, so a type mismatch is reported against the field.
        view = Utils.findRequiredView(source, R.id.tv_order_business_name, "field 'tvOrderBusinessName' and method 'onClick'");
        target.tvOrderBusinessName = Utils.castView(view, R.id.tv_order_business_name, "field 'tvOrderBusinessName'", TextView.class);
        // Kept apart from the target field because unbind nulls that field before it removes the
        // listener.
        viewTvOrderBusinessName = view;
        // The debouncing listener drops a tap that comes too soon after another, so a double tap
        // does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining lookups only fill fields; the activity fills and shows or hides them.
        target.ivOrderBusinessLogo = Utils.findRequiredViewAsType(source, R.id.iv_order_business_logo, "field 'ivOrderBusinessLogo'", ImageView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.ivOrderGoodsLogo = Utils.findRequiredViewAsType(source, R.id.iv_order_goods_logo, "field 'ivOrderGoodsLogo'", ImageView.class);
        target.tvOrderGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_name, "field 'tvOrderGoodsName'", TextView.class);
        target.tvOrderGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_price, "field 'tvOrderGoodsPrice'", TextView.class);
        target.tvOrderGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_number, "field 'tvOrderGoodsNumber'", TextView.class);
        target.tvOrderSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_serial_number, "field 'tvOrderSerialNumber'", TextView.class);
        // Bound the same way as the shop name: one view serves both as a field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.tv_look_express, "field 'look_express' and method 'onClick'");
        target.look_express = Utils.castView(view, R.id.tv_look_express, "field 'look_express'", TextView.class);
        viewTvLookExpress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Title and value of the express number and express company are separate views.
        target.tvOrderExpressNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_express_num_title, "field 'tvOrderExpressNumberTitle'", TextView.class);
        target.tvOrderExpressNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_express_number, "field 'tvOrderExpressNumber'", TextView.class);
        target.tvOrderExpressCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_express_company_title, "field 'tvOrderExpressCompanyTitle'", TextView.class);
        target.tvOrderExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_order_express_company, "field 'tvOrderExpressCompany'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
        target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
        target.tvOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_order_discount, "field 'tvOrderDiscount'", TextView.class);
        target.tvOrderReally = Utils.findRequiredViewAsType(source, R.id.tv_order_really, "field 'tvOrderReally'", TextView.class);
        target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
        // The extract-code block is a LinearLayout; its type must match the layout.
        target.layoutExtractCode = Utils.findRequiredViewAsType(source, R.id.layout_extract_code, "field 'layoutExtractCode'", LinearLayout.class);
        target.tvOrderExtractCode = Utils.findRequiredViewAsType(source, R.id.tv_order_extract_code, "field 'tvOrderExtractCode'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released.
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected while the activity object is still
        // referenced.
        target.layoutOrderAddress = null;
        target.tvOrderName = null;
        target.tvOrderAddress = null;
        target.tvOrderBusinessName = null;
        target.ivOrderBusinessLogo = null;
        target.tvOrderState = null;
        target.ivOrderGoodsLogo = null;
        target.tvOrderGoodsName = null;
        target.tvOrderGoodsPrice = null;
        target.tvOrderGoodsNumber = null;
        target.tvOrderSerialNumber = null;
        target.look_express = null;
        target.tvOrderExpressNumberTitle = null;
        target.tvOrderExpressNumber = null;
        target.tvOrderExpressCompanyTitle = null;
        target.tvOrderExpressCompany = null;
        target.tvOrderTime = null;
        target.tvOrderPayType = null;
        target.tvOrderTotal = null;
        target.tvOrderDiscount = null;
        target.tvOrderReally = null;
        target.tvOrderRemark = null;
        target.layoutExtractCode = null;
        target.tvOrderExtractCode = null;

        // Removing the listeners drops their hidden reference to the activity.
        viewTvOrderBusinessName.setOnClickListener(null);
        viewTvOrderBusinessName = null;
        viewTvLookExpress.setOnClickListener(null);
        viewTvLookExpress = null;
    }
}

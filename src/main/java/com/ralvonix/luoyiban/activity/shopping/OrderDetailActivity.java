/*
 * Shows the details of one shop order that arrives as a Serializable intent extra. All views are
 * filled once in initData from that bean, with no network request. The delivery type decides how
 * the shared express rows are labelled and filled, and whether the "look express" link is visible.
 * Clicking the shop name opens that company's shop, and clicking the express link opens
 * ExpressActivity with the order's number.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.model.OrderListBean;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.utils.UIUtils;

public class OrderDetailActivity extends BaseTitleBarActivity {

    private static final String TAG = OrderDetailActivity.class.getSimpleName();
    @BindView(R.id.layout_order_address)
    RelativeLayout layoutOrderAddress;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_order_business_name)
    TextView tvOrderBusinessName;
    @BindView(R.id.iv_order_business_logo)
    ImageView ivOrderBusinessLogo;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.iv_order_goods_logo)
    ImageView ivOrderGoodsLogo;
    @BindView(R.id.tv_order_goods_name)
    TextView tvOrderGoodsName;
    @BindView(R.id.tv_order_goods_price)
    TextView tvOrderGoodsPrice;
    @BindView(R.id.tv_order_goods_number)
    TextView tvOrderGoodsNumber;
    @BindView(R.id.tv_order_serial_number)
    TextView tvOrderSerialNumber;
    @BindView(R.id.tv_look_express)
    TextView look_express;
    @BindView(R.id.tv_order_express_num_title)
    TextView tvOrderExpressNumberTitle;
    @BindView(R.id.tv_order_express_number)
    TextView tvOrderExpressNumber;
    @BindView(R.id.tv_order_express_company_title)
    TextView tvOrderExpressCompanyTitle;
    @BindView(R.id.tv_order_express_company)
    TextView tvOrderExpressCompany;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_order_total)
    TextView tvOrderTotal;
    @BindView(R.id.tv_order_discount)
    TextView tvOrderDiscount;
    @BindView(R.id.tv_order_really)
    TextView tvOrderReally;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;

    @BindView(R.id.layout_extract_code)
    LinearLayout layoutExtractCode;
    @BindView(R.id.tv_order_extract_code)
    TextView tvOrderExtractCode;
    /**
     * Replaced in initData by the intent extra, which may be null; onClick reads this same bean
     * for the company id and order number.
     */
    private OrderListBean.DataBean.ShopOrderBean.ListBean orderBean = new OrderListBean.DataBean.ShopOrderBean.ListBean();

    /**
     * Holds the comma-separated cover paths; it stays null when the order has no cover, and the
     * logo URL check relies on that.
     */
    private String[] logoPhoto;
    private Context context;

    /**
     * The bean is passed under the "orderDetail" key, the same key initData reads, so its class
     * must stay Serializable.
     */
    public static void goOrderDetailActivity(Context context, OrderListBean.DataBean.ShopOrderBean.ListBean bean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderDetail", bean);
        context.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.shopping_order_detail);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        context = this;
    }

    @Override
    protected void initData() {
        // If the extra is missing, nothing below is filled and the views keep their layout text,
        // but the page is still switched to its success state.
        orderBean = (OrderListBean.DataBean.ShopOrderBean.ListBean) getIntent().getSerializableExtra("orderDetail");
        Log.d(TAG, String.valueOf(orderBean));
        if (orderBean != null) {
            // The address block is hidden only when name, phone and address are all null; if any
            // one is present, the block is shown.
            if (orderBean.getUserName() == null && orderBean.getPhone() == null && orderBean.getAddress() == null) {
                layoutOrderAddress.setVisibility(View.GONE);
            } else {
                tvOrderName.setText(orderBean.getUserName() + "  " + orderBean.getPhone());
                tvOrderAddress.setText(orderBean.getAddress());
            }
            tvOrderBusinessName.setText(orderBean.getCompanyName());
            // Only statuses "S" and "F" have labels; any other status leaves the state view with
            // its layout text.
            if (orderBean.getOrderStatus().equals("S")) {
                tvOrderState.setText("买家已付款");
            } else if (orderBean.getOrderStatus().equals("F")) {
                tvOrderState.setText("卖家已发货");
            }
            String logo = orderBean.getCover();
            if (!TextUtils.isEmpty(logo)) {
                // For example, the cover "a.jpg,b.jpg" splits into two paths, and only "a.jpg" is
                // used, as root URL + "/a.jpg".
                logoPhoto = logo.split(",");
            }
            // without a cover the placeholder is shown
            String logoUrl = logoPhoto != null ? HttpUrl.getRootUrl() + "/" + logoPhoto[0] : null;
            // Rounds the image corners with a 10-pixel radius.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(context)
                    .load(logoUrl).centerCrop()
                    .placeholder(R.mipmap.default_order)
                    .apply(options)
                    .into(ivOrderGoodsLogo);
            tvOrderGoodsName.setText(orderBean.getProductTitle());
            // stripTrailingZeros with toPlainString trims zeros without scientific notation, so
            // 12.50 shows as "12.5" and 100.00 as "100" rather than "1E+2".
            tvOrderGoodsPrice.setText(orderBean.getPrice().stripTrailingZeros().toPlainString());
            tvOrderGoodsNumber.setText("x" + orderBean.getNum());
            tvOrderSerialNumber.setText(orderBean.getOrderNumber());
            if (!TextUtils.isEmpty(orderBean.getDeliverType()) || orderBean.getDeliverType() != null) {
                if (orderBean.getDeliverType().equals("express")) {
                    look_express.setVisibility(View.VISIBLE);
                    tvOrderExpressNumberTitle.setText("快递单号");
                    // String.valueOf turns a null field into the text "null", so the pair of
                    // checks treats both empty and null numbers as absent and clears the view.
                    if (!TextUtils.isEmpty(String.valueOf(orderBean.getExpressNumber())) && !String.valueOf(orderBean.getExpressNumber()).equals("null")) {
                        tvOrderExpressNumber.setText(String.valueOf(orderBean.getExpressNumber()));
                    } else {
                        tvOrderExpressNumber.setText("");
                    }
                    if (!TextUtils.isEmpty(String.valueOf(orderBean.getExpressCompany())) && !String.valueOf(orderBean.getExpressCompany()).equals("null")) {
                        tvOrderExpressCompany.setText(String.valueOf(orderBean.getExpressCompany()));
                    } else {
                        tvOrderExpressCompany.setText("");
                    }
                } else if (orderBean.getDeliverType().equals("extract")) {
                    look_express.setVisibility(View.GONE);
                    tvOrderExpressNumberTitle.setText("自提地址");
                    if (!TextUtils.isEmpty(String.valueOf(orderBean.getExtractAddress())) && !String.valueOf(orderBean.getExtractAddress()).equals("null")) {
                        tvOrderExpressNumber.setText(String.valueOf(orderBean.getExtractAddress()));
                    }
                    tvOrderExpressCompany.setText("自提");
                }
            }else{
                // With no delivery type, the link is hidden but any express number and company on
                // the order are still shown.
                look_express.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(String.valueOf(orderBean.getExpressNumber())) && !String.valueOf(orderBean.getExpressNumber()).equals("null")) {
                    tvOrderExpressNumber.setText(String.valueOf(orderBean.getExpressNumber()));
                } else {
                    tvOrderExpressNumber.setText("");
                }
                if (!TextUtils.isEmpty(String.valueOf(orderBean.getExpressCompany())) && !String.valueOf(orderBean.getExpressCompany()).equals("null")) {
                    tvOrderExpressCompany.setText(String.valueOf(orderBean.getExpressCompany()));
                } else {
                    tvOrderExpressCompany.setText("");
                }
            }
            tvOrderTime.setText(orderBean.getCreateTime());
            // Any pay type other than "weChatPay", including an unknown one, is shown with the
            // Alipay label.
            if (orderBean.getPayType().equals("weChatPay")) {
                tvOrderPayType.setText("微信支付");
            } else {
                tvOrderPayType.setText("支付宝支付");
            }
            tvOrderTotal.setText("¥" + orderBean.getTotalPrice().stripTrailingZeros().toPlainString());
            // A discount is shown only when its printed form is non-empty, not "null" and not
            // exactly "0"; otherwise the no-discount label is shown.
            if (!TextUtils.isEmpty(String.valueOf(orderBean.getRelievePrice())) && !String.valueOf(orderBean.getRelievePrice()).equals("null") && !String.valueOf(orderBean.getRelievePrice()).equals("0")) {
                tvOrderDiscount.setText("¥" + String.valueOf(orderBean.getRelievePrice()));
            } else {
                tvOrderDiscount.setText("无优惠");
            }
            tvOrderReally.setText("¥" + orderBean.getPaidPrice().stripTrailingZeros().toPlainString());
            if (TextUtils.isEmpty(orderBean.getRemarks())) {
                tvOrderRemark.setText("");
            } else {
                tvOrderRemark.setText(orderBean.getRemarks());
            }
            // The extract-code row appears only when the order carries a non-empty code.
            if (TextUtils.isEmpty(orderBean.getExtractCode())) {
                layoutExtractCode.setVisibility(View.GONE);
            } else {
                layoutExtractCode.setVisibility(View.VISIBLE);
                tvOrderExtractCode.setText(orderBean.getExtractCode());
            }
        }
        mBaseLoadService.showSuccess();
    }

    /**
     * Nothing is refetched here, because the page is built from the intent extra.
     */
    @Override
    protected void onNetReload() {
    }

    /**
     * The shop-name click opens the company's shop by its id, and the express click opens tracking
     * by this order's number, which ExpressActivity sends as its request key.
     */
    @OnClick({R.id.tv_order_business_name, R.id.tv_look_express})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_business_name:
                CompanyShoppingActivity.goCompanyShoppingActivity(context, orderBean.getCompanyId());
                break;
            case R.id.tv_look_express:
                ExpressActivity.goExpressActivity(context, orderBean.getOrderNumber());
                break;
        }
    }

}

/*
 * Binds an order row: shop name, a payment or shipping state, the first cover image loaded from
 * the server root, the product title and the paid price.
 */
package com.ralvonix.luoyiban.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.OrderListBean;
import com.ralvonix.luoyiban.net.HttpUrl;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean.ShopOrderBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Scratch array rewritten on every bind, so it only holds the current row's cover list.
     */
    private String[] logoPhoto;

    public OrderListAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean.DataBean.ShopOrderBean.ListBean listBean) {
        holder.setText(R.id.tv_order_business_name, listBean.getCompanyName());
        // Status "S" shows buyer paid and "F" shows seller shipped; no other status sets this
        // text.
        if (listBean.getOrderStatus().equals("S")) {
            holder.setText(R.id.tv_order_state, "买家已付款");
        } else if (listBean.getOrderStatus().equals("F")) {
            holder.setText(R.id.tv_order_state, "卖家已发货");
        }
        String singleCover = listBean.getCover();
        if (!TextUtils.isEmpty(singleCover)) {
            // Covers are comma-separated, and only the first is shown, e.g. "a.jpg,b.jpg" loads
            // root + "/a.jpg".
            logoPhoto = singleCover.split(",");
        } else {
            logoPhoto = null;
        }
        //订单商品logo
        ImageView imageView = holder.getView(R.id.iv_order_goods_logo);
        //无封面时显示占位图
        String imageUrl = logoPhoto == null ? null : HttpUrl.getRootUrl() + "/" + logoPhoto[0];
        //圆角
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(10));
        // A null URL leaves Glide showing the default_order placeholder.
        Glide.with(getContext()).load(imageUrl)
                .centerCrop()
                .placeholder(R.mipmap.default_order)
                .apply(options)
                .into(imageView);
        holder.setText(R.id.tv_order_goods_name, listBean.getProductTitle());
        // Drops trailing zeros without scientific notation, e.g. 12.50 becomes "12.5" and 100.00
        // becomes "100".
        String price = listBean.getPaidPrice().stripTrailingZeros().toPlainString();
        holder.setText(R.id.tv_order_goods_price, price);


    }
}

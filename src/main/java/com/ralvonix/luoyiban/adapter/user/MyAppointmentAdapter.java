/*
 * Binds each group-order entry to an item_appintment row showing shop name, cover image, goods
 * name, quantity, formatted order time, use period and price.
 */
package com.ralvonix.luoyiban.adapter.user;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.user.MyAppointmentBean;

public class MyAppointmentAdapter extends BaseQuickAdapter<MyAppointmentBean.DataBean.UserGroupListBean, BaseViewHolder> {

    public MyAppointmentAdapter() {
        super(R.layout.item_appintment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAppointmentBean.DataBean.UserGroupListBean item) {
        helper.setText(R.id.tv_group_order_shop_name, item.getShopName());
        ImageView ivLogo = helper.getView(R.id.iv_group_order_goods_logo);

        Glide.with(getContext())
                .load(item.getCover())
                .centerCrop()
                .placeholder(R.mipmap.default_order)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(ivLogo);
        helper.setText(R.id.tv_group_order_goods_name, item.getCommName());
        helper.setText(R.id.tv_group_order_goods_num, "数量：" + item.getNum());
        // Keeps the first 16 characters and rewrites them, so yyyy-MM-ddTHH:mm:ss becomes
        // yyyy.MM.dd HH:mm; a shorter string throws.
        helper.setText(R.id.tv_group_order_goods_time, "下单时间：" + item.getCreateTime()
                .substring(0, 16).replace("T", " ").replace("-", "."));
        helper.setText(R.id.tv_group_order_goods_end_time, "使用期限：" + item.getUseTime());
        // The price shows without a currency sign and with trailing zeros removed.
        helper.setText(R.id.tv_group_order_goods_price, item.getPrice().stripTrailingZeros().toPlainString());
    }
}

/*
 * Shows each string as a product-detail image, treating it as a path under the root URL, so
 * "x.jpg" loads from root + "/x.jpg".
 */
package com.ralvonix.luoyiban.adapter.shopping;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.net.HttpUrl;

public class ProductDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductDetailAdapter() {
        super(R.layout.item_product_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_product_detail);
        Glide.with(getContext())
                .load(HttpUrl.getRootUrl() + "/" + item)
                .fitCenter()
                .into(imageView);
    }
}

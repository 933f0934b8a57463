/*
 * Binds each SearchBean to a row with a rounded, center-cropped icon and its menu name;
 * LoadMoreModule enables the base adapter's paging support.
 */
package com.ralvonix.luoyiban.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.SearchBean;

/**
 * 搜索首页adapter
 */
public class HomeSearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> implements LoadMoreModule {
    public HomeSearchAdapter() {
        super(R.layout.item_searh);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchBean searchBean) {
        ImageView imageView = holder.getView(R.id.iv_left);
        // A RoundedCorners(10) transform rounds the icon's corners; it is applied after
        // centerCrop.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(10));
        Glide.with(getContext()).load(searchBean.getIcon())
                .centerCrop()
                .apply(options)
                .into(imageView);
        holder.setText(R.id.tv_desc, searchBean.getMenuName());
    }
}

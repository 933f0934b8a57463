/*
 * Binds a ShopBean to a goods search row: the first cover image from the server root, the title, a
 * price whose currency sign is drawn smaller, an optional free-postage note and the company name.
 */
package com.ralvonix.luoyiban.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.ShopBean;
import com.ralvonix.luoyiban.net.HttpUrl;

/**
 * 商家的商品item适配器
 */
public class ShopSearchGoodsAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Scratch array rewritten on each bind, holding only the current item's covers.
     */
    private String[] logoPhoto;

    public ShopSearchGoodsAdapter() {
        super(R.layout.item_search_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopBean shopBean) {
        String singleCover = shopBean.getCover();
        if (!TextUtils.isEmpty(singleCover)) {
            // Only the first comma-separated cover is used; an empty cover leaves the array null,
            // so the default_goods placeholder shows.
            logoPhoto = singleCover.split(",");
        } else {
            logoPhoto = null;
        }
        //商品logo
        ImageView imageView = holder.getView(R.id.iv_goods_logo);
        //无封面时显示占位图
        String imageUrl = logoPhoto == null ? null : HttpUrl.getRootUrl() + "/" + logoPhoto[0];
        //圆角
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(10));
        Glide.with(getContext()).load(imageUrl)
                .placeholder(R.mipmap.default_goods)
                .apply(options)
                .into(imageView);
        holder.setText(R.id.tv_goods_name, shopBean.getTitle());

        // The price loses trailing zeros before the yen sign is added, e.g. 12.50 becomes "¥12.5".
        String price = "¥" + shopBean.getPrice().stripTrailingZeros().toPlainString();
        SpannableString ss = new SpannableString(price);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(12, true);

        // Span range 0 to 1 covers only the "¥" character, which is drawn at 12dp while the digits
        // keep the view's text size.
        ss.setSpan(span1, 0, 1, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);


        holder.setText(R.id.tv_goods_price, ss);
        String isPost = shopBean.getPostage();
        // Postage arrives as text: null, empty or the word "null" hides the note.
        if (isPost == null || TextUtils.isEmpty(isPost) || isPost.equals("null")) {
            holder.getView(R.id.tv_goods_state).setVisibility(View.GONE);
        } else {
            // "true" shows a free-postage note using fullPrice as the spending threshold, and
            // "false" hides it.
            if (isPost.equals("true")) {
                holder.getView(R.id.tv_goods_state).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_goods_state, "满" + shopBean.getFullPrice() + "包邮");
            } else if (isPost.equals("false")) {
                holder.getView(R.id.tv_goods_state).setVisibility(View.GONE);
            }
        }
        holder.setText(R.id.tv_goods_search_company_name,shopBean.getCompanyName());


    }
}

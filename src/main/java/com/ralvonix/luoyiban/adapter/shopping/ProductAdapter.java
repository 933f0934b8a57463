/*
 * Binds each product to an item_goods card showing its first cover image, its title and a price
 * whose currency sign is drawn smaller. Implementing LoadMoreModule turns on the base adapter's
 * load-more support for paged lists.
 */
package com.ralvonix.luoyiban.adapter.shopping;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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

public class ProductAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Cover paths of the row being bound; null when its cover is empty, so the placeholder shows.
     */
    private String[] logoPhoto;

    public ProductAdapter() {
        super(R.layout.item_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        ImageView ivLogo = helper.getView(R.id.iv_goods_logo);
        String cover = item.getCover();
        // A cover such as "a.jpg,b.jpg" splits into two paths, and only "a.jpg" is shown, loaded
        // from the root URL plus "/a.jpg"; an empty or null cover hands Glide a null model.
        logoPhoto = TextUtils.isEmpty(cover) ? null : cover.split(",");
        Glide.with(getContext())
                .load(logoPhoto == null ? null : HttpUrl.getRootUrl() + "/" + logoPhoto[0])
                .centerCrop()
                .placeholder(R.mipmap.default_goods)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(ivLogo);
        helper.setText(R.id.tv_goods_name, item.getTitle());

        // stripTrailingZeros and then toPlainString turn 12.50 into "12.5" and 100.00 into "100"
        // rather than "1E+2"; a null price throws here.
        String price = "\u00A5 " + item.getPrice().stripTrailingZeros().toPlainString();
        SpannableString spannableString = new SpannableString(price);
        // Only index 0 to 1, the yen sign, is drawn at 12dp; the true flag means the size is in
        // density-independent pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1
                , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_goods_price, spannableString);
    }
}

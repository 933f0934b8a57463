/*
 * Binds shop products into item_product rows for a list that can load more pages. The first
 * comma-separated cover path becomes the Glide image URL. The price is shown with a yen sign drawn
 * at a smaller size, and the postage value decides whether a free-shipping threshold label
 * appears.
 */
package com.ralvonix.luoyiban.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.ShopBean;
import com.ralvonix.luoyiban.net.HttpUrl;

public class GoodsAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Holds the split cover paths of the row being bound. It is overwritten on each bind and read
     * only within that bind.
     */
    private String[] logoPhoto;

    public GoodsAdapter() {
        super(R.layout.item_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        String cover = item.getCover();
        if (!TextUtils.isEmpty(cover)) {
            // Only the first path is used, so a cover "a.jpg,b.jpg" loads root + "/a.jpg".
            logoPhoto = cover.split(",");
        } else {
            logoPhoto = null;
        }

        ImageView mImageView = helper.getView(R.id.iv_product_logo);
        // without a cover only the placeholder is shown
        String logoUrl = logoPhoto == null ? null : HttpUrl.getRootUrl() + "/" + logoPhoto[0];
        Glide.with(getContext()).load(logoUrl).centerCrop().placeholder(R.color.app_color_white_transparent).into(mImageView);
        helper.setText(R.id.tv_product_name, item.getTitle());

        // stripTrailingZeros followed by toPlainString drops trailing decimal zeros without
        // scientific notation: 12.50 becomes "¥12.5" and 100.00 becomes "¥100". The price must be
        // non-null.
        String price = "\u00A5" + item.getPrice().stripTrailingZeros().toPlainString();
        SpannableString spPrice = new SpannableString(price);
        // The span covers only index 0, the yen sign, and sets it to 12 dip, because the true
        // argument makes the size density-independent.
        spPrice.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_product_price, spPrice);

        String postage = item.getPostage();
        // Postage is text. Empty, null or the literal "null" hides the label, "true" shows it (for
        // example, a full price of 99 gives "满99包邮"), and "false" hides it. Any other value leaves
        // the visibility as it was.
        if (TextUtils.isEmpty(postage) || postage.equals("null")) {
            helper.getView(R.id.tv_product_state).setVisibility(View.GONE);
        } else if (postage.equals("true")) {
            helper.getView(R.id.tv_product_state).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_product_state, "满" + item.getFullPrice() + "包邮");
        } else if (postage.equals("false")) {
            helper.getView(R.id.tv_product_state).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_product_company_name, item.getCompanyName());
    }
}

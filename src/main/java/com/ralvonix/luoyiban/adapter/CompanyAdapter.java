/*
 * Binds company list entries into item_company rows for a list that can load more pages. Each row
 * loads the logo with Glide from the root URL joined to the stored logo path. The image is
 * center-cropped with 10-pixel rounded corners and a default placeholder, and the row then shows
 * the company name and description.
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
import com.ralvonix.luoyiban.model.CompanyListInfoBean;
import com.ralvonix.luoyiban.net.HttpUrl;

public class CompanyAdapter extends BaseQuickAdapter<CompanyListInfoBean.DataBean.CompanyListBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public CompanyAdapter() {
        super(R.layout.item_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyListInfoBean.DataBean.CompanyListBean.ListBean item) {
        ImageView mImageView = helper.getView(R.id.iv_company_logo);
        // The logo path is joined to HttpUrl.getRootUrl() with a "/", so a path "p/a.png" becomes
        // root + "/p/a.png". The placeholder shows until the load finishes.
        Glide.with(getContext()).load(HttpUrl.getRootUrl() + "/" + item.getCompanyLogo()).centerCrop().placeholder(R.mipmap.default_company)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(mImageView);
        helper.setText(R.id.tv_company_name, item.getCompanyName());
        // String.valueOf turns a null description into the text "null" instead of passing null to
        // setText.
        helper.setText(R.id.tv_company_slogan, String.valueOf(item.getCompanyDesc()));
    }
}

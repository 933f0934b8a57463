/*
 * Feeds a banner carousel from a list of image path strings. onCreateHolder builds one full-size
 * ImageView per page, and onBindView loads the path, joined to the server root URL, into that view
 * through Glide.
 */
package com.ralvonix.luoyiban.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerExampleAdapter extends BannerAdapter<String, BannerExampleAdapter.BannerViewHolder> {

    public BannerExampleAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public BannerExampleAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                             ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER keeps the whole image and its aspect ratio, leaving empty bands when the
        // image and page shapes differ.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new BannerExampleAdapter.BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerExampleAdapter.BannerViewHolder holder, String data, int position, int size) {
        // The data string is treated as a relative path: "img/a.png" loads from the root URL plus
        // "/img/a.png". The default goods picture shows until the image arrives.
        Glide.with(UIUtils.getContext()).load(HttpUrl.getRootUrl() + "/" + data)
                .fitCenter()
                .placeholder(R.mipmap.default_goods)
                .into(holder.imageView);
    }

    /**
     * Holds the single ImageView so bind can reach it without a view lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}

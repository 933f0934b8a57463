/*
 * Binds one navigation menu entry into a transformerslayout grid cell. initView caches the icon
 * and label views from the item layout, and onBind fills them with the entry's menu name and icon
 * image.
 */
package com.ralvonix.luoyiban.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.home.NavigationBean;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

public class HomeNavigationAdapter extends Holder<NavigationBean> {
    private ImageView icon;
    private TextView text;

    public HomeNavigationAdapter(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        icon = itemView.findViewById(R.id.iv_menu_icon);
        text = itemView.findViewById(R.id.tv_menu_name);
    }

    @Override
    public void onBind(Context context, List<NavigationBean> data, NavigationBean item, int position) {
        // A null entry returns before touching the views, so the cell keeps whatever text and icon
        // it showed before.
        if (item == null) {
            return;
        }

        text.setText(item.getMenuName());
        // The icon is decoded as a bitmap and scaled to fit the cell. With DiskCacheStrategy.ALL
        // it is cached on disk in both source and transformed form.
        Glide.with(context)
                .asBitmap()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(item.getIcon())
                .into(icon);
    }
}

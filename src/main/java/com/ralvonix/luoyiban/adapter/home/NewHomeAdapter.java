/*
 * Fills a sectioned home list in which each HomeSection is either a coloured title header or a
 * content row. The constructor's layout id is used for headers, while content rows use
 * item_home_content. Both binders read the menu name, icon and description from the section's
 * HomePageList.
 */
package com.ralvonix.luoyiban.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.home.HomeSection;

import java.util.List;

public class NewHomeAdapter extends BaseSectionQuickAdapter<HomeSection, BaseViewHolder> {

    public NewHomeAdapter(int layoutResId, List<HomeSection> data) {
        super(layoutResId, data);
        // Section rows need a second layout besides the one passed to the constructor. Content
        // rows are inflated from item_home_content, while headers use layoutResId.
        setNormalLayout(R.layout.item_home_content);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, HomeSection item) {
        TextView textView = helper.getView(R.id.tv_home_title);

        // The title colour comes from the first keyword found in the menu name, checked in this
        // order. A name that contains both 社保 and 公积金 is therefore blue, not red.
        if (item.getHomePageList().getMenuName().contains("社保")) {
            textView.setTextColor(getContext().getResources().getColor(R.color.text_blue_4C));
        } else if (item.getHomePageList().getMenuName().contains("公积金")) {
            textView.setTextColor(getContext().getResources().getColor(R.color.text_red_FF));
        } else if (item.getHomePageList().getMenuName().contains("公安")) {
            textView.setTextColor(getContext().getResources().getColor(R.color.text_yellow_FF));
        }else if (item.getHomePageList().getMenuName().contains("商城")){
            textView.setTextColor(getContext().getResources().getColor(R.color.text_purple_95));
        } else {
            // Titles that match no keyword are set to the default colour explicitly. Without this
            // step, a recycled header view would keep a colour from an earlier title.
            textView.setTextColor(getContext().getResources().getColor(R.color.text_333));
        }

        helper.setText(R.id.tv_home_title, item.getHomePageList().getMenuName());
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSection item) {
        ImageView imageView = helper.getView(R.id.iv_home_icon);
        // A content row shows the entry's icon, name and description. The icon is loaded with
        // Glide and no placeholder.
        Glide.with(getContext()).load(item.getHomePageList().getIcon()).into(imageView);
        helper.setText(R.id.tv_home_name, item.getHomePageList().getMenuName());
        helper.setText(R.id.tv_home_desc, item.getHomePageList().getMenuDesc());
    }

}

/*
 * Binds each social-service menu entry to a list row. Glide loads the entry's icon into the left
 * image. The menu name goes into the description text and is cut to eight characters plus an
 * ellipsis when it is long.
 */
package com.ralvonix.luoyiban.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.SocialBean;

public class UserServiceAdapter extends BaseQuickAdapter<SocialBean.DataBean.MenuInfosBean, BaseViewHolder> {

    public UserServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialBean.DataBean.MenuInfosBean item) {
        Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_left));
        // Names shorter than eight characters show whole. At eight or more, the first eight are
        // kept and "…" is added, so an exactly eight-character name shows in full with the
        // ellipsis after it. A null name throws here.
        if (item.getMenuName().length() < 8){
            helper.setText(R.id.tv_desc,item.getMenuName());
        }else {
            helper.setText(R.id.tv_desc,item.getMenuName().substring(0,8)+"…");
        }

    }
}

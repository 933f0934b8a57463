/*
 * Binds a PermissionBean to a row showing its image via Glide, its title and its content.
 */
package com.ralvonix.luoyiban.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.PermissionBean;

/**
 * 这里编写卖家入驻主页，条约列表适配器
 */
public class PermissionAdapter extends BaseQuickAdapter<PermissionBean, BaseViewHolder> {

    public PermissionAdapter() {
        super(R.layout.item_permission);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, PermissionBean permissionBean) {
        ImageView ivLogo = baseViewHolder.getView(R.id.iv_permission_logo);
        // The image is loaded as given, with no placeholder or transform.
        Glide.with(getContext()).load(permissionBean.getImage()).into(ivLogo);
        baseViewHolder.setText(R.id.tv_permission_title, permissionBean.getTitle());
        baseViewHolder.setText(R.id.tv_permission_content, permissionBean.getContent());
    }
}

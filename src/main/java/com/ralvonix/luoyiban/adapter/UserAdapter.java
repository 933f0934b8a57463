/*
 * Builds the user center list from UserMultipleEntity items of two view types: type 1 rows show
 * text and an icon, and type 2 rows are plain separators.
 */
package com.ralvonix.luoyiban.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.UserMultipleEntity;

import java.util.List;

/**
 * 我的中心界面适配器
 */
public class UserAdapter extends BaseMultiItemQuickAdapter<UserMultipleEntity, BaseViewHolder> {


    public UserAdapter(List<UserMultipleEntity> data) {
        // The list passed in becomes the adapter's data, and each item's type picks the layout
        // registered below.
        super(data);
        // 1: 信息条目, 2: 分隔条目
        addItemType(1, R.layout.item_user_info);
        addItemType(2,
                R.layout.item_user_decoration);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMultipleEntity item) {

        // Only type 1 needs binding; separator rows show their layout as is.
        switch (helper.getItemViewType()) {
            case 1:
                // Debug logs record each row's position with its content and icon source.
                Log.d("UserFragment", "内容======" + helper.getLayoutPosition() + item.getContent());

                helper.setText(R.id.tv_user_content, item.getContent());
                ImageView imageView = helper.getView(R.id.iv_user_icon);
                Log.d("UserFragment", "图标======" + helper.getLayoutPosition() + item.getImageView());
                // Glide loads whatever getImageView returns into the row's icon view.
                Glide.with(getContext()).load(item.getImageView()).into(imageView);
                break;
        }
    }
}

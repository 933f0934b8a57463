/*
 * Fills each item_government_hot row with the name returned by getTaskname for that hot task.
 */
package com.ralvonix.luoyiban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.government.HotListBean;

public class GovernmentAdapter extends BaseQuickAdapter<HotListBean.CustomBean.TasklistBean, BaseViewHolder> {

    public GovernmentAdapter() {
        super(R.layout.item_government_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotListBean.CustomBean.TasklistBean item) {
        helper.setText(R.id.tv_hot, item.getTaskname());
        helper.getLayoutPosition();
    }
}

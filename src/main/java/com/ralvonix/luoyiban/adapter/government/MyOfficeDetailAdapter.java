/*
 * Renders the detail lines of an application as title and content pairs, one BaseInfoBean per row.
 */
package com.ralvonix.luoyiban.adapter.government;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.government.BaseInfoBean;

public class MyOfficeDetailAdapter extends BaseQuickAdapter<BaseInfoBean, BaseViewHolder> {

    public MyOfficeDetailAdapter() {
        super(R.layout.item_government_my_office_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseInfoBean item) {
        // Rows carry no fixed field names, so the list the caller sets decides which details
        // appear and in what order.
        holder.setText(R.id.tv_my_office_detail_title,item.getTitle());
        holder.setText(R.id.tv_my_office_detail_content,item.getContent());
    }
}

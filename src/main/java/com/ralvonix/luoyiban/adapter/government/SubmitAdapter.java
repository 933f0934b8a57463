/*
 * Lists an application's materials for submission, with name, source, and a state marker shown
 * only for necessary ones.
 */
package com.ralvonix.luoyiban.adapter.government;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.government.MyOfficeDetailSubmitBean;

public class SubmitAdapter extends BaseQuickAdapter<MyOfficeDetailSubmitBean.CustomBean.MateriallistBean, BaseViewHolder> {
    public SubmitAdapter() {
        super(R.layout.item_government_my_office_detail_submit);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyOfficeDetailSubmitBean.CustomBean.MateriallistBean item) {
        holder.setText(R.id.tv_submit_name,item.getProjectmaterialname());
        holder.setText(R.id.tv_submit_source,item.getMaterialsource());
        // necessary is an int here, unlike the "1" string in DeclareTwoAdapter, and only 1 shows
        // the marker. Both branches set visibility, so recycled rows never keep a stale state.
        if (item.getNecessary()==1){
            holder.getView(R.id.tv_submit_state).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tv_submit_state).setVisibility(View.GONE);
        }

    }
}

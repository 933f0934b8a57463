/*
 * Binds search results to rows showing the task name, the appointment and online tags, and the
 * handling department.
 */
package com.ralvonix.luoyiban.adapter.government;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.government.GovernmentSearchBean;

public class GovernmentSearchAdapter extends BaseQuickAdapter<GovernmentSearchBean.CustomBean.JsonBean, BaseViewHolder> {

    public GovernmentSearchAdapter() {
        super(R.layout.item_government_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, GovernmentSearchBean.CustomBean.JsonBean item) {
        holder.setText(R.id.tv_detail_title,item.getTaskname());
        // setGone(id, true) hides the view. A result with isyuyue "0" hides the appointment tag,
        // webapplytype 0 hides the online tag, and any other value shows them.
        holder.setGone(R.id.tv_appoint,item.getIsyuyue().equals("0")?true:false);
        holder.setGone(R.id.tv_net,item.getWebapplytype()==0?true:false);
        // The department name always follows the fixed 漯河市辖区- prefix.
        holder.setText(R.id.tv_detail_description,"漯河市辖区-"+item.getOuname());
    }
}

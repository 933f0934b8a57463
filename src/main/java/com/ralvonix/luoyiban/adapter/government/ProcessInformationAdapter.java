/*
 * Lists the materials an event's process needs. Each row is numbered and shows the material name,
 * type, submission method and file remark.
 */
package com.ralvonix.luoyiban.adapter.government;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.government.EventDetailBean;

public class ProcessInformationAdapter extends BaseQuickAdapter<EventDetailBean.CustomBean.TaskmaterialsBean, BaseViewHolder> {

    public ProcessInformationAdapter() {
        super(R.layout.item_government_process);
    }

    @Override
    protected void convert(BaseViewHolder holder, EventDetailBean.CustomBean.TaskmaterialsBean item) {
        // Adds one to the zero-based layout position, so with no header the first row shows
        // "NO.1". DeclareAdapter, by contrast, shows the raw position.
        holder.setText(R.id.tv_id,"NO."+(holder.getLayoutPosition()+1));
        holder.setText(R.id.tv_process_name,item.getMaterialname());
        holder.setText(R.id.tv_process_type,item.getMaterialtype());
        holder.setText(R.id.tv_process_submit,item.getSubmittype());
        holder.setText(R.id.tv_process_remark,item.getFile_remark());
    }
}

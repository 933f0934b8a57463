/*
 * Lists declaration material names, one per row, each prefixed with its row number.
 */
package com.ralvonix.luoyiban.adapter.government;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.government.TaskmateriallistBean;

public class DeclareAdapter extends BaseQuickAdapter<TaskmateriallistBean, BaseViewHolder> {

    public DeclareAdapter() {
        super(R.layout.item_government_declare);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskmateriallistBean item) {
        // The layout position is used as is, so with no header view the first row reads "0、"
        // followed by the name.
        holder.setText(R.id.tv_materials,holder.getLayoutPosition()+"、"+item.getMaterialname());
    }
}

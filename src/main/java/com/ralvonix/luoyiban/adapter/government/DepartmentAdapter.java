/*
 * Shows a list of department names, one text row per department entry, using the
 * item_government_department layout.
 */
package com.ralvonix.luoyiban.adapter.government;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.government.DepartmentBean;

public class DepartmentAdapter extends BaseQuickAdapter<DepartmentBean.CustomBean.OulistBean, BaseViewHolder> {

    public DepartmentAdapter() {
        super(R.layout.item_government_department);
    }

    @Override
    protected void convert(BaseViewHolder holder, DepartmentBean.CustomBean.OulistBean item) {
        // Only the department name is bound; the entry's other fields are not shown in this row.
        holder.setText(R.id.tv_department_title,item.getOuname());
    }
}

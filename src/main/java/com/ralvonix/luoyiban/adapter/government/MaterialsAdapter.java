/*
 * Lists material attachments, one row per attachment, showing its name and size.
 */
package com.ralvonix.luoyiban.adapter.government;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.government.MaterialListInfoBean;

public class MaterialsAdapter extends BaseQuickAdapter<MaterialListInfoBean.CustomBean.AttachlistBean, BaseViewHolder> {

    public MaterialsAdapter() {
        super(R.layout.item_government_materials);
    }

    @Override
    protected void convert(BaseViewHolder holder, MaterialListInfoBean.CustomBean.AttachlistBean item) {
        holder.setText(R.id.tv_materials_name,item.getAttachname());
        // The size string is shown exactly as the model provides it; no formatting or units are
        // added here.
        holder.setText(R.id.tv_materials_size,item.getAttachsize());
    }
}

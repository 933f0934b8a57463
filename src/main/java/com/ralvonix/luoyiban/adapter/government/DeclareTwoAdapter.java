/*
 * Binds each required-material entry to a row. The row shows whether the material is necessary,
 * its title, submission type and source, and an upload or re-upload background on the submit area.
 */
package com.ralvonix.luoyiban.adapter.government;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.government.DeclareMaterialsBean;

public class DeclareTwoAdapter extends BaseQuickAdapter<DeclareMaterialsBean.CustomBean.MateriallistBean, BaseViewHolder> {

    public DeclareTwoAdapter() {
        super(R.layout.item_government_declare_two);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeclareMaterialsBean.CustomBean.MateriallistBean item) {
        // Only the string "1" counts as necessary, and any other value shows 非必要. A null value
        // throws here.
        if (item.getNecessary().equals("1")){
            holder.setText(R.id.tv_material_state,"必要");
        }else {
            holder.setText(R.id.tv_material_state,"非必要");
        }
        holder.setText(R.id.tv_material_title,item.getProjectmaterialname());
        // Every occurrence of 提交 is removed from the submission type, so "纸质提交" shows as "纸质".
        holder.setText(R.id.tv_material_type,item.getSubmittype().replaceAll("提交",""));
        holder.setText(R.id.tv_material_source,item.getMaterialsource());
        // Values other than 0 and 1 leave the background untouched, so a recycled row keeps
        // whatever the previous item set.
        if (item.getShowbutton()==0){
            holder.getView(R.id.layout_material_submit).setBackgroundResource(R.mipmap.icon_upload);
        }else if (item.getShowbutton()==1){
            holder.getView(R.id.layout_material_submit).setBackgroundResource(R.mipmap.icon_reupload);
        }

    }
}

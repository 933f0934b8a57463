/*
 * Shows each of the user's application projects as a card of six text fields: project name,
 * application number, department window, applicant, application time and status.
 */
package com.ralvonix.luoyiban.adapter.government;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.government.MyOfficeBean;

public class MyOfficeAdapter extends BaseQuickAdapter<MyOfficeBean.CustomBean.ProjectlistBean, BaseViewHolder> {

    public MyOfficeAdapter() {
        super(R.layout.item_government_my_office);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyOfficeBean.CustomBean.ProjectlistBean item) {
        holder.setText(R.id.tv_myoffice_name,item.getProjectname());
        // Each value is appended to a fixed Chinese label, so a null value shows as the text
        // "null" after the label.
        holder.setText(R.id.tv_myoffice_number,"办件编号："+item.getFlowsn());
        holder.setText(R.id.tv_myoffice_department,"部门窗口："+item.getOuname());
        holder.setText(R.id.tv_myoffice_person,"申请人："+item.getApplyername());
        holder.setText(R.id.tv_myoffice_time,"申请时间："+item.getAppapplydate());
        holder.setText(R.id.tv_myoffice_state,"办件状态："+item.getProjectstatus());
    }
}

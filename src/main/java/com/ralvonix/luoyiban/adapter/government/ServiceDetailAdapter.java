/*
 * Binds service task entries to detail rows and supports paged loading through the load-more
 * module.
 */
package com.ralvonix.luoyiban.adapter.government;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.government.DetailListBean;

/**
 * Implementing LoadMoreModule makes the base adapter provide a load-more module, through which
 * callers can page in further tasks.
 */
public class ServiceDetailAdapter extends BaseQuickAdapter<DetailListBean.CustomBean.TasklistBean, BaseViewHolder> implements LoadMoreModule {


    public ServiceDetailAdapter() {
        super(R.layout.item_government_detail);
    }



    @Override
    protected void convert(BaseViewHolder holder, DetailListBean.CustomBean.TasklistBean item) {
        holder.setText(R.id.tv_detail_title,item.getTaskname());
        // Appointment "0" and online handling 0 hide their tags; any other value shows them.
        holder.setGone(R.id.tv_appoint,item.getAppointment().equals("0")?true:false);
        holder.setGone(R.id.tv_net,item.getOnlineHandle() == 0?true:false);
        // exerciseclass forms the area prefix, so "市级" gives "市级辖区-" followed by the department
        // name.
        holder.setText(R.id.tv_detail_description,item.getExerciseclass()+"辖区-"+item.getOuname());
    }
}

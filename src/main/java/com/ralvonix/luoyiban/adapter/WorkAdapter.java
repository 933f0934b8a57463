/*
 * Shows work menus as a sectioned list in which each WorkMenuBean wraps a WorkMenuInfoBean. The
 * base section adapter sends header entries to convertHeader, which shows the group name, and
 * other entries to convert, which loads the icon and shows the menu name. Header rows use the
 * layout passed to the constructor, and normal rows use item_banshi_content.
 */
package com.ralvonix.luoyiban.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.WorkMenuBean;
import com.ralvonix.luoyiban.model.WorkMenuInfoBean;

import java.util.List;

public class WorkAdapter extends BaseSectionQuickAdapter<WorkMenuBean, BaseViewHolder> {


    public WorkAdapter(int layoutResId, List<WorkMenuBean>data) {
        super(layoutResId, data);
        setNormalLayout(R.layout.item_banshi_content);
        // Registers ll_go for child clicks, so a child-click listener set on this adapter receives
        // taps on that view in each row.
        addChildClickViewIds(R.id.ll_go);

    }


    @Override
    protected void convertHeader(BaseViewHolder helper, WorkMenuBean item) {
        // The cast requires every header entry's object to be a WorkMenuInfoBean; any other type
        // throws ClassCastException.
        WorkMenuInfoBean navigationBean = (WorkMenuInfoBean) item.getObject();
        helper.setText(R.id.tv_work_group,navigationBean.getMenuName());
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkMenuBean item) {
        // Normal entries carry the same WorkMenuInfoBean type as headers and are subject to the
        // same cast rule.
        WorkMenuInfoBean WorkMenuInfoBean = (WorkMenuInfoBean) item.getObject();
        ImageView imageView = helper.getView(R.id.iv_left);
        Glide.with(getContext()).load(WorkMenuInfoBean.getIcon()).into(imageView);
        helper.setText(R.id.tv_desc,WorkMenuInfoBean.getMenuName());
    }
}

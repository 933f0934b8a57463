/*
 * Shows general-purpose coupons in item_card rows using one fixed arrangement: the leading marker
 * with the quota, no rule line, a name built from the quota (a quota of 20 gives "20元通用券"),
 * storewide scope text, dates and no state badge.
 */
package com.ralvonix.luoyiban.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.CommonBean;

public class CommonDiscountAdapter extends BaseQuickAdapter<CommonBean.DataBean, BaseViewHolder> {
    public CommonDiscountAdapter() {
        super(R.layout.item_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean.DataBean item) {
        helper.getView(R.id.tv_value_start).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_value_end).setVisibility(View.GONE);
        helper.setText(R.id.tv_ticket_value, " " + item.getCardQuota());
        helper.getView(R.id.tv_ticket_rule).setVisibility(View.GONE);
        helper.setText(R.id.tv_ticket_name, item.getCardQuota() + "元通用券");
        helper.setText(R.id.tv_ticket_user, "适用于全场商品");
        // substring(0, 10) keeps only the first ten characters of each time string, so the create
        // and end time values must be at least ten characters long.
        helper.setText(R.id.tv_ticket_time_start, "开始时间:" + item.getCreateTime().substring(0, 10));
        helper.setText(R.id.tv_ticket_time_end, "结束时间:" + item.getEndTime().substring(0, 10));
        helper.getView(R.id.iv_card_state).setVisibility(View.GONE);
    }
}

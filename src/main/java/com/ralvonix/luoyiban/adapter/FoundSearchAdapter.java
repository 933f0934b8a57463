/*
 * Binds card search results into item_card rows for a list that can load more pages. Each bind
 * turns the row button into a yellow claim button and fills the quota views for "full" and
 * "discount" cards. It then sets the company name, the formatted validity dates and a shortened
 * company description.
 */
package com.ralvonix.luoyiban.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.CardInfoBean;
import com.ralvonix.luoyiban.utils.TimeUtils;

public class FoundSearchAdapter extends BaseQuickAdapter<CardInfoBean.DataBean.CardListBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public FoundSearchAdapter() {
        super(R.layout.item_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardInfoBean.DataBean.CardListBean.ListBean item) {
        // The label, background and clickability are set on every bind, so a reused row always
        // shows an active claim button.
        Button mButton = helper.getView(R.id.bt_card_use);
        mButton.setText("领取");
        mButton.setBackgroundResource(R.drawable.shape_card_item_yellow);
        mButton.setClickable(true);

        String cardType = item.getCardType();
        TextView tvCardQuota = helper.getView(R.id.tv_ticket_value);
        TextView tvFullCardQuota = helper.getView(R.id.tv_ticket_rule);
        TextView tvValueStart = helper.getView(R.id.tv_value_start);
        TextView tvValueEnd = helper.getView(R.id.tv_value_end);
        // Only "full" and "discount" change the quota views. Any other type, "all" included,
        // leaves them as the layout or the previous bind set them, and a null type throws.
        if (cardType.equals("full")) {
            tvValueStart.setVisibility(View.VISIBLE);
            tvValueEnd.setVisibility(View.GONE);
            tvCardQuota.setText(item.getCardQuota());  //金额
            tvFullCardQuota.setVisibility(View.VISIBLE);
            // The rule line is built from the full price, so a price of 50 gives "满50元可用".
            tvFullCardQuota.setText("满" + item.getFullPrice() + "元可用");
        } else if (cardType.equals("discount")) {
            // A "discount" card uses the trailing marker and shows discountQuota, and its rule
            // line is hidden.
            tvValueStart.setVisibility(View.GONE);
            tvValueEnd.setVisibility(View.VISIBLE);
            Log.d("DiscountQuota=====>", item.getDiscountQuota());
            tvCardQuota.setText(item.getDiscountQuota());  //此时字段为 discountQuota
            tvFullCardQuota.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_ticket_name, item.getComName());
        // TimeUtils.stampToDate turns the start and end stamps into the date text shown after each
        // label.
        helper.setText(R.id.tv_ticket_time_start, "开始时间:" + TimeUtils.stampToDate(item.getVaildStart()));
        helper.setText(R.id.tv_ticket_time_end, "结束时间:" + TimeUtils.stampToDate(item.getVaildEnd()));

        // The description must be non-null. A text longer than 8 characters is cut to its first 7
        // plus "…", so a 10-character text shows 7 characters and an ellipsis.
        if (item.getCompanyDesc().length() > 8) {
            helper.setText(R.id.tv_ticket_user, "适用于" + item.getCompanyDesc().substring(0, 7) + "…");
        } else {
            helper.setText(R.id.tv_ticket_user, "适用于" + item.getCompanyDesc());
        }
    }
}

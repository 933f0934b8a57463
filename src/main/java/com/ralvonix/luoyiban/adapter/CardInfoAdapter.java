/*
 * Binds claimable cards from a paged card list into item_card rows, and LoadMoreModule lets the
 * list append more pages. Each bind first makes the row button a yellow claim button. It then
 * fills the quota views by card type and sets the company name, the formatted validity dates and a
 * shortened company description.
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

public class CardInfoAdapter extends BaseQuickAdapter<CardInfoBean.DataBean.CardListBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public CardInfoAdapter() {
        super(R.layout.item_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardInfoBean.DataBean.CardListBean.ListBean item) {
        // The button's label, background and clickability are set on every bind, so each row shows
        // a working claim button whatever state the layout or an earlier bind left.
        Button mButton = helper.getView(R.id.bt_card_use);
        mButton.setText("领取");
        mButton.setBackgroundResource(R.drawable.shape_card_item_yellow);
        mButton.setClickable(true);

        String cardType = item.getCardType();
        TextView tvCardQuota = helper.getView(R.id.tv_ticket_value);
        TextView tvFullCardQuota = helper.getView(R.id.tv_ticket_rule);
        TextView tvValueStart = helper.getView(R.id.tv_value_start);
        TextView tvValueEnd = helper.getView(R.id.tv_value_end);
        // Only "full", "discount" and "all" are handled. Any other type keeps the quota views from
        // the previous bind, and a null type throws.
        if (cardType.equals("full")) {
            // A "full" card shows the leading marker and a rule line built from the full price,
            // such as "满30元可用" for a price of 30.
            tvValueStart.setVisibility(View.VISIBLE);
            tvValueEnd.setVisibility(View.GONE);
            tvCardQuota.setText(item.getCardQuota());
            tvFullCardQuota.setVisibility(View.VISIBLE);
            tvFullCardQuota.setText("满" + item.getFullPrice() + "元可用");
        } else if (cardType.equals("discount")) {
            // A "discount" card switches to the trailing marker and hides the rule line.
            tvValueStart.setVisibility(View.GONE);
            tvValueEnd.setVisibility(View.VISIBLE);
            Log.d("DiscountQuota=====>", item.getDiscountQuota());
            tvCardQuota.setText(item.getDiscountQuota());  //此时字段为 discountQuota
            tvFullCardQuota.setVisibility(View.GONE);
        } else if (cardType.equals("all")) {
            // Here an "all" card shows the leading marker and the bare quota with no unit. In
            // CardDetailAdapter the same type hides both markers and adds "元".
            tvValueStart.setVisibility(View.VISIBLE);
            tvValueEnd.setVisibility(View.GONE);
            tvCardQuota.setText(item.getCardQuota());
            tvFullCardQuota.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_ticket_name, item.getComName());
        // TimeUtils.stampToDate turns the start and end stamps into the date text shown after each
        // label.
        helper.setText(R.id.tv_ticket_time_start, "开始时间:" + TimeUtils.stampToDate(item.getVaildStart()));
        helper.setText(R.id.tv_ticket_time_end, "结束时间:" + TimeUtils.stampToDate(item.getVaildEnd()));

        // The description must be non-null. A 9-character text shows its first 7 characters plus
        // "…", and an 8-character one is shown whole.
        if (item.getCompanyDesc().length() > 8) {
            helper.setText(R.id.tv_ticket_user, "适用于" + item.getCompanyDesc().substring(0, 7) + "…");
        } else {
            helper.setText(R.id.tv_ticket_user, "适用于" + item.getCompanyDesc());
        }
    }
}

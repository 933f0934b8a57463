/*
 * Renders used coupon records in a paged list. LoadMoreModule adds the list library's load-more
 * support. convert fills each row with the shop name, user, time, store and amount paid, plus a
 * value display that depends on the card type.
 */
package com.ralvonix.luoyiban.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.BusinessBean;

public class BusinessAdapter extends BaseQuickAdapter<BusinessBean.DataBean.CardListBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {
    public BusinessAdapter() {
        super(R.layout.item_business_ticket);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessBean.DataBean.CardListBean.ListBean item) {
        String cardType = item.getCardType();
        TextView tvTicketRule = helper.getView(R.id.tv_ticket_rule);
        TextView tvValueStart = helper.getView(R.id.tv_ticket_value_start);
        TextView tvValueEnd = helper.getView(R.id.tv_ticket_value_end);

        // Card types other than "full" and "discount" clear the value and rule views.
        if(cardType.equals("full")){

            // A full-reduction card shows its quota with the start view and a rule line; a
            // fullPrice of 100 gives 满100元可用. Every branch sets all three views because rows are
            // recycled.
            tvValueStart.setVisibility(View.VISIBLE);
            tvValueEnd.setVisibility(View.GONE);
            helper.setText(R.id.tv_ticket_value, item.getCardQuota());
            tvTicketRule.setText("满" + item.getFullPrice() + "元可用");
            tvTicketRule.setVisibility(View.VISIBLE);
        }else if (cardType.equals("discount")){
            // A discount card shows the discount quota with the end view instead and hides the
            // rule line.
            tvValueStart.setVisibility(View.GONE);
            tvValueEnd.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_ticket_value, item.getDiscountQuota());
            tvTicketRule.setVisibility(View.GONE);
        }else{
            tvValueStart.setVisibility(View.GONE);
            tvValueEnd.setVisibility(View.GONE);
            helper.setText(R.id.tv_ticket_value, "");
            tvTicketRule.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_ticket_name, item.getComName());

        helper.setText(R.id.tv_ticket_user,"使用用户： " + item.getUserPhone());
        helper
                .setText(R.id.tv_ticket_time,"使用时间： " + item.getCreateTime().substring(0, 16).replace("T", "  ").replace("-", "."));

        helper.setText(R.id.tv_ticket_shop, "使用门店： " + item.getNetworkName());
        helper.setText(R.id.tv_ticket_price, "实收金额： " + item.getPrice());
    }
}

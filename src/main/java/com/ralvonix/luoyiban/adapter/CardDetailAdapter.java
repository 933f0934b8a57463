/*
 * Binds each card-bag entry into an item_card row, and the list library calls convert once for
 * every row it binds or reuses. The card type decides which quota value and unit markers appear.
 * The validity stamps are turned into date text, and a long company description is shortened. The
 * card status sets the state badge, and it hides the use button for used and expired cards.
 */
package com.ralvonix.luoyiban.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.CardBagDataBean;
import com.ralvonix.luoyiban.utils.TimeUtils;

public class CardDetailAdapter extends BaseQuickAdapter<CardBagDataBean.DataBean, BaseViewHolder> {
    public CardDetailAdapter() {
        super(R.layout.item_card);
    }

    /**
     * The library reuses row views, so a view property set in one branch keeps that value when a
     * later bind takes a branch that does not set it.
     */
    @Override
    protected void convert(BaseViewHolder helper, CardBagDataBean.DataBean item) {
        String cardType = item.getCardType();
        TextView tvCardQuota = helper.getView(R.id.tv_ticket_value);
        TextView tvFullCardQuota = helper.getView(R.id.tv_ticket_rule);
        TextView tvValueStart = helper.getView(R.id.tv_value_start);
        TextView tvValueEnd = helper.getView(R.id.tv_value_end);
        // A "full" card shows the leading marker, the card quota and a rule line. For example, a
        // full price of 100 gives "满100元可用".
        if (cardType.equals("full")) {
            tvValueStart.setVisibility(View.VISIBLE);
            tvValueEnd.setVisibility(View.GONE);
            tvCardQuota.setText(item.getCardQuota());
            tvFullCardQuota.setVisibility(View.VISIBLE);
            tvFullCardQuota.setText("满" + item.getFullPrice() + "元可用");
        } else if (cardType.equals("discount")) {
            tvValueStart.setVisibility(View.GONE);
            tvValueEnd.setVisibility(View.VISIBLE);
            Log.d("DiscountQuota=====>", item.getDiscountQuota());
            tvCardQuota.setText(item.getDiscountQuota());
            tvFullCardQuota.setVisibility(View.GONE);
        } else if (cardType.equals("all")) {
            tvValueStart.setVisibility(View.GONE);
            tvValueEnd.setVisibility(View.GONE);
            tvCardQuota.setText(item.getCardQuota() + "元");
            tvFullCardQuota.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_ticket_name, item.getComName());
        helper.setText(R.id.tv_ticket_time_start, "开始时间:" + TimeUtils.stampToDate(item.getVaildStart()));
        helper.setText(R.id.tv_ticket_time_end, "结束时间:" + TimeUtils.stampToDate(item.getVaildEnd()));

        // When the description is null, the user line keeps whatever the layout or an earlier bind
        // left in it.
        if (item.getCompanyDesc() != null) {
            // A description of up to 8 characters is shown in full. A 9-character one shows its
            // first 7 characters followed by "…".
            if (item.getCompanyDesc().length() > 8) {
                helper.setText(R.id.tv_ticket_user, "适用于" + item.getCompanyDesc().substring(0, 7) + "…");
            } else {
                helper.setText(R.id.tv_ticket_user, "适用于" + item.getCompanyDesc());
            }
        }
        String cardStatus = item.getCardStatus();
        ImageView mImageView = helper.getView(R.id.iv_card_state);
        Button mButton = helper.getView(R.id.bt_card_use);
        // Status "A" hides the badge. "S" and "X" show the used or expired image and hide the use
        // button.
        if (cardStatus.equals("A")) {
            mImageView.setVisibility(View.GONE);
        } else if (cardStatus.equals("S")) {
            mImageView.setImageResource(R.mipmap.card_used);
            mButton.setVisibility(View.GONE);
        } else if (cardStatus.equals("X")) {
            mImageView.setImageResource(R.mipmap.card_past);
            mButton.setVisibility(View.GONE);
        }
    }
}

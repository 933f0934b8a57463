/*
 * Binds each CreditPubPunishBean into an item_double_public_punish row by copying getCf_xdr_mc
 * into the company name view and getCf_wsh into tv_credit_ws.
 */
package com.ralvonix.luoyiban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.CreditPubPunishBean;

public class DoublePublicPunishItemAdapter extends BaseQuickAdapter<CreditPubPunishBean, BaseViewHolder> {
    public DoublePublicPunishItemAdapter() {
        super(R.layout.item_double_public_punish);
    }

    /**
     * No empty checks are made, so each value is shown exactly as returned.
     */
    @Override
    protected void convert(BaseViewHolder helper, CreditPubPunishBean item) {
        helper.setText(R.id.tv_com_name, item.getCf_xdr_mc());
        helper.setText(R.id.tv_credit_ws, item.getCf_wsh());
    }
}

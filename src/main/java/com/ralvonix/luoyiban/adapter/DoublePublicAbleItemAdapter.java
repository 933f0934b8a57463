/*
 * Binds each CreditPubAbleBean into an item_double_public_able row by copying getXk_xdr_mc,
 * getXk_wsh and getXk_xdr_shxym into the company name, tv_credit_ws and unified code views.
 */
package com.ralvonix.luoyiban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.CreditPubAbleBean;

public class DoublePublicAbleItemAdapter extends BaseQuickAdapter<CreditPubAbleBean, BaseViewHolder> {
    public DoublePublicAbleItemAdapter() {
        super(R.layout.item_double_public_able);
    }

    /**
     * The values are set with no empty checks, so each getter's result is shown as it is.
     */
    @Override
    protected void convert(BaseViewHolder helper, CreditPubAbleBean item) {
        helper.setText(R.id.tv_com_name, item.getXk_xdr_mc());
        helper.setText(R.id.tv_credit_ws, item.getXk_wsh());
        helper.setText(R.id.tv_unified_code, item.getXk_xdr_shxym());
    }
}

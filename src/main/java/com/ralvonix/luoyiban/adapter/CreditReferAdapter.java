/*
 * Fills item_credit_refer rows with the company name, legal person, registered capital and the
 * date part of the registration date. Each value is set only when that field is non-empty.
 */
package com.ralvonix.luoyiban.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.CreditInfoBean;

public class CreditReferAdapter extends BaseQuickAdapter<CreditInfoBean, BaseViewHolder> {
    public CreditReferAdapter() {
        super(R.layout.item_credit_refer);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditInfoBean item) {
        // An empty field is skipped rather than cleared, unlike CreditCodeQueryAdapter, so a
        // reused row keeps that view's earlier text.
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            helper.setText(R.id.tv_company_name, item.getCompanyName());
        }
        if (!TextUtils.isEmpty(item.getNat_name())) {
            helper.setText(R.id.tv_legal_person, item.getNat_name());
        }
        if (!TextUtils.isEmpty(item.getCurrency_capital())) {
            helper.setText(R.id.tv_register_money, item.getCurrency_capital());
        }
        // The registration value must be longer than ten characters, and only its first ten are
        // shown. A value of exactly ten characters is not shown.
        if (!TextUtils.isEmpty(item.getReg_data()) && item.getReg_data().length() > 10) {
            helper.setText(R.id.tv_begin_date, item.getReg_data().substring(0, 10));
        }
    }
}

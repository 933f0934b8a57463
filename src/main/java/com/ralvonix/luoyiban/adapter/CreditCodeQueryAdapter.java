/*
 * Fills item_credit rows from a credit-code search with each result's company name, registration
 * number, unified code and organization code.
 */
package com.ralvonix.luoyiban.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.CreditInfoBean;

/**
 * Credit-code search results. Empty fields are cleared.
 */
public class CreditCodeQueryAdapter extends BaseQuickAdapter<CreditInfoBean, BaseViewHolder> {
    public CreditCodeQueryAdapter() {
        super(R.layout.item_credit);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so in both cases the view gets "" and never a
     * null value.
     */
    @Override
    protected void convert(BaseViewHolder helper, CreditInfoBean item) {
        // Empty fields are cleared, so a recycled row does not show a previous company's value
        // there.
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            helper.setText(R.id.tv_com_name, item.getCompanyName());
        } else {
            helper.setText(R.id.tv_com_name, "");
        }
        if (!TextUtils.isEmpty(item.getRegNo())) {
            helper.setText(R.id.tv_reg_no, item.getRegNo());
        } else {
            helper.setText(R.id.tv_reg_no, "");
        }
        if (!TextUtils.isEmpty(item.getUnifiedCode())) {
            helper.setText(R.id.tv_unified_code, item.getUnifiedCode());
        } else {
            helper.setText(R.id.tv_unified_code, "");
        }
        if (!TextUtils.isEmpty(item.getOrgInstCode())) {
            helper.setText(R.id.tv_org_inst_code, item.getOrgInstCode());
        } else {
            helper.setText(R.id.tv_org_inst_code, "");
        }
    }
}

package com.ralvonix.luoyiban.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.CreditInfoBean;

/**
 * Credit-code search results. Each field is written only when non-empty.
 */
public class CreditCodeQueryAdapter extends BaseQuickAdapter<CreditInfoBean, BaseViewHolder> {
    public CreditCodeQueryAdapter() {
        super(R.layout.item_credit);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditInfoBean item) {
        // Empty fields are skipped, so a recycled row can still show a previous company's value
        // there.
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            helper.setText(R.id.tv_com_name, item.getCompanyName());
        }
        if (!TextUtils.isEmpty(item.getRegNo())) {
            helper.setText(R.id.tv_reg_no, item.getRegNo());
        }
        if (!TextUtils.isEmpty(item.getUnifiedCode())) {
            helper.setText(R.id.tv_unified_code, item.getUnifiedCode());
        }
        if (!TextUtils.isEmpty(item.getOrgInstCode())) {
            helper.setText(R.id.tv_org_inst_code, item.getOrgInstCode());
        }
    }
}

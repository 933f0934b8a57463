/*
 * Fills a company row with its name and four registration codes from a CreditRedLegalBean.
 */
package com.ralvonix.luoyiban.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.CreditRedLegalBean;

public class LegalPersonAdapter extends BaseQuickAdapter<CreditRedLegalBean, BaseViewHolder> {
    public LegalPersonAdapter() {
        super(R.layout.item_legal_person);
    }

    @Override
    protected void convert(BaseViewHolder holder, CreditRedLegalBean creditRedLegalBean) {
        // The company name is set as given, while the code fields below are handled separately.
        holder.setText(R.id.tv_company_name, creditRedLegalBean.getCompanyName());
        // Each code field is set when non-empty and cleared otherwise, so a recycled row shows
        // only this company's text.
        if (!TextUtils.isEmpty(creditRedLegalBean.getOrgInstCode())){
            holder.setText(R.id.tv_company_code, creditRedLegalBean.getOrgInstCode());
        } else {
            holder.setText(R.id.tv_company_code, "");
        }
        if (!TextUtils.isEmpty(creditRedLegalBean.getRegNo())){
            holder.setText(R.id.tv_company_register, creditRedLegalBean.getRegNo());
        } else {
            holder.setText(R.id.tv_company_register, "");
        }
        if (!TextUtils.isEmpty(creditRedLegalBean.getUnifiedCode())) {
            holder.setText(R.id.tv_credit_code, creditRedLegalBean.getUnifiedCode());
        } else {
            holder.setText(R.id.tv_credit_code, "");
        }
        if (!TextUtils.isEmpty(creditRedLegalBean.getFile_code())) {
            holder.setText(R.id.tv_contract_number, creditRedLegalBean.getFile_code());
        } else {
            holder.setText(R.id.tv_contract_number, "");
        }


    }
}

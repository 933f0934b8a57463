/*
 * Binds the red-list detail activity's thirteen view fields by id and clears them again on unbind.
 * The ids lack the black prefix and must exist in activity_legal_red_detail. A missing id fails at
 * bind time, in onCreate, rather than when initView first touches the field.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.CommonActionBar;

public class CreditLegalRedDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null in unbind to detect repeated calls.
   */
  private CreditLegalRedDetailActivity target;

  public CreditLegalRedDetailActivity_ViewBinding(CreditLegalRedDetailActivity target) {
    // The decor view is the root, so this works only after the layout has been set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public CreditLegalRedDetailActivity_ViewBinding(CreditLegalRedDetailActivity target,
      View source) {
    this.target = target;

    // Throws if the id is absent or not a TextView, and the quoted name identifies the field in
    // the error.
    target.tvCreditName = Utils.findRequiredViewAsType(source, R.id.tv_credit_name, "field 'tvCreditName'", TextView.class);
    target.tvCreditUnifiedCode = Utils.findRequiredViewAsType(source, R.id.tv_credit_unified_code, "field 'tvCreditUnifiedCode'", TextView.class);
    target.tvCreditOrgInstCode = Utils.findRequiredViewAsType(source, R.id.tv_credit_org_inst_code, "field 'tvCreditOrgInstCode'", TextView.class);
    target.tvCreditCompanyRegister = Utils.findRequiredViewAsType(source, R.id.tv_credit_company_register, "field 'tvCreditCompanyRegister'", TextView.class);
    target.tvCreditContractNumber = Utils.findRequiredViewAsType(source, R.id.tv_credit_contract_number, "field 'tvCreditContractNumber'", TextView.class);
    target.tvCreditEventDesc = Utils.findRequiredViewAsType(source, R.id.tv_credit_event_desc, "field 'tvCreditEventDesc'", TextView.class);
    target.tvCreditEvidence = Utils.findRequiredViewAsType(source, R.id.tv_credit_evidence, "field 'tvCreditEvidence'", TextView.class);
    target.tvCreditResolve = Utils.findRequiredViewAsType(source, R.id.tv_credit_resolve, "field 'tvCreditResolve'", TextView.class);
    target.tvCreditMeasures = Utils.findRequiredViewAsType(source, R.id.tv_credit_measures, "field 'tvCreditMeasures'", TextView.class);
    target.tvCreditAccording = Utils.findRequiredViewAsType(source, R.id.tv_credit_according, "field 'tvCreditAccording'", TextView.class);
    target.tvCreditResult = Utils.findRequiredViewAsType(source, R.id.tv_credit_result, "field 'tvCreditResult'", TextView.class);
    target.tvCreditBizDate = Utils.findRequiredViewAsType(source, R.id.tv_credit_biz_date, "field 'tvCreditBizDate'", TextView.class);
    target.common_bar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'common_bar'", CommonActionBar.class);
  }

  @Override
  public void unbind() {
    CreditLegalRedDetailActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so the activity drops its view
    // references. Any later access in the activity sees null.
    target.tvCreditName = null;
    target.tvCreditUnifiedCode = null;
    target.tvCreditOrgInstCode = null;
    target.tvCreditCompanyRegister = null;
    target.tvCreditContractNumber = null;
    target.tvCreditEventDesc = null;
    target.tvCreditEvidence = null;
    target.tvCreditResolve = null;
    target.tvCreditMeasures = null;
    target.tvCreditAccording = null;
    target.tvCreditResult = null;
    target.tvCreditBizDate = null;
    target.common_bar = null;
  }
}

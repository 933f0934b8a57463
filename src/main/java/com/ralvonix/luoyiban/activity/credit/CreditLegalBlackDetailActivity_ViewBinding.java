/*
 * Connects the black-list detail activity's view fields to the widgets in its layout and later
 * releases them. The constructor finds each view by id under a root view and assigns it straight
 * into the activity's fields, which is why those fields are not private. unbind sets the same
 * fields to null. When a view is added or removed, the lookups and the clears must be changed
 * together.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.CommonActionBar;

public class CreditLegalBlackDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null so that a second unbind can be detected.
   */
  private CreditLegalBlackDetailActivity target;

  public CreditLegalBlackDetailActivity_ViewBinding(CreditLegalBlackDetailActivity target) {
    // Uses the window's decor view as the root, so views are found only after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public CreditLegalBlackDetailActivity_ViewBinding(CreditLegalBlackDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under the root or the view is not a
    // TextView, and the quoted field name goes into that error message. These ids carry the black
    // prefix and must exist in activity_legal_black_detail.
    target.tvCreditName = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_name, "field 'tvCreditName'", TextView.class);
    target.tvCreditUnifiedCode = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_unified_code, "field 'tvCreditUnifiedCode'", TextView.class);
    target.tvCreditOrgInstCode = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_org_inst_code, "field 'tvCreditOrgInstCode'", TextView.class);
    target.tvCreditCompanyRegister = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_company_register, "field 'tvCreditCompanyRegister'", TextView.class);
    target.tvCreditContractNumber = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_contract_number, "field 'tvCreditContractNumber'", TextView.class);
    target.tvCreditEventDesc = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_event_desc, "field 'tvCreditEventDesc'", TextView.class);
    target.tvCreditEvidence = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_evidence, "field 'tvCreditEvidence'", TextView.class);
    target.tvCreditPunishResolve = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_punish_resolve, "field 'tvCreditPunishResolve'", TextView.class);
    target.tvCreditPunishMeasures = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_punish_measures, "field 'tvCreditPunishMeasures'", TextView.class);
    target.tvCreditPunishAccording = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_punish_according, "field 'tvCreditPunishAccording'", TextView.class);
    target.tvCreditPunishResult = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_punish_result, "field 'tvCreditPunishResult'", TextView.class);
    target.tvCreditBizDate = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_biz_date, "field 'tvCreditBizDate'", TextView.class);
    target.tvCreditPerformDate = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_perform_date, "field 'tvCreditPerformDate'", TextView.class);
    target.tvCreditIsPerform = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_is_perform, "field 'tvCreditIsPerform'", TextView.class);
    target.tvCreditPerformType = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_perform_type, "field 'tvCreditPerformType'", TextView.class);
    target.tvCreditPerformTerm = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_perform_term, "field 'tvCreditPerformTerm'", TextView.class);
    target.tvCreditIsRectify = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_is_rectify, "field 'tvCreditIsRectify'", TextView.class);
    target.tvCreditRectifyDate = Utils.findRequiredViewAsType(source, R.id.tv_credit_black_rectify_date, "field 'tvCreditRectifyDate'", TextView.class);
    // The title bar is bound last, but it is non-null before onCreate hands it to StatusBarUtil
    // because ButterKnife.bind runs this whole constructor first.
    target.common_bar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'common_bar'", CommonActionBar.class);
  }

  @Override
  public void unbind() {
    CreditLegalBlackDetailActivity target = this.target;
    // A second call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link is cleared first, and the local copy keeps the activity reachable while its fields
    // are reset below.
    this.target = null;

    // Dropping these references means the activity no longer holds its widgets. Any later use of
    // these fields in the activity sees null.
    target.tvCreditName = null;
    target.tvCreditUnifiedCode = null;
    target.tvCreditOrgInstCode = null;
    target.tvCreditCompanyRegister = null;
    target.tvCreditContractNumber = null;
    target.tvCreditEventDesc = null;
    target.tvCreditEvidence = null;
    target.tvCreditPunishResolve = null;
    target.tvCreditPunishMeasures = null;
    target.tvCreditPunishAccording = null;
    target.tvCreditPunishResult = null;
    target.tvCreditBizDate = null;
    target.tvCreditPerformDate = null;
    target.tvCreditIsPerform = null;
    target.tvCreditPerformType = null;
    target.tvCreditPerformTerm = null;
    target.tvCreditIsRectify = null;
    target.tvCreditRectifyDate = null;
    target.common_bar = null;
  }
}

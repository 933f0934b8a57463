/*
 * Shows one red-list record for a company in a read-only detail screen. It uses the same bean type
 * and Intent key as the black-list screen but reads only twelve text properties.
 * goCreditLegalDetailActivity packs the bean into an Intent, and onCreate inflates
 * activity_legal_red_detail, binds the views, then runs initData and initView in that order. Each
 * non-empty property is written to its TextView, and the company name also serves as the title.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseActivity;
import com.ralvonix.luoyiban.model.CreditRedLegalBean;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.widget.CommonActionBar;

public class CreditLegalRedDetailActivity extends BaseActivity {

    /**
     * Title bar: it receives the company name in initView and is passed to StatusBarUtil in
     * onCreate.
     */
    @BindView(R.id.common_bar)
    CommonActionBar common_bar;   //标题栏

    @BindView(R.id.tv_credit_name)
    TextView tvCreditName;              // 公司名称
    @BindView(R.id.tv_credit_unified_code)
    TextView tvCreditUnifiedCode;       //统一社会信用代码
    @BindView(R.id.tv_credit_org_inst_code)
    TextView tvCreditOrgInstCode;       //组织机构代码
    @BindView(R.id.tv_credit_company_register)
    TextView tvCreditCompanyRegister;   //工商注册号
    @BindView(R.id.tv_credit_contract_number)
    TextView tvCreditContractNumber;     //文号
    @BindView(R.id.tv_credit_event_desc)
    TextView tvCreditEventDesc;            //事件描述
    @BindView(R.id.tv_credit_evidence)
    TextView tvCreditEvidence;             //证据
    @BindView(R.id.tv_credit_resolve)
    TextView tvCreditResolve;                //处置决定
    @BindView(R.id.tv_credit_measures)
    TextView tvCreditMeasures;              //采取的措施
    @BindView(R.id.tv_credit_according)
    TextView tvCreditAccording;             //依据来源
    @BindView(R.id.tv_credit_result)
    TextView tvCreditResult;                //惩罚结果
    @BindView(R.id.tv_credit_biz_date)
    TextView tvCreditBizDate;               //认定日期

    /**
     * Filled once from the Intent. The String fields below are read from it in initData and are
     * never refreshed.
     */
    private CreditRedLegalBean creditLegalBean;
    private String companyName ;      // 公司名称
    private String unifiedCode ;      //统一社会信用代码
    private String orgInstCode ;      //组织机构代码
    private String regNo ;           //工商注册号
    private String file_code ;        //文号
    private String event_desc ;        //事件描述
    private String evidence ;        //证据
    private String resolve ;         //处置决定
    private String measures ;         //采取的措施
    private String according ;        // 依据来源
    private String result ;           //惩罚结果
    private String biz_date ;          //认定日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_red_detail);
        // Must follow setContentView, since the views are looked up in the freshly inflated
        // layout; all bound fields are null before this call.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, common_bar);
        // initView depends on the fields filled here. Swapping the two calls would leave every row
        // at its layout default.
        initData();
        initView();
        finishBack();
    }

    private void initData(){
        // Same key string as the black-list screen. A bean carrying performance or rectification
        // values is accepted, but those properties are not read here.
        creditLegalBean = (CreditRedLegalBean) getIntent().getSerializableExtra("creditLegalBean");
        companyName = creditLegalBean.getCompanyName();
        unifiedCode = creditLegalBean.getUnifiedCode();
        orgInstCode = creditLegalBean.getOrgInstCode();
        regNo = creditLegalBean.getRegNo();
        file_code = creditLegalBean.getFile_code();
        event_desc = creditLegalBean.getEvent_desc();
        evidence = creditLegalBean.getEvidence();
        resolve = creditLegalBean.getResolve();
        measures = creditLegalBean.getMeasures();
        according = creditLegalBean.getAccording();
        result = creditLegalBean.getResult();
        biz_date = creditLegalBean.getBiz_date();
    }

    /**
     *
     * @param mContext                //上下文
     * @param creditLegalBean     //数据
     */
    public static void goCreditLegalDetailActivity(Context mContext, CreditRedLegalBean creditLegalBean){
        // Launches this screen. No task flags are added, so mContext is expected to be
        // Activity-backed.
        Intent intent = new Intent(mContext , CreditLegalRedDetailActivity.class);
        // initData reads the bean back under this same key.
        intent.putExtra("creditLegalBean" , creditLegalBean);
        mContext.startActivity(intent);
    }

    private void initView(){
        // No empty check here, so a null or empty name gives a blank title.
        common_bar.getTv_common_actionbar_center().setText(companyName);
        // isEmpty is true for null and "", so a missing value keeps the layout's own text for that
        // row. For example, evidence = null leaves tvCreditEvidence unchanged.
        if (!TextUtils.isEmpty(companyName))    tvCreditName.setText(companyName);
        if (!TextUtils.isEmpty(unifiedCode))    tvCreditUnifiedCode.setText(unifiedCode);
        if (!TextUtils.isEmpty(orgInstCode))    tvCreditOrgInstCode.setText(orgInstCode);
        if (!TextUtils.isEmpty(regNo))          tvCreditCompanyRegister.setText(regNo);
        if (!TextUtils.isEmpty(file_code))      tvCreditContractNumber.setText(file_code);
        if (!TextUtils.isEmpty(event_desc))     tvCreditEventDesc.setText(event_desc);
        if (!TextUtils.isEmpty(evidence))       tvCreditEvidence.setText(evidence);
        if (!TextUtils.isEmpty(resolve))        tvCreditResolve.setText(resolve);
        if (!TextUtils.isEmpty(measures))       tvCreditMeasures.setText(measures);

        // Same rule for the remaining rows. This screen ends at biz_date and has no perform or
        // rectify rows.
        if (!TextUtils.isEmpty(according))      tvCreditAccording.setText(according);
        if (!TextUtils.isEmpty(result))         tvCreditResult.setText(result);
        if (!TextUtils.isEmpty(biz_date))       tvCreditBizDate.setText(biz_date);

    }
}

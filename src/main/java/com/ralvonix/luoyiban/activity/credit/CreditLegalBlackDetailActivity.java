/*
 * Shows one black-list record for a company in a read-only detail screen.
 * goCreditLegalBlackDetailActivity puts a CreditRedLegalBean into the Intent under the key
 * "creditLegalBean". onCreate then inflates the layout, binds the views and runs initData, which
 * copies each bean property into a String field. initView writes every non-empty field into its
 * TextView, and the company name also becomes the action bar title. Data flows one way only:
 * nothing here writes back to the bean or reloads it after creation.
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

public class CreditLegalBlackDetailActivity extends BaseActivity {

    /**
     * Title bar: initView puts the company name in its center TextView, and onCreate passes it to
     * StatusBarUtil for padding.
     */
    @BindView(R.id.common_bar)
    CommonActionBar common_bar;   //标题栏

    @BindView(R.id.tv_credit_black_name)
    TextView tvCreditName;              // 公司名称
    @BindView(R.id.tv_credit_black_unified_code)
    TextView tvCreditUnifiedCode;       //统一社会信用代码
    @BindView(R.id.tv_credit_black_org_inst_code)
    TextView tvCreditOrgInstCode;       //组织机构代码
    @BindView(R.id.tv_credit_black_company_register)
    TextView tvCreditCompanyRegister;   //工商注册号
    @BindView(R.id.tv_credit_black_contract_number)
    TextView tvCreditContractNumber;     //文号
    @BindView(R.id.tv_credit_black_event_desc)
    TextView tvCreditEventDesc;            //事件描述
    @BindView(R.id.tv_credit_black_evidence)
    TextView tvCreditEvidence;             //证据
    @BindView(R.id.tv_credit_black_punish_resolve)
    TextView tvCreditPunishResolve;        //处置决定
    @BindView(R.id.tv_credit_black_punish_measures)
    TextView tvCreditPunishMeasures;        //采取的措施
    @BindView(R.id.tv_credit_black_punish_according)
    TextView tvCreditPunishAccording;      //依据来源
    @BindView(R.id.tv_credit_black_punish_result)
    TextView tvCreditPunishResult;          //惩罚结果
    @BindView(R.id.tv_credit_black_biz_date)
    TextView tvCreditBizDate;               //认定日期
    @BindView(R.id.tv_credit_black_perform_date)
    TextView tvCreditPerformDate;           //起始日期
    @BindView(R.id.tv_credit_black_is_perform)
    TextView tvCreditIsPerform;             //全部履行
    @BindView(R.id.tv_credit_black_perform_type)
    TextView tvCreditPerformType;           //履行类型
    @BindView(R.id.tv_credit_black_perform_term)
    TextView tvCreditPerformTerm;            //未履行期限
    @BindView(R.id.tv_credit_black_is_rectify)
    TextView tvCreditIsRectify;              //整改状态
    @BindView(R.id.tv_credit_black_rectify_date)
    TextView tvCreditRectifyDate;            //整改时间

    /**
     * Read from the launching Intent once, in initData. The String fields below are snapshots of
     * its properties taken at that moment and are not refreshed afterwards.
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
    private String perform_date ;     //起始日期
    private String is_perform ;        //全部履行
    private String perform_type ;      //履行类型
    private String perform_term ;     //未履行期限
    private String is_rectify ;        //整改状态
    private String rectify_date ;     //整改时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_black_detail);
        // Must follow setContentView because binding looks each view up in the inflated layout.
        // Every @BindView field stays null until this call returns.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        // Reads common_bar, so it has to come after the bind call.
        StatusBarUtil.setPaddingSmart(this, common_bar);
        // initData must run before initView, which reads the String fields that initData fills. In
        // the reverse order every isEmpty check would see null and no row would get text.
        initData();
        initView();
        finishBack();
    }

    private void initData(){
        // The key must match the one written by goCreditLegalBlackDetailActivity, and the cast
        // assumes the extra was stored as this bean type.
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
        perform_date = creditLegalBean.getPerform_date();
        is_perform = creditLegalBean.getIs_perform();
        perform_type = creditLegalBean.getPerform_type();
        perform_term = creditLegalBean.getPerform_term();
        is_rectify = creditLegalBean.getIs_rectify();
        rectify_date = creditLegalBean.getRectify_date();
    }

    /**
     *
     * @param mContext                //上下文
     * @param creditLegalBean     //数据
     */
    public static void goCreditLegalBlackDetailActivity(Context mContext, CreditRedLegalBean creditLegalBean){
        // Starts this screen from any caller. No task flags are added, so mContext is expected to
        // be Activity-backed.
        Intent intent = new Intent(mContext , CreditLegalBlackDetailActivity.class);
        // The bean travels as an extra; initData reads it back with the same key string.
        intent.putExtra("creditLegalBean" , creditLegalBean);
        mContext.startActivity(intent);
    }

    private void initView(){
        // Set without an empty check, so a null or empty name leaves the title blank, while the
        // name row below keeps its layout text.
        common_bar.getTv_common_actionbar_center().setText(companyName);
        // TextUtils.isEmpty is true for null and for "". A missing value therefore leaves that row
        // with the text the layout declares instead of blanking it; for example, regNo = "" keeps
        // the default text of tvCreditCompanyRegister.
        if (!TextUtils.isEmpty(companyName))    tvCreditName.setText(companyName);
        if (!TextUtils.isEmpty(unifiedCode))    tvCreditUnifiedCode.setText(unifiedCode);
        if (!TextUtils.isEmpty(orgInstCode))    tvCreditOrgInstCode.setText(orgInstCode);
        if (!TextUtils.isEmpty(regNo))          tvCreditCompanyRegister.setText(regNo);
        if (!TextUtils.isEmpty(file_code))      tvCreditContractNumber.setText(file_code);
        if (!TextUtils.isEmpty(event_desc))     tvCreditEventDesc.setText(event_desc);
        if (!TextUtils.isEmpty(evidence))       tvCreditEvidence.setText(evidence);
        if (!TextUtils.isEmpty(resolve))        tvCreditPunishResolve.setText(resolve);
        if (!TextUtils.isEmpty(measures))       tvCreditPunishMeasures.setText(measures);

        // The remaining rows follow the same rule. The perform and rectify rows further down exist
        // only on this black-list screen, not on the red-list one.
        if (!TextUtils.isEmpty(according))      tvCreditPunishAccording.setText(according);
        if (!TextUtils.isEmpty(result))         tvCreditPunishResult.setText(result);
        if (!TextUtils.isEmpty(biz_date))       tvCreditBizDate.setText(biz_date);
        if (!TextUtils.isEmpty(perform_date))   tvCreditPerformDate.setText(perform_date);
        if (!TextUtils.isEmpty(is_perform))     tvCreditIsPerform.setText(is_perform);
        if (!TextUtils.isEmpty(perform_type))   tvCreditPerformType.setText(perform_type);
        if (!TextUtils.isEmpty(perform_term))   tvCreditPerformTerm.setText(perform_term);
        if (!TextUtils.isEmpty(is_rectify))     tvCreditIsRectify.setText(is_rectify);
        if (!TextUtils.isEmpty(rectify_date))   tvCreditRectifyDate.setText(rectify_date);

    }

}

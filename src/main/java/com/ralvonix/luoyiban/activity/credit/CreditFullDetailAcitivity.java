/*
 * Shows a company's credit details. The launcher puts a CreditInfoBean in the intent, initView
 * renders it and shows the content at once, and initData queries the detail by name and unified
 * code, then re-renders with the first returned row. The current bean is shared state: the title,
 * the fields and every click read it, so after a refresh they all use the new row. On failure the
 * passed-in data stays on screen.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.model.CreditBean;
import com.ralvonix.luoyiban.model.CreditInfoBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.CreditProtocol;
import com.ralvonix.luoyiban.utils.CreditDataUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One company's credit profile: shows the company passed in at once, then refreshes it from the
 * credit detail query. Entries open its registration data and its permit, penalty, commendation
 * and dishonesty lists.
 */
public class CreditFullDetailAcitivity extends BaseTitleBarActivity {

    private static final String TAG = CreditFullDetailAcitivity.class.getSimpleName();
    @BindView(R.id.tv_credit_name)
    TextView tv_credit_name;
    @BindView(R.id.tv_credit_state)
    TextView tv_credit_state;
    @BindView(R.id.tv_credit_score)
    TextView tv_credit_score;
    @BindView(R.id.tv_credit_capital)
    TextView tv_credit_capital;
    @BindView(R.id.tv_credit_reg_date)
    TextView tv_credit_reg_date;
    @BindView(R.id.tv_credit_start_date)
    TextView tv_credit_start_date;
    @BindView(R.id.tv_credit_rank)
    TextView tv_credit_rank;
    @BindView(R.id.tv_credit_mobile)
    TextView tv_credit_mobile;
    @BindView(R.id.tv_credit_address)
    TextView tv_credit_address;
    @BindView(R.id.tv_credit_scope)
    TextView tv_credit_scope;

    /**
     * Starts as the intent's bean and is replaced by the first refreshed row.
     */
    private CreditInfoBean creditInfoBean;
    private CreditProtocol creditProtocol;

    public static void goCreditFullDetailAcitivity(Context context, CreditInfoBean creditInfoBean) {
        Intent intent = new Intent(context, CreditFullDetailAcitivity.class);
        // CreditInfoBean goes in as a Serializable extra and is read back by getSerializableExtra
        // in initView.
        intent.putExtra("creditInfo", creditInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_credit_full_detail;
    }

    @Override
    protected String getContentTitle() {
        // Empty, because showCreditInfo puts the company name in the bar's centre text instead.
        return "";
    }

    @Override
    protected void initView() {
        // Must run before showCreditInfo and initData, since both dereference this bean.
        creditInfoBean = (CreditInfoBean) getIntent().getSerializableExtra("creditInfo");
        showCreditInfo();
        // The data is already at hand, so the page leaves the default loading state at once.
        mBaseLoadService.showSuccess();
    }

    private void showCreditInfo() {
        common_bar.getTv_common_actionbar_center().setText(creditInfoBean.getCompanyName());
        tv_credit_name.setText(creditInfoBean.getCompanyName());
        tv_credit_state.setText(creditInfoBean.getComp_state());
        tv_credit_score.setText(creditInfoBean.getPlan_score());
        tv_credit_capital.setText(creditInfoBean.getCurrency_capital());
        tv_credit_reg_date.setText(creditInfoBean.getReg_data());
        tv_credit_start_date.setText(creditInfoBean.getStart_data());
        tv_credit_rank.setText(creditInfoBean.getRank_level_code());
        tv_credit_mobile.setText(creditInfoBean.getComp_mobile());
        tv_credit_address.setText(creditInfoBean.getComp_address());
        tv_credit_scope.setText(creditInfoBean.getBusiness_scope());
    }

    @Override
    protected void initData() {
        // Queries by the same company name and unified code that the passed-in bean carried.
        creditProtocol = new CreditProtocol();
        RequestParams requestParams = new RequestParams();
        requestParams.put("compName", creditInfoBean.getCompanyName());
        requestParams.put("unifiedCode", creditInfoBean.getUnifiedCode());
        // Results are handled on the main thread, and bindToLifecycle drops them once the
        // activity's lifecycle ends.
        creditProtocol.getCreditDetail(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, s);
                        CreditBean creditBean = JsonParser.fromJson(s, CreditBean.class);
                        // Code "0" means success. Rows are first passed through
                        // CreditDataUtils.manageCreditListData.
                        if (creditBean.getCode().equals("0")) {
                            List<CreditInfoBean> list = CreditDataUtils.manageCreditListData(creditBean.getData().getRows());
                            // No row leaves the company as it was passed in.
                            if (list.size() > 0) {
                                creditInfoBean = list.get(0);
                                showCreditInfo();
                            }
                        } else {
                            // Other codes only show a toast; the page keeps the data it already
                            // shows.
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "" + throwable);
                        // Request errors are handed to JsonParser.fromError together with this
                        // activity.
                        JsonParser.fromError(throwable, CreditFullDetailAcitivity.this);
                    }
                });
    }

    @OnClick({R.id.layout_credit_register, R.id.layout_credit_permit, R.id.layout_credit_punish,
            R.id.layout_credit_commend, R.id.layout_credit_count})
    void onClick(View view) {
        // Read at click time, so after a refresh the entries use the refreshed company.
        String companyName = creditInfoBean.getCompanyName();
        switch (view.getId()) {
            case R.id.layout_credit_register:
                // Passes the identifiers this entry needs, all taken from the current bean.
                CompanyDetailActivity.goCompanyDetailActivity(this, companyName, creditInfoBean.getUnifiedCode(),
                        creditInfoBean.getRegNo(), creditInfoBean.getOrgInstCode(), creditInfoBean.getNat_name());
                break;
            case R.id.layout_credit_permit:
                // Each list entry passes its Chinese title, a number from 9 to 12 and the company
                // name to LegalPersonActivity.
                LegalPersonActivity.goLegalPersonActivity(this, "行政许可", 9, companyName);
                break;
            case R.id.layout_credit_punish:
                LegalPersonActivity.goLegalPersonActivity(this, "行政处罚", 10, companyName);
                break;
            case R.id.layout_credit_commend:
                LegalPersonActivity.goLegalPersonActivity(this, "表彰信息", 11, companyName);
                break;
            case R.id.layout_credit_count:
                LegalPersonActivity.goLegalPersonActivity(this, "失信信息统计", 12, companyName);
                break;
        }
    }

    @Override
    protected void onNetReload() {

    }
}

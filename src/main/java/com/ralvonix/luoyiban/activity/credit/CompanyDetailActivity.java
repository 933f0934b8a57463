/*
 * Shows the registration details of one company that the caller passes in. goCompanyDetailActivity
 * puts five strings into the launching Intent under fixed keys. onCreate inflates the layout,
 * binds the views and styles the status bar, then initView reads the same keys back and writes
 * them into the action bar title and five text views. The key strings in the launcher and in
 * initView must match exactly, or the matching view stays blank.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseActivity;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.widget.CommonActionBar;

public class CompanyDetailActivity extends BaseActivity {

    @BindView(R.id.common_bar)
    CommonActionBar common_bar;
    @BindView(R.id.tv_credit_name)
    TextView tv_credit_name;
    @BindView(R.id.tv_credit_unified_code)
    TextView tv_credit_unified_code;
    @BindView(R.id.tv_credit_reg_no)
    TextView tv_credit_reg_no;
    @BindView(R.id.tv_credit_org_inst_code)
    TextView tv_credit_org_inst_code;
    @BindView(R.id.tv_credit_nat_name)
    TextView tv_credit_nat_name;

    /**
     * These hold copies of the Intent extras; each one stays null if the bundle or its key is
     * missing.
     */
    private String companyName;
    private String unifiedCode;
    private String regNo;
    private String orgInstCode;
    private String nat_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        // Views must be bound here, before setPaddingSmart and initView use common_bar and the
        // text views.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, common_bar);
        initView();
        finishBack();
    }

    public static void goCompanyDetailActivity(Context mContext,
                                               String companyName, String unifiedCode,String regNo,String orgInstCode, String nat_name) {
        Intent intent = new Intent(mContext, CompanyDetailActivity.class);
        intent.putExtra("companyName", companyName);
        intent.putExtra("unifiedCode", unifiedCode);
        intent.putExtra("regNo", regNo);
        intent.putExtra("orgInstCode", orgInstCode);
        intent.putExtra("nat_name", nat_name);
        mContext.startActivity(intent);
    }

    private void initView() {
        // If the activity is started without extras, every field stays null, and setText(null)
        // shows empty text instead of failing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            companyName = bundle.getString("companyName");
            unifiedCode = bundle.getString("unifiedCode");
            regNo = bundle.getString("regNo");
            orgInstCode = bundle.getString("orgInstCode");
            nat_name = bundle.getString("nat_name");
        }
        // The company name is used both as the action bar title and as the first detail row.
        common_bar.getTv_common_actionbar_center().setText(companyName);
        tv_credit_name.setText(companyName);
        tv_credit_unified_code.setText(unifiedCode);
        tv_credit_reg_no.setText(regNo);
        tv_credit_org_inst_code.setText(orgInstCode);
        tv_credit_nat_name.setText(nat_name);
    }

}

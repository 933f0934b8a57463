/*
 * Shows a list of credit records chosen by a numeric type that arrives as an Intent extra. Callers
 * start it through one of the two static launchers, which put the title, the type and optionally
 * comName into the Intent. initView sets up the RecyclerView and its adapter, and initData reads
 * the extras, writes the bar title and calls getData, which picks a request by type. Types 7 and 8
 * go through getLegalData, which appends parsed rows to the shared list field that the click
 * handler indexes. Types 9 to 12 go through getCreditInfoData, which hands rows straight to the
 * adapter, and any other type sends no request.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.LegalPersonAdapter;
import com.ralvonix.luoyiban.model.CreditBean;
import com.ralvonix.luoyiban.model.CreditRedLegalBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.CreditProtocol;
import com.ralvonix.luoyiban.utils.CreditDataUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LegalPersonActivity extends BaseTitleBarActivity {

    /**
     * Filled by LegalPersonActivity_ViewBinding from rv_credit_refer and set back to null by its
     * unbind.
     */
    @BindView(R.id.rv_credit_refer)
    RecyclerView recyclerView;
    /**
     * Read from the "title" extra and shown in the bar's center text; it stays null when the
     * Intent carries no extras.
     */
    private String title;
    private LegalPersonAdapter legalPersonAdapter;
    /**
     * Stays -1 only when there are no extras; Bundle.getInt returns 0 for a missing key. Both
     * getData and the click handler branch on it, so a value outside 7 to 12 loads nothing and
     * ignores taps.
     */
    private int type = -1;
    /**
     * Collects converted rows for types 7 and 8 only; the click handler reads from it by adapter
     * position, so positions line up only for those two types.
     */
    private ArrayList<CreditRedLegalBean> list;
    /**
     * Sent as strings together with pageSize; nothing here changes either one, so every legal-list
     * request asks for page 1 with 10 rows.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private CreditProtocol creditProtocol;
    /**
     * Only the four-argument launcher sets this extra, so after the three-argument launcher it is
     * null when put into the request parameters for types 9 to 12.
     */
    private String comName;


    @Override
    protected String getContentTitle() {
        // Empty because initData writes the real title straight into the bar's center text.
        return "";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_credit_refer;
    }

    @Override
    protected void initView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    protected void initData() {
        // Created before getData runs so that getLegalData's success callback has a list to append
        // to.
        list = new ArrayList<CreditRedLegalBean>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("title");
            type = extras.getInt("type");
            comName = extras.getString("comName");
        }
        // Runs even when there are no extras, and then sets the text to null.
        common_bar.getTv_common_actionbar_center().setText(title);
        common_bar.getTv_common_actionbar_left().setVisibility(View.INVISIBLE);
        getData(type);


    }

    /**
     * Sends no comName, so the screen then has only title and type to work with.
     */
    public static void goLegalPersonActivity(Context context, String title,int type) {
        Intent intent=new Intent(context,LegalPersonActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }


    public static void goLegalPersonActivity(Context context, String title, int type, String comName) {
        Intent intent=new Intent(context,LegalPersonActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("type",type);
        intent.putExtra("comName",comName);
        context.startActivity(intent);
    }

    private void initAdapter() {

        legalPersonAdapter = new LegalPersonAdapter();
        legalPersonAdapter.setAnimationEnable(true);
        legalPersonAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);//效果
        legalPersonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only types 7 and 8 open a detail screen (red or black, respectively), passing
                // the row at the tapped position from list; any other type does nothing on a tap.
                if (type == 7){
                    CreditLegalRedDetailActivity.goCreditLegalDetailActivity(LegalPersonActivity.this,list.get(position));
                }else if (type == 8){
                    CreditLegalBlackDetailActivity.goCreditLegalBlackDetailActivity(LegalPersonActivity.this,list.get(position));
                }
            }
        });
        recyclerView.setAdapter(legalPersonAdapter);
    }



    /**
     * Makes a fresh CreditProtocol each time, then maps the type to a request: 7 and 8 ask for the
     * two legal lists by info code, and 9 to 12 each pass a fixed module and info-code pair.
     */
    private void getData(int type) {
        creditProtocol=new CreditProtocol();
        if (type == 7){
            getLegalData("info_gsxx_hhmd_red");
        }else if (type == 8){
            getLegalData("info_gsxx_hhmd_black");
        } else if (type == 9){
            getCreditInfoData("gsxx_app", "info_app_gsxx_xk");
        } else if (type == 10){
            getCreditInfoData("gsxx_app","info_app_gsxx_cf");
        } else if (type == 11){
            getCreditInfoData("hhmd", "fr_base_bzxx");
        } else if (type == 12){
            getCreditInfoData("fr_info_count", "frsxxx_count");
        }

    }



    private void getCreditInfoData(String moduleCode, final String infoCode) {
        RequestParams params = new RequestParams();
        // For types 9 and 10 comName is sent under relativeName; the unconditional put below means
        // compName is sent in every case as well.
        if (type == 9||type==10){
            params.put("relativeName",comName);
        }else {
            params.put("compName",comName);
        }
        params.put("compName",comName);
        // The response is observed on the main thread because the callback touches the adapter,
        // and bindToLifecycle ties the subscription to this activity's lifecycle.
        creditProtocol.getCreditInfo(params,moduleCode,infoCode)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mBaseLoadService.showSuccess();
                        Log.d("data1>>>>","success=="+s);
                        // There is no code check here, unlike getLegalData. Every type from 9 to
                        // 12 is converted with the red-legal converter, and the result replaces
                        // the adapter data without going into list.
                        CreditBean jsonBean = JsonParser.fromJson(s, CreditBean.class);
                        legalPersonAdapter.setNewData(CreditDataUtils.manageCreditRedLegalData(jsonBean.getData().getRows()));
                        legalPersonAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Log.e("", "call: ===" + e.toString());
                        JsonParser.fromError(e,LegalPersonActivity.this);
                    }
                });
    }


    private void getLegalData(final String infoCode) {
        RequestParams params = new RequestParams();
        // The module code is fixed and only infoCode varies; page and size go out as the strings
        // "1" and "10".
        creditProtocol.getCreditData("gsxx_hhmd_list",infoCode,params,
                String.valueOf(currentPage),String.valueOf(pageSize)).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("data",s);
                        mBaseLoadService.showSuccess();
                        CreditBean jsonBean = JsonParser.fromJson(s, CreditBean.class);
                        // Only a code of "0" counts as success. Any other code shows the not_error
                        // toast and leaves list and the adapter unchanged.
                        if (jsonBean.getCode().equals("0")){
                            List<List<CreditBean.DataBean.RowsBean>> rows = jsonBean.getData().getRows();
                            if (infoCode.equals("info_gsxx_hhmd_red")){
                                // addAll appends, so a repeated load would add to the earlier rows
                                // rather than replace them.
                                list.addAll(CreditDataUtils.manageCreditRedLegalData(rows));
                            }else if (infoCode.equals("info_gsxx_hhmd_black")){
                                list.addAll(CreditDataUtils.manageCreditBlackLegalData(rows));
                            }
                            legalPersonAdapter.setNewData(list);
                            legalPersonAdapter.notifyDataSetChanged();
                        }else {
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Log.e("", "call: ===" + e.toString());
                        JsonParser.fromError(e,LegalPersonActivity.this);
                    }
                });
    }

    /**
     * Empty, so a reload request from the base class fetches nothing again.
     */
    @Override
    protected void onNetReload() {

    }
}

/*
 * Lists companies from the credit query. initData sends one request for page currentPage of
 * pageSize rows, and the response decides the page state: content, empty or error. Tapping a row
 * hands that row's bean to CreditFullDetailAcitivity. onNetReload shows loading again and repeats
 * the same request.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.CreditReferAdapter;
import com.ralvonix.luoyiban.model.CreditBean;
import com.ralvonix.luoyiban.model.CreditInfoBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.CreditProtocol;
import com.ralvonix.luoyiban.utils.CreditDataUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.EmptyCallBack;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 信用查询: the first page of companies of the credit platform with legal person, registered
 * capital and registration date; a row opens the company's full credit profile.
 */
public class CreditReferActivity extends BaseTitleBarActivity {

    private static final String TAG = CreditReferActivity.class.getSimpleName();
    @BindView(R.id.rv_credit_refer)
    RecyclerView recyclerView;
    private CreditReferAdapter creditReferAdapter;
    private CreditProtocol creditProtocol;
    /**
     * Never changed here, so every request, reloads included, asks for page 1.
     */
    private int currentPage = 1;
    /**
     * Rows per request. Both paging numbers are sent as strings, e.g. "1" and "10".
     */
    private int pageSize = 10;

    public static void goCreditReferActivity(Context context) {
        Intent intent = new Intent(context, CreditReferActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_credit_refer;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.credit_refer);
    }

    @Override
    protected void initView() {
        // The list's own size does not depend on its items, so item changes skip relayout of the
        // RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        creditReferAdapter = new CreditReferAdapter();
        creditReferAdapter.setAnimationEnable(true);
        // Rows fade in as they appear.
        creditReferAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        creditReferAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which holds whatever setNewData
                // last gave it.
                CreditFullDetailAcitivity.goCreditFullDetailAcitivity(CreditReferActivity.this,
                        (CreditInfoBean) adapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(creditReferAdapter);
    }

    @Override
    protected void initData() {
        creditProtocol = new CreditProtocol();
        getCreditList();
    }

    private void getCreditList() {
        RequestParams requestParams = new RequestParams();
        // Both filters are sent empty with every request.
        requestParams.put("compName", "");
        requestParams.put("unifiedCode", "");
        // The first two arguments are passed unchanged to getCreditData; the last two carry the
        // paging.
        creditProtocol.getCreditData("fr_detail_base", "fr_base_list", requestParams, String.valueOf(currentPage), String.valueOf(pageSize))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, s);
                        // The reply string is parsed into a CreditBean, where code "0" means
                        // success.
                        CreditBean creditBean = JsonParser.fromJson(s, CreditBean.class);
                        if (creditBean.getCode().equals("0")) {
                            List<CreditInfoBean> list = CreditDataUtils.manageCreditListData(creditBean.getData().getRows());
                            // A successful reply with no rows shows the empty state rather than an
                            // empty list.
                            if (list.size() == 0) {
                                mBaseLoadService.showCallback(EmptyCallBack.class);
                            } else {
                                // The content state replaces loading, and setNewData replaces any
                                // earlier rows rather than appending to them.
                                mBaseLoadService.showSuccess();
                                creditReferAdapter.setNewData(list);
                            }
                        } else {
                            // A non-zero code shows both a toast and the error state.
                            UIUtils.showToast(R.string.not_error);
                            mBaseLoadService.showCallback(ErrorCallBack.class);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "" + throwable);
                        // Request failures show the error state without a toast.
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                    }
                });
    }

    @Override
    protected void onNetReload() {
        // Switches back to loading first, so the error or empty view is replaced while the request
        // runs.
        mBaseLoadService.showCallback(LoadingCallBack.class);
        getCreditList();
    }
}

/*
 * Lists records from the credit service's gsxx_app source under info_app_gsxx_cf. initData loads
 * page 1 with empty cfWsh, personId and relativeName values. onTypeClick, called through
 * DoublePublicityActivity's ToFragmentListener, sends the same keys with a chosen name and
 * replaces the shown rows. CreditDataUtils.managePubPunishData converts the nested RowsBean lists
 * into CreditPubPunishBean items. Responses are observed on the main thread and bound to the
 * fragment lifecycle, and failures go to JsonParser.fromError.
 */
package com.ralvonix.luoyiban.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.credit.DoublePublicityActivity;
import com.ralvonix.luoyiban.adapter.DoublePublicPunishItemAdapter;
import com.ralvonix.luoyiban.model.CreditBean;
import com.ralvonix.luoyiban.model.CreditPubPunishBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.CreditProtocol;
import com.ralvonix.luoyiban.utils.CreditDataUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.animation.RecyclerAnimation;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DoublePublicPunishFragment extends BaseFragment implements DoublePublicityActivity.ToFragmentListener{

    private static final String TAG = DoublePublicPunishFragment.class.getSimpleName();
    @BindView(R.id.rcv)
    RecyclerView recyclerView;
    /**
     * The adapter's data list. It is created in initV during initView, before initData or
     * onTypeClick can add to it.
     */
    private ArrayList<CreditPubPunishBean> list;
    private DoublePublicPunishItemAdapter doublePublicItemAdapter;
    private FragmentActivity mContext;
    private CreditProtocol creditProtocol;

    /**
     * Neither field is changed anywhere, so both queries always request page 1 with 10 rows.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_double_public, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        initV();
        initAdapter();
        recyclerView.setAdapter(doublePublicItemAdapter);
        return view;
    }

    private void initV() {
        list = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initAdapter() {
        doublePublicItemAdapter = new DoublePublicPunishItemAdapter();
        doublePublicItemAdapter.setAnimationEnable(true);
        doublePublicItemAdapter.setAdapterAnimation(new RecyclerAnimation());
        doublePublicItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    /**
     * The error-page retry reruns the first load, and with it creates a fresh CreditProtocol.
     */
    @Override
    protected void onNetReload() {
        initData();
    }

    @Override
    public void initData() {
        // The protocol exists only after this runs, so onTypeClick must not be called before the
        // first load.
        creditProtocol = new CreditProtocol();
        RequestParams requestParams = new RequestParams();
        requestParams.put("cfWsh", "");
        requestParams.put("personId", "");
        requestParams.put("relativeName", "");
        creditProtocol.getCreditData("gsxx_app", "info_app_gsxx_cf", requestParams, String.valueOf(currentPage), String.valueOf(pageSize))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("data>>>>", "success==" + s);
                        CreditBean creditBeans = JsonParser.fromJson(s, CreditBean.class);
                        // Only the string code "0" counts as success. Other codes show the
                        // not_error toast and leave the load page unchanged.
                        if (creditBeans.getCode().equals("0")) {
                            loadService.showSuccess();
                            List<List<CreditBean.DataBean.RowsBean>> data = creditBeans.getData().getRows();
                            // The converted items are appended to list as it stands, and the same
                            // list instance is passed to setNewData.
                            list.addAll(CreditDataUtils.managePubPunishData(data));
                            doublePublicItemAdapter.setNewData(list);
                        } else {
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("", "call: ===" + throwable.toString());
                        // The error goes to JsonParser.fromError with the activity, and
                        // loadService keeps whatever page it was showing.
                        JsonParser.fromError(throwable, getActivity());
                    }
                });
    }

    /**
     * Unlike the permit list, this query repeats all three keys that initData sends, with only
     * relativeName set to the chosen name.
     */
    @Override
    public void onTypeClick(String name) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("cfWsh", "");
        requestParams.put("personId", "");
        requestParams.put("relativeName", name);
        creditProtocol.getCreditData("gsxx_app", "info_app_gsxx_cf", requestParams, String.valueOf(currentPage), String.valueOf(pageSize))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("data>>>>", "success==" + s);
                        CreditBean creditBeans = JsonParser.fromJson(s, CreditBean.class);
                        if (creditBeans.getCode().equals("0")) {
                            // A zero total clears the previous results from the screen.
                            if (creditBeans.getData().getTotal() != 0) {
                                List<List<CreditBean.DataBean.RowsBean>> data = creditBeans.getData().getRows();
                                list.clear();
                                list.addAll(CreditDataUtils.managePubPunishData(data));
                                // list was cleared and refilled in place, so setNewData gets the
                                // same object and notifyDataSetChanged redraws it.
                                doublePublicItemAdapter.setNewData(list);
                                doublePublicItemAdapter.notifyDataSetChanged();
                            } else {
                                list.clear();
                                doublePublicItemAdapter.setNewData(list);
                                doublePublicItemAdapter.notifyDataSetChanged();
                            }
                        } else {
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("", "call: ===" + throwable.toString());
                        JsonParser.fromError(throwable, getActivity());
                    }
                });
    }
}

/*
 * Shows the list of service categories for one applicant type, which arrives as an intent extra.
 * initData reads that type, sets the bar title to personal or legal service, and loads the list.
 * Pull-to-refresh and onNetReload repeat the same request. Tapping a row opens
 * ServiceDetailActivity with that row's name and id and the same type.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.government.PersonalServiceAdapter;
import com.ralvonix.luoyiban.model.government.PersonalListBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.GovernmentProtocol;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 个人服务列表页
 */
public class PersonalServiceActivity extends BaseTitleBarActivity {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.recyclerview_government)
    RecyclerView mRecyclerView;

    private Context context;
    private PersonalServiceAdapter personalAdapter;
    private GovernmentProtocol governmentProtocol;

    /**
     * Intent extra key under which goPersonalServiceActivity passes the applicant type.
     */
    private final static String USER_TYPE = "user_type";
    /**
     * Read in initData and reused by refresh, reload and item clicks; it is null until then.
     */
    String usertype;

    /**
     * Holds the row most recently tapped, replaced on each click.
     */
    private PersonalListBean.CustomBean.DictlistBean dictlistBean = new PersonalListBean.CustomBean.DictlistBean();

    private static final String TAG = PersonalServiceActivity.class.getSimpleName();

    public static void goPersonalServiceActivity(Context context, String usertype) {
        Intent intent = new Intent(context, PersonalServiceActivity.class);
        intent.putExtra(USER_TYPE, usertype);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goverment;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.government_personal_service);
    }

    @Override
    protected void initView() {
        context = this;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initAdapter must run before the footer is added, because it creates personalAdapter.
        initAdapter();
        initRefresh();
        personalAdapter.addFooterView(getFootView(), 1);
        mRecyclerView.setAdapter(personalAdapter);
    }

    private void initAdapter() {

        personalAdapter = new PersonalServiceAdapter();
        personalAdapter.setAnimationEnable(true);
        personalAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        personalAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dictlistBean = (PersonalListBean.CustomBean.DictlistBean) adapter.getData().get(position);
                // Passes the applicant type on, so the detail page queries with the same type as
                // this list.
                ServiceDetailActivity.goServiceDetailActivity(context,dictlistBean.getDictname(),dictlistBean.getDictid(),ServiceDetailActivity.PERSONALPAGE,usertype);
            }
        });
    }


    /**
     * Load-more is off; a pull reloads the whole list with the current applicant type.
     */
    private void initRefresh() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPersonalInfo(usertype);
            }
        });
    }


    @Override
    protected void initData() {
        governmentProtocol = new GovernmentProtocol();
        usertype = getIntent().getStringExtra(USER_TYPE);
        // The type "20" keeps the personal-service title; any other value, null included, shows
        // the legal-service title instead.
        if(TextUtils.equals(usertype,"20")){
            common_bar.getTv_common_actionbar_center().setText(R.string.government_personal_service);
        }else{
            common_bar.getTv_common_actionbar_center().setText(R.string.government_legal_service);
        }
        Log.d(USER_TYPE,"办事列表页==="+usertype);
        getPersonalInfo(usertype);
    }

    /**
     * Sends the applicant type and a fixed flag as the "params" JSON, with the token, and handles
     * the reply on the main thread until the activity's lifecycle ends.
     */
    private void getPersonalInfo(String usertype) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("usertype", usertype);//   申请者类型
        map.put("ispcuse", "1");

        JSONObject object = new JSONObject();
        for (String key : map.keySet()) {
            try {
                // JSONObject.put drops a key whose value is null, so a missing type leaves
                // "usertype" out of the request.
                object.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RequestParams params = new RequestParams();
        params.put("token", "EPOINT_TOKEN_PLACEHOLDER");
        params.put("params", object);

        governmentProtocol.getPersonalList(params).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d(TAG, s);
                PersonalListBean bean = JsonParser.fromJson(s, PersonalListBean.class);
                //成功
                if (bean.getStatus().getCode() == 200) {
                    // Code 200 means success. The list is replaced as it is, and unlike the online
                    // page no empty view is set for an empty result.
                    mBaseLoadService.showSuccess();
                    refreshLayout.finishRefresh();
                    List<PersonalListBean.CustomBean.DictlistBean> personalData = bean.getCustom().getDictlist();
                    personalAdapter.setNewData(personalData);
                } else {
                    // A non-200 code shows a toast, stops the refresh spinner and switches to the
                    // error state.
                    UIUtils.showToast(R.string.not_error);
                    refreshLayout.finishRefresh();
                    mBaseLoadService.showCallback(ErrorCallBack.class);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d(TAG, "" + throwable);
                // Failures stop the spinner and show the error state without a toast.
                refreshLayout.finishRefresh();
                mBaseLoadService.showCallback(ErrorCallBack.class);
            }
        });
    }

    @Override
    protected void onNetReload() {
        // Shows the loading state, then repeats the request with the stored type.
        mBaseLoadService.showCallback(LoadingCallBack.class);
        getPersonalInfo(usertype);
    }


    private View getFootView() {
        View footView = this.getLayoutInflater().inflate(R.layout.layout_foot_view, mRecyclerView, false);
        return footView;
    }

}

/*
 * Builds the government-affairs tab: a pull-to-refresh list of hot task items framed by a header
 * of six service entries and a footer with no click handlers. initView binds the views, builds the
 * adapter and attaches the header and footer before handing the adapter to the RecyclerView.
 * initData then creates the protocol object that both network calls use and starts the hot-list
 * and token-refresh requests. Both results are handled on the main thread through lifecycle-bound
 * subscriptions. The access and refresh tokens live in SPUtils storage, shared between the token
 * refresh here and the login check in the click handler.
 */
package com.ralvonix.luoyiban.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.government.DepartmentActivity;
import com.ralvonix.luoyiban.activity.government.EventDetailActivity;
import com.ralvonix.luoyiban.activity.government.GovernmentSearchActivity;
import com.ralvonix.luoyiban.activity.government.MyOfficeActivity;
import com.ralvonix.luoyiban.activity.government.OnlineReservationActivity;
import com.ralvonix.luoyiban.activity.government.OnlineServiceActivity;
import com.ralvonix.luoyiban.activity.government.PersonalServiceActivity;
import com.ralvonix.luoyiban.activity.government.login.GovernmentLoginActivity;
import com.ralvonix.luoyiban.adapter.GovernmentAdapter;
import com.ralvonix.luoyiban.model.government.AuthTokenBean;
import com.ralvonix.luoyiban.model.government.GovernmentNavigationBean;
import com.ralvonix.luoyiban.model.government.HotListBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.GovernmentProtocol;
import com.ralvonix.luoyiban.utils.EventStatisticsUtil;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.GridItemDecoration;
import com.zaaach.transformerslayout.TransformersLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements View.OnClickListener so the six header entries share one handler, onClick(View),
 * which branches on view id; the parameterless onClick is a separate handler bound to the search
 * bar.
 */
public class GovernmentFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_header_title)
    TextView title;
    @BindView(R.id.tv_header_search)
    TextView search;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycler_government)
    RecyclerView recyclerView;
    @BindView(R.id.layout_shop_header)
    LinearLayout header;
    private static final String TAG = GovernmentFragment.class.getSimpleName();

    private Context mContext;
    private GovernmentAdapter governmentAdapter;
    private GovernmentProtocol governmentProtocol;
    /**
     * Holds the last tapped hot-list item; it is overwritten on each item click before its guid
     * and name are read.
     */
    private HotListBean.CustomBean.TasklistBean tasklistBean = new HotListBean.CustomBean.TasklistBean();

    private LinearLayout layout_online_service;
    private LinearLayout layout_online_reservation;
    private LinearLayout layout_my_office;
    private LinearLayout layout_personal;
    private LinearLayout layout_department;
    private LinearLayout layout_legal;

    /**
     * //主页面导航部分
     */
    TransformersLayout<GovernmentNavigationBean> transformersLayout;
    final List<GovernmentNavigationBean> navList = new ArrayList<>();
    //图片数据
    TypedArray icon;
    String[] content;
    String[] menuName;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_government, container, false);
        // Binding must come first, because title, search, header, refreshLayout and recyclerView
        // stay null until it runs.
        ButterKnife.bind(this, view);
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getActivity(),header);
        mContext = getActivity();
        title.setText("政事");
        search.setHint("教师资格认定");
        // initAdapter has to run before the header and footer are added below, since
        // governmentAdapter is null until then.
        initAdapter();
        initRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        GridItemDecoration divider = new GridItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
        recyclerView.addItemDecoration(divider);
        governmentAdapter.addHeaderView(getGovernmentTopView(), 1);
        governmentAdapter.addFooterView(getGovernmentFootView(), 1);
        // Keeps the header entries visible while the list has no data, for example before the
        // first hot-list response arrives.
        governmentAdapter.setHeaderWithEmptyEnable(true);
        recyclerView.setAdapter(governmentAdapter);
        return view;
    }

    private void initAdapter() {
        governmentAdapter = new GovernmentAdapter();
        governmentAdapter.setAnimationEnable(true);
        governmentAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        governmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's task guid opens its detail screen with the type string "20",
                // the same one the personal-affairs entry passes, and its task name becomes the
                // label of a "government" statistics event.
                tasklistBean = (HotListBean.CustomBean.TasklistBean) adapter.getData().get(position);
                EventDetailActivity.goEventDetailActivity(mContext, tasklistBean.getTaskguid(), "20");
                EventStatisticsUtil.onEvent(UIUtils.getContext(), "government", tasklistBean.getTaskname());
            }
        });
    }

    private void initRefresh() {
        // Only pull-down refresh is offered, because getHotList always asks for page 0 with six
        // items, so each refresh replaces the whole list instead of paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHotList();
            }
        });
    }

    @Override
    public void initData() {
        loadService.showSuccess();
        // The protocol must exist before either request, so it is created ahead of getHotList and
        // getRefreshToken.
        governmentProtocol = new GovernmentProtocol();
        getHotList();
        getRefreshToken();
    }

    private void getHotList() {

        // The query is built as a map and then copied key by key into a JSONObject that becomes
        // the "params" entry; with currentpage 0 and pagesize 6, each call fetches the first six
        // hot tasks for the fixed area code.
        final HashMap params = new HashMap();
        params.put("areacode", "411100");
        params.put("currentpage", "0");
        params.put("pagesize", "6");
        params.put("usertype", "");

        JSONObject jsonObject = new JSONObject();
        Set<String> set = params.keySet();
        for (String key : set) {
            try {
                // A failed put is only logged, and that key is then left out of the request.
                jsonObject.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RequestParams requestParams = new RequestParams();
        // The web-service token travels beside the JSON query as its own request parameter, not
        // inside it.
        requestParams.put("token", "YOUR_WEBSERVICE_TOKEN");
        requestParams.put("params", jsonObject);

        // The response is observed on the main thread because the handlers touch refreshLayout and
        // the adapter; bindToLifecycle ties the subscription to the fragment's lifecycle.
        governmentProtocol.getHotList(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String json) {
                        Log.d("codeData", json);
                        HotListBean hotListBean = JsonParser.fromJson(json, HotListBean.class);
                        // Only status code 200 replaces the list; any other code keeps the current
                        // items and shows an error toast. finishRefresh runs on success, on an
                        // error code and on a thrown error alike, so the pull indicator stops on
                        // every outcome.
                        if (hotListBean.getStatus().getCode() == 200) {
                            refreshLayout.finishRefresh();
                            List<HotListBean.CustomBean.TasklistBean> tasklistBeans = hotListBean.getCustom().getTasklist();
                            // setNewData replaces the items instead of appending, matching the
                            // fixed first-page request.
                            governmentAdapter.setNewData(tasklistBeans);
                        } else {
                            refreshLayout.finishRefresh();
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        refreshLayout.finishRefresh();
                        JsonParser.fromError(throwable, getActivity());
                    }
                });
    }

    /**
     * Exchanges the stored refresh token for a new token pair through an OAuth2 refresh_token
     * grant and writes both tokens back to SPUtils, where the My Office check in onClick(View)
     * reads the access token.
     */
    private void getRefreshToken() {
        RequestParams params = new RequestParams();
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", SPUtils.getString("government_refresh_token"));
        governmentProtocol.getRefreshToken(params).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String json) {
                        // The response carries tokens, so only its arrival is logged
                        Log.d(TAG, "oauth2 response received");
                        // Any response text containing "error" clears both stored tokens; a
                        // rejected refresh token therefore leaves government_access_token empty,
                        // and the next My Office tap opens the login screen.
                        if (json.contains("error")) {
                            SPUtils.putString("government_access_token", "");
                            SPUtils.putString("government_refresh_token", "");
                        } else {
                            // Both tokens are overwritten because a refresh grant may return a new
                            // refresh token along with the new access token.
                            AuthTokenBean refreshTokenBean = JsonParser.fromJson(json, AuthTokenBean.class);
                            SPUtils.putString("government_access_token", refreshTokenBean.getAccess_token());
                            SPUtils.putString("government_refresh_token", refreshTokenBean.getRefresh_token());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is only logged, and the stored tokens stay as they
                        // were.
                        Log.d(TAG, throwable.toString());
                    }
                });
    }


    @Override
    protected void onNetReload() {

    }

    @OnClick(R.id.ll_shop_search)
    void onClick() {
        // Bound to the search bar through the view binding, apart from the header entries that go
        // through onClick(View).
        GovernmentSearchActivity.goGovernmentSearchActivity(mContext);
    }

    private View getGovernmentTopView() {
        // Inflated against recyclerView with attachToRoot false, so the list supplies the layout
        // params while the adapter attaches the view itself.
        View child = getLayoutInflater().inflate(R.layout.layout_government_head_view, recyclerView, false);
        layout_online_service = child.findViewById(R.id.layout_online_service);
        // Each of the six entries routes to this fragment's onClick(View), which tells them apart
        // by id.
        layout_online_service.setOnClickListener(this);
        layout_online_reservation = child.findViewById(R.id.layout_online_reservation);
        layout_online_reservation.setOnClickListener(this);
        layout_my_office = child.findViewById(R.id.layout_my_office);
        layout_my_office.setOnClickListener(this);
        layout_personal = child.findViewById(R.id.layout_personal_personal);
        layout_personal.setOnClickListener(this);
        layout_department = child.findViewById(R.id.layout_department_work);
        layout_department.setOnClickListener(this);
        layout_legal = child.findViewById(R.id.layout_legal_work);
        layout_legal.setOnClickListener(this);
        return child;
    }

    private View getGovernmentFootView() {
        // The footer gets no listeners and is only displayed below the list.
        return getLayoutInflater().inflate(R.layout.layout_government_foot_view, recyclerView, false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_online_service:
                //在线服务
                OnlineServiceActivity.goOnlineServiceActivity(mContext);
                break;
            case R.id.layout_online_reservation:
                //预约
                OnlineReservationActivity.goOnlineReservationActivity(mContext);
                break;
            case R.id.layout_my_office:
                //我的办公室
                if (!TextUtils.isEmpty(SPUtils.getString("government_access_token"))) {
                    MyOfficeActivity.goMyOfficeActivity(mContext);
                } else {
                    GovernmentLoginActivity.goGovernmentLoginActivity(mContext);
                }
                break;
            case R.id.layout_personal_personal:
                //个人事务
                PersonalServiceActivity.goPersonalServiceActivity(mContext, "20");
                break;
            case R.id.layout_department_work:
                //部门事务
                DepartmentActivity.goDepartmentActivity(mContext);
                break;
            case R.id.layout_legal_work:
                //法人事务
                PersonalServiceActivity.goPersonalServiceActivity(mContext, "10");
                break;
        }
    }

}

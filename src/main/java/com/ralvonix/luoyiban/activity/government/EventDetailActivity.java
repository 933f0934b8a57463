/*
 * Shows one government service item: a header with its facts and star rating, a list of FAQ
 * entries, and buttons to book or declare it. goEventDetailActivity passes the item id, which is
 * sent as "taskguid", and a userType. initData stores them and calls getEventDetailInfo. Its
 * success callback fills the header through showContent and saves ids, materials, the flow image
 * URL and handling conditions into fields. The header rows and the declare button read those
 * fields later, so they only do something after a successful load. Declaring needs a stored access
 * token and an account type that matches userType.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.activity.government.login.GovernmentLoginActivity;
import com.ralvonix.luoyiban.adapter.government.EventDetailAdapter;
import com.ralvonix.luoyiban.model.government.EventDetailBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.GovernmentProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.StarBar;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EventDetailActivity extends BaseTitleBarActivity implements View.OnClickListener {
    private static final String TAG = EventDetailActivity.class.getSimpleName();
    private String id;
    private String userType;
    private Context context;
    /**
     * Look-more toggle state: 1 means collapsed and 2 means expanded; onClick flips between them.
     */
    private Integer isShow = 1;
    private GovernmentProtocol governmentProtocol;
    private EventDetailAdapter eventDetailAdapter;
    /**
     * Header widgets are assigned in getHeaderView; showContent writes to them, so the header must
     * be built before a response arrives.
     */
    private TextView title;
    private TextView net;
    private TextView appoint;
    private StarBar starBar;

    private TextView name;
    private TextView type;
    private TextView number;
    private TextView code;
    private TextView deal_type;
    private TextView level;
    private TextView address;
    private TextView person;
    private TextView time;
    private TextView legal_time;
    private TextView scope;
    private LinearLayout layout_look_more;
    private LinearLayout layout_process;
    private LinearLayout layout_process_flow;
    private LinearLayout layout_approval;
    private TextView look_more;
    private TextView counsel;
    private TextView supervise;
    private String taskcaseguid;
    private String taskguid;
    private String taskid;
    /**
     * Starts empty and is replaced by the response's list, which may be null; onClick checks for
     * null before using it.
     */
    private List<EventDetailBean.CustomBean.TaskmaterialsBean> taskmaterials = new ArrayList<>();
    private String imageUrl;
    private String content;
    private String implementsubject;

    @BindView(R.id.recyclerview_event_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_event_appoint)
    TextView tv_appoint;
    @BindView(R.id.tv_event_declare)
    TextView tv_declare;

    /**
     * userType is compared against "10" and "20" in onJump; other values make the declare button
     * do nothing for a logged-in user.
     */
    public static void goEventDetailActivity(Context context, String id, String userType) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("userType", userType);
        context.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.government_event_detail);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_government_event_detail;
    }

    @Override
    protected void initView() {
        context = this;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // setHeaderWithEmptyEnable lets the header stay visible together with the empty view when
        // there are no FAQ entries.
        eventDetailAdapter.addHeaderView(getHeaderView(), 1);
        eventDetailAdapter.setHeaderWithEmptyEnable(true);
        eventDetailAdapter.addFooterView(getFootView(), 1);
        mRecyclerView.setAdapter(eventDetailAdapter);
    }

    private void initAdapter() {
        eventDetailAdapter = new EventDetailAdapter();
        eventDetailAdapter.setAnimationEnable(true);
        eventDetailAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        eventDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        userType = getIntent().getStringExtra("userType");
        governmentProtocol = new GovernmentProtocol();
        getEventDetailInfo();
    }

    private void getEventDetailInfo() {
        // Sends "isneedall" as "1" and the item id as "taskguid" inside the "params" JSON.
        HashMap<String, String> map = new HashMap<>();
        map.put("isneedall", "1");
        map.put("taskguid", id);
        JSONObject jsonObject = new JSONObject();
        for (String key : map.keySet()) {
            try {
                jsonObject.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", "YOUR_SERVICE_TOKEN");
        requestParams.put("params", jsonObject);
        governmentProtocol.getBasicInfo(requestParams).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d(TAG, s);
                EventDetailBean eventDetailBean = JsonParser.fromJson(s, EventDetailBean.class);
                // On 200 the header is filled and the fields used by the header rows and by
                // declaring are saved.
                if (eventDetailBean.getStatus().getCode() == 200) {
                    mBaseLoadService.showSuccess();
                    showContent(eventDetailBean.getCustom());
                    taskmaterials = eventDetailBean.getCustom().getTaskmaterials();
                    imageUrl = eventDetailBean.getCustom().getTaskoutimg();
                    content = eventDetailBean.getCustom().getHandlecondition();
                    // Only the first case condition's guid is kept; if the list is null or empty,
                    // taskcaseguid stays null and is passed to DeclareActivity as null.
                    if (eventDetailBean.getCustom().getCasecondition() != null && eventDetailBean.getCustom().getCasecondition().size() != 0) {
                        taskcaseguid = eventDetailBean.getCustom().getCasecondition().get(0).getTaskcaseguid();
                    }
                    taskguid = eventDetailBean.getCustom().getTaskguid();
                    taskid = eventDetailBean.getCustom().getTaskid();
                    implementsubject = eventDetailBean.getCustom().getTaskbasic().getImplementsubject();
                    // The FAQ list replaces the adapter data only when it is non-empty; an empty
                    // list leaves the adapter as it was.
                    if (eventDetailBean.getCustom().getFaqs().size() != 0) {
                        List<EventDetailBean.CustomBean.FaqsBean> faqs = eventDetailBean.getCustom().getFaqs();
                        eventDetailAdapter.setNewData(faqs);
                    }
                } else {
                    UIUtils.showToast(R.string.not_error);
                    // A non-200 code shows a toast and also switches to the error page.
                    mBaseLoadService.showCallback(ErrorCallBack.class);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d(TAG, throwable + "");
                mBaseLoadService.showCallback(ErrorCallBack.class);
            }
        });
    }

    private void showContent(EventDetailBean.CustomBean customBean) {
        title.setText(customBean.getTaskname());
        EventDetailBean.CustomBean.TaskelementBean taskelementBean = customBean.getTaskelement();
        // Online handling and appointment count as available only when the value is "1". Otherwise
        // the matching badge is hidden and the button is made unclickable and greyed.
        if (!taskelementBean.getOnlinehandle().equals("1")) {
            net.setVisibility(View.GONE);
            tv_declare.setClickable(false);
            tv_declare.setBackgroundResource(R.drawable.grey_blue_edit_bg);
        }
        if (!taskelementBean.getAppointment().equals("1")) {
            appoint.setVisibility(View.GONE);
            tv_appoint.setClickable(false);
            tv_appoint.setBackgroundResource(R.drawable.grey_blue_edit_bg);
        }
        starBar.setClickAble(false);
        // Integer.parseInt needs integer text such as "4" and throws NumberFormatException for
        // anything else.
        starBar.setRating(Integer.parseInt(customBean.getStar_level()));
        name.setText(customBean.getTaskname());
        type.setText(customBean.getTaskbasic().getQlkind());
        number.setText(customBean.getQlfullid());
        code.setText(customBean.getItemid());
        deal_type.setText(customBean.getTaskbasic().getType());
        level.setText(customBean.getTaskbasic().getExerciseclass());
        address.setText(customBean.getTaskbasic().getHandleaddress());
        person.setText(customBean.getTaskbasic().getManagementobj());
        time.setText(customBean.getTaskbasic().getPromiseday());
        legal_time.setText(customBean.getTaskbasic().getAnticipateday());
        scope.setText(customBean.getTaskbasic().getTbfw());
        counsel.setText(customBean.getTaskbasic().getLinktel());
        supervise.setText(customBean.getTaskbasic().getSupervisetel());
    }

    /**
     * 预约按钮仅提示；申报按钮校验登录与账号类型后跳转申报页
     */
    @OnClick({R.id.tv_event_appoint, R.id.tv_event_declare})
    void onJump(View view) {
        switch (view.getId()) {
            case R.id.tv_event_appoint:
                UIUtils.showToast("未关联排队类别无法预约");
                break;
            case R.id.tv_event_declare:
                Log.d("user_type===========", SPUtils.getString("government_user_type"));
                // Without a stored access token the user is sent to login, and the item's userType
                // is not checked.
                if (!TextUtils.isEmpty(SPUtils.getString("government_access_token"))) {
                    // The item type must equal the stored account type: "10" with "10" and "20"
                    // with "20". A mismatch shows a toast instead of opening DeclareActivity.
                    switch (userType) {
                        case "10":
                            if (TextUtils.equals(SPUtils.getString("government_user_type"), "10")) {
                                DeclareActivity.goDeclareActivity(context, taskcaseguid, taskguid, taskid, implementsubject);
                            } else {
                                UIUtils.showToast("个人账号请申报个人事项");
                            }
                            break;
                        case "20":
                            if (TextUtils.equals(SPUtils.getString("government_user_type"), "20")) {
                                DeclareActivity.goDeclareActivity(context, taskcaseguid, taskguid, taskid, implementsubject);
                            } else {
                                UIUtils.showToast("法人账号请申报法人事项");
                            }
                            break;
                    }
                } else {
                    GovernmentLoginActivity.goGovernmentLoginActivity(context);
                }
                break;
        }
    }

    @Override
    protected void onNetReload() {
        // Shows the loading state first so the retry is visible before the response arrives.
        mBaseLoadService.showCallback(LoadingCallBack.class);
        getEventDetailInfo();
    }

    private View getHeaderView() {
        // Inflated against the RecyclerView for layout params; every widget used by showContent
        // and onClick is looked up from this view.
        View headerView = getLayoutInflater().inflate(R.layout.layout_header_view_eventdetail, mRecyclerView, false);
        title = headerView.findViewById(R.id.tv_event_title);
        net = headerView.findViewById(R.id.tv_net);
        appoint = headerView.findViewById(R.id.tv_appoint);
        starBar = headerView.findViewById(R.id.starBar);
        name = headerView.findViewById(R.id.tv_event_name);
        type = headerView.findViewById(R.id.tv_event_type);
        number = headerView.findViewById(R.id.tv_event_number);
        code = headerView.findViewById(R.id.tv_event_code);
        deal_type = headerView.findViewById(R.id.tv_event_deal_type);
        level = headerView.findViewById(R.id.tv_event_level);
        layout_look_more = headerView.findViewById(R.id.layout_look_more);
        address = headerView.findViewById(R.id.tv_event_address);
        person = headerView.findViewById(R.id.tv_event_person);
        time = headerView.findViewById(R.id.tv_event_time);
        legal_time = headerView.findViewById(R.id.tv_event_legal_time);
        scope = headerView.findViewById(R.id.tv_event_scope);
        layout_process = headerView.findViewById(R.id.layout_process);
        layout_process_flow = headerView.findViewById(R.id.layout_process_flow);
        layout_approval = headerView.findViewById(R.id.layout_approval);
        look_more = headerView.findViewById(R.id.tv_event_look_more);
        counsel = headerView.findViewById(R.id.tv_event_counsel);
        supervise = headerView.findViewById(R.id.tv_event_supervise);
        // These five views use the activity's onClick, which switches on their ids.
        layout_process.setOnClickListener(EventDetailActivity.this);
        layout_process_flow.setOnClickListener(EventDetailActivity.this);
        layout_approval.setOnClickListener(EventDetailActivity.this);
        look_more.setOnClickListener(EventDetailActivity.this);
        counsel.setOnClickListener(EventDetailActivity.this);
        return headerView;
    }

    private View getFootView() {
        return getLayoutInflater().inflate(R.layout.layout_foot_view_white, mRecyclerView, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_process:
                // Each row opens its screen only once its data has loaded: materials must be
                // non-null, and the image URL and handling text must be non-empty.
                if (taskmaterials != null) {
                    ProcessingInformationActivity.goProcessingInformationActivity(context, taskmaterials);
                }
                break;
            case R.id.layout_process_flow:
                if (!TextUtils.isEmpty(imageUrl)) {
                    ProcessFlowActivity.goProcessFlowActivity(context, imageUrl);
                }
                break;
            case R.id.layout_approval:
                if (!TextUtils.isEmpty(content)) {
                    ApprovalActivity.goApprovalActivity(context, content);
                }
                break;
            case R.id.tv_event_look_more:
                // First tap: the section is shown, the label becomes "收起" and isShow becomes 2.
                // Next tap: the section is hidden, the label is "查看更多" and isShow is back to 1.
                if (isShow == 1) {
                    layout_look_more.setVisibility(View.VISIBLE);
                    look_more.setText("收起");
                    isShow = 2;
                } else if (isShow == 2) {
                    layout_look_more.setVisibility(View.GONE);
                    look_more.setText("查看更多");
                    isShow = 1;
                }
                break;
        }
    }
}

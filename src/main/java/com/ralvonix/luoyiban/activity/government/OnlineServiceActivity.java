/*
 * Shows the online-declaration list of government matters: a scrolling list whose header holds a
 * banner, a department picker and a keyword box, and whose rows open an event detail page.
 * initView builds the adapter, header and footer, then initData creates the protocol and loads
 * with an empty keyword. getOnlineInfo is the one load path: the search button, the keyboard Done
 * action and onNetReload all call it. Each request also carries the department guid last returned
 * through onActivityResult, and each result replaces the list and sets the page to its success or
 * error state.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.government.OnlineAdapter;
import com.ralvonix.luoyiban.model.government.OnlineBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.GovernmentProtocol;
import com.ralvonix.luoyiban.utils.EventStatisticsUtil;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 在线申报
 */
public class OnlineServiceActivity extends BaseTitleBarActivity {

    /**
     * Pull-to-refresh and load-more are both switched off in initRefresh, so this layout is only
     * told to finish after each response.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.recyclerview_government)
    RecyclerView mRecyclerView;

    private Context context;
    private OnlineAdapter onlineAdapter;
    private GovernmentProtocol governmentProtocol;

    /**
     * Holds the row most recently tapped; each item click replaces it.
     */
    private OnlineBean.CustomBean.JsonBean jsonBean = new OnlineBean.CustomBean.JsonBean();
    private ImageView topImage;

    //搜索区域
    private LinearLayout layout_department;
    /**
     * Assigned from the inflated header in getHearderView, so it is null until initView has run.
     */
    private TextView departmentName;//部门名称
    /**
     * Starts out unfocusable so the header box does not take focus on open; setEditText toggles
     * this with the keyboard.
     */
    private EditText keyword;//搜索关键字
    private TextView search;//搜索
    private KeyBoardUtils keyBoardUtils;

    private static final String TAG = OnlineServiceActivity.class.getSimpleName();
    /**
     * Matched in onActivityResult to recognise the department picker's reply.
     */
    public static final int REQUEST_CODE_DEPARTMENT = 1;
    public static final String PAGE = "service_page";
    /**
     * Stays null until a department is picked; getOnlineInfo sends an empty string in its place.
     */
    private String ouGuid;

    public static void goOnlineServiceActivity(Context context) {
        Intent intent = new Intent(context, OnlineServiceActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_goverment;
    }

    @Override
    protected String getContentTitle() {
        return null;
    }

    /**
     * Order matters: initAdapter must create onlineAdapter before the header and footer are added,
     * and getHearderView assigns the search widgets used later by onActivityResult and
     * setEditText.
     */
    @Override
    protected void initView() {
        context = this;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initToolBar();
        initAdapter();
        initRefresh();
        onlineAdapter.addHeaderView(getHearderView(), 1);
        onlineAdapter.addFooterView(getFootView(), 1);
        // Keeps the search header on screen when the empty view replaces an empty result list.
        onlineAdapter.setHeaderWithEmptyEnable(true);
        mRecyclerView.setAdapter(onlineAdapter);
    }


    /**
     * Must be called after keyword has been found in the header. The box is only made focusable
     * while the soft keyboard is shown, and tapping it opens the keyboard.
     */
    private void setEditText() {
        keyword.setFocusable(false);
        keyword.setFocusableInTouchMode(false);
        keyword.setCursorVisible(false);

        keyBoardUtils = new KeyBoardUtils(this);
        // Showing the keyboard makes the box focusable and focused; hiding it undoes this, so
        // focus is dropped whenever the keyboard closes.
        keyBoardUtils.setListener(new KeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                keyword.setFocusable(true);
                keyword.setFocusableInTouchMode(true);
                keyword.setCursorVisible(true);
                keyword.requestFocus();
            }

            @Override
            public void keyBoardHide(int height) {
                keyword.setFocusable(false);
                keyword.setFocusableInTouchMode(false);
                keyword.setCursorVisible(false);
            }
        });


        RxView.clicks(keyword).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    KeyBoardUtils.openKeybord(keyword, OnlineServiceActivity.this);
                });

        //搜索
        RxTextView.editorActions(keyword).filter(integer -> integer == EditorInfo.IME_ACTION_DONE).flatMap(new Func1<Integer, Observable<String>>() {
            @Override
            public Observable<String> call(Integer integer) {
                // Only the Done action gets past the filter; the text is read and trimmed at that
                // moment, so "  tax " searches for "tax".
                return Observable.just(keyword.getText().toString().trim());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(keyWord -> {
            // Closes the keyboard before searching, which through the listener above also makes
            // the box unfocusable again.
            KeyBoardUtils.closeKeybord(keyword, this);
            getOnlineInfo(keyWord);
        });

    }

    private void initToolBar() {
        common_bar.setBackgroundColor(UIUtils.getContext().getResources().getColor(R.color.sky_blue));
        common_bar.getImage_common_actionbar_Left().setImageResource(R.mipmap.back_white_big);
        common_bar.getImage_common_actionbar_right().setVisibility(View.GONE);

        TextView titleRight = common_bar.getTv_common_actionbar_right();
        // The float overload of setTextSize takes scaled pixels, so this is 15sp.
        titleRight.setTextSize(15.0f);
        titleRight.setText("漯河市辖区");
        titleRight.setTextColor(Color.WHITE);
    }

    private void initAdapter() {

        onlineAdapter = new OnlineAdapter();
        onlineAdapter.setAnimationEnable(true);
        onlineAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        onlineAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds only JsonBean rows, so the cast matches what setNewData
                // stored.
                jsonBean = (OnlineBean.CustomBean.JsonBean) adapter.getData().get(position);
                EventDetailActivity.goEventDetailActivity(context, jsonBean.getRowguid(), "20");
                EventStatisticsUtil.onEvent(UIUtils.getContext(),"government",jsonBean.getTaskname());
            }
        });
    }


    /**
     * With both gestures off, lists are reloaded only by searching or by onNetReload.
     */
    private void initRefresh() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }


    @Override
    protected void initData() {
        governmentProtocol = new GovernmentProtocol();
        getOnlineInfo("");
    }

    /**
     * Builds a JSON filter from the keyword, region, applicant type, department guid and a fixed
     * flag, wraps it with the token in RequestParams and posts it. The response is handled on the
     * main thread and dropped once the activity's lifecycle ends.
     */
    private void getOnlineInfo(String taskname) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskname", taskname); //   事项名称
        map.put("areacode", "411100");//  地区代码
        // JSONObject.put removes a key whose value is null, so if no applicant type is stored the
        // field is left out of the request.
        map.put("applyertype", SPUtils.getString("government_user_type"));//  申请者类型
        map.put("ouguid", TextUtils.isEmpty(ouGuid) ? "" : ouGuid);//部门Guid
        map.put("isyuyueorweb", "1");

        // Copies every map entry into the JSON object sent as the "params" field.
        JSONObject object = new JSONObject();
        for (String key : map.keySet()) {
            try {
                object.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RequestParams params = new RequestParams();
        params.put("token", "EPOINT_TOKEN_PLACEHOLDER");
        params.put("params", object);

        // bindToLifecycle ends the subscription with the activity, so a late response does not
        // touch views after it is gone.
        governmentProtocol.getOnlineList(params).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d(TAG, s);
                OnlineBean bean = JsonParser.fromJson(s, OnlineBean.class);
                //成功
                if (bean.getStatus().getCode() == 200) {
                    // A status code of 200 means success; the page state is set before the list is
                    // filled.
                    mBaseLoadService.showSuccess();
                    refreshLayout.finishRefresh();
                    List<OnlineBean.CustomBean.JsonBean> onlineData = bean.getCustom().getJson();
                    // Both branches replace the data, but an empty list also installs the "no
                    // matching items" card, which shows under the retained header.
                    if (onlineData.size() == 0) {
                        onlineAdapter.setNewData(onlineData);
                        onlineAdapter.setEmptyView(getEmptyDataView());
                    } else {
                        onlineAdapter.setNewData(onlineData);
                    }
                } else {
                    // Any other code shows a toast and switches the page to its error state.
                    UIUtils.showToast(R.string.not_error);
                    refreshLayout.finishRefresh();
                    mBaseLoadService.showCallback(ErrorCallBack.class);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A network or parse failure gets the same error state as a non-200 code, without
                // the toast.
                Log.d(TAG, "" + throwable);
                refreshLayout.finishRefresh();
                mBaseLoadService.showCallback(ErrorCallBack.class);
            }
        });
    }

    /**
     * Shows the loading state, then loads again with an empty keyword; any chosen department guid
     * still applies.
     */
    @Override
    protected void onNetReload() {
        mBaseLoadService.showCallback(LoadingCallBack.class);
        getOnlineInfo("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a different request code leaves the label and guid unchanged.
        if(requestCode == REQUEST_CODE_DEPARTMENT && resultCode == RESULT_OK){
            departmentName.setText(data.getStringExtra("department_name"));
            // The list is not reloaded here; the new guid filters the next search.
            ouGuid = data.getStringExtra("ouguid");
        }
    }

    /**
     * 添加RecyclerView头部布局
     */
    private View getHearderView() {
        // Inflated against the RecyclerView without attaching, so it gets the list's layout params
        // and the adapter adds it as the header.
        View view = this.getLayoutInflater().inflate(R.layout.layout_header_view_online, mRecyclerView, false);
        topImage = (ImageView) view.findViewById(R.id.iv_government_online);
        layout_department = (LinearLayout) view.findViewById(R.id.layout_department);
        departmentName = (TextView) view.findViewById(R.id.tv_department_name);//部门名称
        keyword = (EditText) view.findViewById(R.id.et_keyword);//关键字
        // Called right after keyword is found, because setEditText attaches listeners to it.
        setEditText();
        search = (TextView) view.findViewById(R.id.tv_government_search);
        //部门
        layout_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DepartmentActivity.class);
                intent.putExtra(PAGE, "service_page");
                // The extra tells DepartmentActivity which page opened it; its reply arrives in
                // onActivityResult.
                startActivityForResult(intent,REQUEST_CODE_DEPARTMENT);
            }
        });
        //搜索
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String key = keyword.getText().toString().trim();
                // Trimmed text is never null, so a blank box sends an empty taskname, the same as
                // the first load.
                getOnlineInfo(TextUtils.isEmpty(key)? "" : key);
            }
        });
        topImage.setBackgroundResource(R.mipmap.online_service_top);
        return view;
    }

    private View getFootView() {
        View footView = this.getLayoutInflater().inflate(R.layout.layout_foot_view_empty, mRecyclerView, false);
        return footView;
    }


    /**
     * 没有数据
     */
    private View getEmptyDataView() {
        // Built anew on each empty result, with the default empty image and hint text.
        View emptyView = this.getLayoutInflater().inflate(R.layout.empty_card_view, mRecyclerView, false);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_photo);
        TextView emptyHint = emptyView.findViewById(R.id.tv_empty_hint);
        emptyImage.setBackgroundResource(R.mipmap.default_empty);
        emptyHint.setText("没有相关事项");
        // The empty listener makes the card clickable, so taps on it are taken and do nothing.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return emptyView;
    }
}

/*
 * Loads a list of items through GovernmentProtocol and shows it in a RecyclerView whose header
 * holds a banner, a department picker and a keyword box, with a fixed footer below. initView
 * builds the list, toolbar and adapter; initData then creates the protocol and loads with an empty
 * keyword. getOnlineInfo packs the filters into JSON, and on the main thread it either replaces
 * the adapter data or switches mBaseLoadService to the error page, from which onNetReload repeats
 * the load. A department picked in DepartmentActivity comes back through onActivityResult, and its
 * ouGuid is sent with later searches. Tapping a row opens EventDetailActivity and logs an event.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * describe：在线预约
 */

public class OnlineReservationActivity extends BaseTitleBarActivity {

    private static final String TAG = OnlineReservationActivity.class.getSimpleName();

    /**
     * Passed to startActivityForResult when opening DepartmentActivity, and matched in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_DEPARTMENT = 1;

    //判断跳转哪个页面
    public static final String PAGE = "service_page";

    /**
     * Assigned in getHearderView, together with the other header views below, so it stays null
     * until initView has added the header.
     */
    private TextView departmentName;

    private ImageView topImage;
    private TextView search;
    private LinearLayout layout_department;
    private EditText keyword;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerview_government)
    RecyclerView mRecyclerView;

    private GovernmentProtocol governmentProtocol;
    private KeyBoardUtils keyBoardUtils;

    private OnlineAdapter onlineAdapter;

    /**
     * Department id from the picker result. While it is null or empty, getOnlineInfo sends "" for
     * ouguid.
     */
    private String ouGuid;
    /**
     * Replaced on each row tap with the bean at the tapped position.
     */
    private OnlineBean.CustomBean.JsonBean jsonBean = new OnlineBean.CustomBean.JsonBean();

    private Context context;

    /**
     * Starts the screen with no extras; all filters begin empty.
     */
    public static void goOnlineReservationActivity(Context context) {
        Intent intent = new Intent(context, OnlineReservationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goverment;
    }

    @Override
    protected String getContentTitle() {
        // No title text; the visible toolbar label is the right-hand text set in initToolBar.
        return null;
    }

    @Override
    protected void initView() {
        // Kept for the anonymous listeners below, which need a Context to start activities.
        context = this;

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // initAdapter must run before the header and footer are added, because onlineAdapter is
        // created there; getHearderView also binds keyword and wires its listeners.
        initToolBar();
        initAdapter();
        initRefresh();

        onlineAdapter.addHeaderView(getHearderView(), 1);
        onlineAdapter.addFooterView(getFootView(), 1);
        // Keeps the header visible while the empty view is shown, so the search box stays usable
        // when nothing matches.
        onlineAdapter.setHeaderWithEmptyEnable(true);
        mRecyclerView.setAdapter(onlineAdapter);
    }

    private void setEditText() {
        // The box starts unfocusable, so a tap is delivered as a click to the RxView.clicks stream
        // below, which opens the keyboard; the keyboard listener then makes it focusable, and it
        // becomes unfocusable again when the keyboard hides.
        keyword.setFocusable(false);
        keyword.setFocusableInTouchMode(false);
        keyword.setCursorVisible(false);

        keyBoardUtils = new KeyBoardUtils(this);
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
        RxView.clicks(keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                    KeyBoardUtils.openKeybord(keyword, OnlineReservationActivity.this);
                });
        // Only the Done action passes the filter. The trimmed text is emitted, but the subscriber
        // just closes the keyboard; a query is sent only by the search button.
        RxTextView.editorActions(keyword)
                .filter(action -> action == EditorInfo.IME_ACTION_DONE)
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer actionId) {
                        return Observable.just(keyword.getText().toString().trim());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keyword -> KeyBoardUtils.closeKeybord(OnlineReservationActivity.this.keyword, OnlineReservationActivity.this));
    }

    private void initToolBar() {

        // Sky-blue bar with a white back arrow; the right image is hidden and the right text view
        // is used as a fixed label instead.
        common_bar.setBackgroundColor(UIUtils.getContext().getResources().getColor(R.color.sky_blue));
        common_bar.getImage_common_actionbar_Left().setImageResource(R.mipmap.back_white_big);
        common_bar.getImage_common_actionbar_right().setVisibility(View.GONE);
        TextView textCity = common_bar.getTv_common_actionbar_right();
        textCity.setTextSize(15);
        textCity.setText("漯河市辖区");
        textCity.setTextColor(0xffffffff);
    }

    private void initAdapter() {
        onlineAdapter = new OnlineAdapter();
        onlineAdapter.setAnimationEnable(true);
        onlineAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        onlineAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The row's bean is read from the adapter data at the clicked position; its
                // rowguid goes to the detail screen with "20", and its taskname is logged under
                // "government".
                jsonBean = (OnlineBean.CustomBean.JsonBean) adapter.getData().get(position);
                EventDetailActivity.goEventDetailActivity(context, jsonBean.getRowguid(), "20");
                EventStatisticsUtil.onEvent(UIUtils.getContext(), "government", jsonBean.getTaskname());
            }
        });
    }

    private void initRefresh() {

        // With pull-to-refresh and load-more both off, the list reloads only through initData, the
        // search button and onNetReload.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        governmentProtocol = new GovernmentProtocol();
        getOnlineInfo("");
    }

    /**
     * Builds five filters: the keyword, a fixed area code, the user type stored in SPUtils, the
     * department id and a fixed mode flag. For example, searching "abc" with no department chosen
     * sends taskname "abc" and ouguid "" along with the other three.
     */
    private void getOnlineInfo(String taskname) {
        HashMap<String, String> map = new HashMap<>();
        map.put("taskname", taskname);
        map.put("areacode", "411100");
        map.put("applyertype", SPUtils.getString("government_user_type"));
        map.put("ouguid", TextUtils.isEmpty(ouGuid) ? "" : ouGuid);

        map.put("isyuyueorweb", "2");

        JSONObject jsonObject = new JSONObject();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            try {
                // The map is copied into a JSONObject because RequestParams carries the filters as
                // one JSON value next to the token; if a key fails, the catch logs it and the
                // remaining keys are still copied.
                jsonObject.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams params = new RequestParams();
        params.put("token", "YOUR_SERVICE_TOKEN");
        params.put("params", jsonObject);
        governmentProtocol.getOnlineList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, s);
                        OnlineBean onlineBean = JsonParser.fromJson(s, OnlineBean.class);
                        // A body whose status code is not 200 shows a toast and switches to the
                        // error page, whose reload action repeats the request.
                        if (onlineBean.getStatus().getCode() == 200) {
                            mBaseLoadService.showSuccess();
                            refreshLayout.finishRefresh();
                            List<OnlineBean.CustomBean.JsonBean> onlineInfos = onlineBean.getCustom().getJson();
                            // An empty result clears the old rows and installs the empty view; the
                            // header stays visible because of setHeaderWithEmptyEnable. A
                            // non-empty result only replaces the data.
                            if (onlineInfos.size() == 0) {
                                onlineAdapter.setNewData(onlineInfos);
                                onlineAdapter.setEmptyView(getEmptyDataView());
                            } else {
                                onlineAdapter.setNewData(onlineInfos);
                            }

                        } else {
                            UIUtils.showToast(R.string.not_error);
                            mBaseLoadService.showCallback(ErrorCallBack.class);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Reached on request failure, and also when the success callback throws,
                        // for example if parsing yields no status; both cases end on the error
                        // page.
                        Log.d(TAG, throwable + "");
                        refreshLayout.finishRefresh();
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                    }
                });
    }

    @Override
    protected void onNetReload() {
        // Shows the loading page first, then reloads with an empty keyword, so text in the box is
        // ignored on reload while any chosen ouGuid is still sent.
        mBaseLoadService.showCallback(LoadingCallBack.class);
        getOnlineInfo("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return updates the label and ouGuid; a cancelled picker keeps the
        // earlier choice. The list is not reloaded here; the new department applies from the next
        // search.
        if (requestCode == REQUEST_CODE_DEPARTMENT && resultCode == RESULT_OK) {
            departmentName.setText(data.getStringExtra("department_name"));
            ouGuid = data.getStringExtra("ouguid");
        }
    }

    /**
     * Inflated against mRecyclerView without attaching, so it gets RecyclerView layout params and
     * the adapter adds it as the header. keyword must be assigned before setEditText, which
     * registers listeners on it.
     */
    private View getHearderView() {
        View view = getLayoutInflater().inflate(R.layout.layout_header_view_online, mRecyclerView, false);
        topImage = (ImageView) view.findViewById(R.id.iv_government_online);
        layout_department = (LinearLayout) view.findViewById(R.id.layout_department);
        departmentName = (TextView) view.findViewById(R.id.tv_department_name);
        keyword = (EditText) view.findViewById(R.id.et_keyword);
        setEditText();
        search = (TextView) view.findViewById(R.id.tv_government_search);

        layout_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DepartmentActivity.class);

                intent.putExtra(PAGE, "service_page"); //判断跳转哪个页面
                startActivityForResult(intent, REQUEST_CODE_DEPARTMENT);
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String taskname = keyword.getText().toString().trim();
                // The trimmed text is passed as is, and an empty box sends "", which lists items
                // without a keyword filter.
                getOnlineInfo(TextUtils.isEmpty(taskname) ? "" : taskname);
            }
        });

        topImage.setBackgroundResource(R.mipmap.online_reservation_top);
        return view;
    }

    private View getFootView() {
        View view = getLayoutInflater().inflate(R.layout.layout_foot_view_empty, mRecyclerView, false);
        return view;
    }

    /**
     * Shown only when a load returns no rows. The click listener does nothing, so taps on the
     * empty view have no effect.
     */
    private View getEmptyDataView() {
        View noDataView = getLayoutInflater().inflate(R.layout.empty_card_view, mRecyclerView, false);
        ImageView imageView = (ImageView) noDataView.findViewById(R.id.iv_empty_photo);
        TextView tvHint = (TextView) noDataView.findViewById(R.id.tv_empty_hint);
        imageView.setBackgroundResource(R.mipmap.default_empty);
        tvHint.setText("没有相关事项");
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return noDataView;
    }

}

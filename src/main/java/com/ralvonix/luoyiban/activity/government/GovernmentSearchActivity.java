/*
 * Lets the user type a matter name, sends it with a fixed area code and the stored applicant type
 * to the search endpoint, and lists the answer, where a tap opens EventDetailActivity. The
 * searched words are kept in SPUtils and mirrored newest first in mStoryList, which tagAdapter
 * draws as chips. Every change to that list is followed by notifyDataChanged. onCreate must create
 * the adapter before attaching it, and load the history before wiring the edit box, because the
 * search-key handler writes to mStoryList and tagAdapter.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseActivity;
import com.ralvonix.luoyiban.adapter.government.GovernmentSearchAdapter;
import com.ralvonix.luoyiban.model.government.GovernmentSearchBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.GovernmentProtocol;
import com.ralvonix.luoyiban.utils.EventStatisticsUtil;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 政务事项搜索: searches the matters of the area by name, keeps the searched words as history
 * chips, and opens a matter's detail on tap.
 */
public class GovernmentSearchActivity extends BaseActivity {

    private static final String TAG = GovernmentSearchActivity.class.getSimpleName();
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.iv_search_text_clear)
    ImageView iv_search_text_clear;
    @BindView(R.id.layout_search_history)
    LinearLayout layout_search_history;
    @BindView(R.id.tagflowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.search_listview)
    RecyclerView recyclerView;

    /**
     * Written by initHistory, the search-key handler and the clear-history button, and read by the
     * chip click handler by position. Index 0 is the newest word.
     */
    private List<String> mStoryList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    private GovernmentSearchAdapter governmentSearchAdapter;
    private GovernmentProtocol governmentProtocol;

    public static void goGovernmentSearchActivity(Context context) {
        Intent intent = new Intent(context, GovernmentSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must come after setContentView and before any bound field below is used, or ll_search
        // and the others are still null.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, ll_search);
        governmentProtocol = new GovernmentProtocol();
        initAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(governmentSearchAdapter);
        initHistory();
        setEditText();
    }

    private void initAdapter() {
        governmentSearchAdapter = new GovernmentSearchAdapter();
        governmentSearchAdapter.setAnimationEnable(true);
        governmentSearchAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        governmentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read from the adapter's current data, so the position refers to the last list
                // passed to setNewData.
                GovernmentSearchBean.CustomBean.JsonBean jsonBean = (GovernmentSearchBean.CustomBean.JsonBean) adapter.getData().get(position);
                EventDetailActivity.goEventDetailActivity(GovernmentSearchActivity.this, jsonBean.getRowguid(), "20");
                // Records the tap under the "government" event, named by the matter's task name.
                EventStatisticsUtil.onEvent(UIUtils.getContext(), "government", jsonBean.getTaskname());
            }
        });
    }

    //搜索历史，最近的在前
    private void initHistory() {
        // Each stored word is inserted at index 0, so the stored order is reversed: stored [a, b,
        // c] shows as c, b, a. A null array leaves the chips empty.
        String[] words = SPUtils.getGovernmentSearchWords();
        if (words != null) {
            for (String word : words) {
                mStoryList.add(0, word);
            }
        }
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Built over mStoryList itself; the code below edits that list and then calls
        // notifyDataChanged to redraw.
        tagAdapter = new TagAdapter<String>(mStoryList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against mFlowLayout only for its layout params and not attached,
                // because the flow layout adds the returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_history, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A chip only fills the box, puts the cursor at the end and opens the keyboard;
                // nothing is searched until the search key is pressed.
                search_edit.setText(mStoryList.get(position));
                search_edit.setSelection(search_edit.getText().length());
                KeyBoardUtils.openKeybord(search_edit, GovernmentSearchActivity.this);
                return false;
            }
        });
    }

    private void setEditText() {
        // The history shows while the box is empty, the clear icon while it is not.
        RxTextView.textChanges(search_edit)
                .compose(this.<CharSequence>bindToLifecycle())
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    layout_search_history.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                    iv_search_text_clear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                });
        // Setting empty text fires textChanges, so the first subscription brings the history back
        // and hides this icon.
        RxView.clicks(iv_search_text_clear)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> search_edit.setText(""));
        //键盘搜索
        RxTextView.editorActions(search_edit)
                .filter(integer -> integer == EditorInfo.IME_ACTION_SEARCH)
                .map(integer -> search_edit.getText().toString().trim())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    KeyBoardUtils.closeKeybord(search_edit, GovernmentSearchActivity.this);
                    if (!TextUtils.isEmpty(s)) {
                        // A word that already has a chip keeps its place instead of moving to the
                        // front.
                        if (!mStoryList.contains(s)) {
                            mStoryList.add(0, s);
                            tagAdapter.notifyDataChanged();
                        }
                        SPUtils.saveGovernmentSearchWord(s);
                    }
                    // An empty box still reaches the request, with an empty taskname; only the
                    // history update is skipped.
                    getSearchInfo(s);
                });
    }

    private void getSearchInfo(String taskname) {
        // The fields are gathered here and copied into one JSONObject, which goes out as the
        // single "params" entry next to the token.
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskname", taskname); //   事项名称
        map.put("areacode", "411100");//  地区代码
        map.put("applyertype", SPUtils.getString("government_user_type"));//  申请者类型
        map.put("ouguid", "");
        // Neither online nor reservation only: both kinds are found.
        map.put("isyuyueorweb", "");
        JSONObject object = new JSONObject();
        for (String key : map.keySet()) {
            try {
                // put only fails for a non-finite number; on failure that one key is left out
                // after the stack trace is printed.
                object.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams params = new RequestParams();
        params.put("token", "EPOINT_TOKEN_PLACEHOLDER");
        params.put("params", object);

        // bindToLifecycle ends the subscription with the activity, so an answer that arrives after
        // finish never touches the views.
        governmentProtocol.getSearchInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(s -> {
                    Log.d(TAG, s);
                    GovernmentSearchBean bean = JsonParser.fromJson(s, GovernmentSearchBean.class);
                    // Only status 200 counts; any other code shows the generic not_error toast and
                    // leaves the previous results on screen.
                    if (bean.getStatus().getCode() == 200) {
                        // Hidden here as well, so the results stay visible even when the search
                        // ran with an empty box.
                        layout_search_history.setVisibility(View.GONE);
                        List<GovernmentSearchBean.CustomBean.JsonBean> data = bean.getCustom().getJson();
                        governmentSearchAdapter.setNewData(data);
                        // The empty view is set only when no matters come back. The adapter shows
                        // it only while its data is empty.
                        if (data.size() == 0) {
                            governmentSearchAdapter.setEmptyView(getEmptyDataView());
                        }
                    } else {
                        UIUtils.showToast(R.string.not_error);
                    }
                }, throwable -> {
                    Log.d(TAG, "" + throwable);
                    // Network and parse failures go to JsonParser.fromError with this activity;
                    // the list keeps its previous contents.
                    JsonParser.fromError(throwable, GovernmentSearchActivity.this);
                });
    }

    //取消搜索，或清空搜索历史
    @OnClick({R.id.tv_cancle, R.id.tv_del_story})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_del_story:
                // Storage and the in-memory list are cleared together so the chips and the saved
                // words stay in step.
                SPUtils.delGovernmentSearchWords();
                mStoryList.clear();
                tagAdapter.notifyDataChanged();
                break;
        }
    }

    /**
     * 没有数据
     */
    private View getEmptyDataView() {
        // Inflated against recyclerView for its layout params and left unattached; the adapter
        // places it.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_card_view, recyclerView, false);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_photo);
        TextView emptyHint = emptyView.findViewById(R.id.tv_empty_hint);
        emptyImage.setBackgroundResource(R.mipmap.default_empty);
        emptyHint.setText("没有相关事项");
        return emptyView;
    }
}

/*
 * Implements a search screen that filters a catalogue of service menu entries as the user types,
 * and keeps a tag list of previously opened entries. onCreate builds the catalogue from JSON
 * stored in preferences under "homeSearchData", or from the embedded default, flattening each
 * group's child entries into SearchBean items. The text-change stream then copies the entries
 * whose names contain the typed text into searchResultList, which the result adapter displays.
 * Tapping a result records its name in the history list and preferences and opens its url in
 * WebActivity. Tapping a history tag puts its word back into the search box, which reruns the
 * filter.
 */
package com.ralvonix.luoyiban.activity;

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
import com.ralvonix.luoyiban.adapter.HomeSearchAdapter;
import com.ralvonix.luoyiban.model.BanShiMenueBean;
import com.ralvonix.luoyiban.model.SearchBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.utils.ToastUtils;
import com.ralvonix.luoyiban.widget.CustomLoadMoreView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Screen state lives in fields: searchBeanList is filled once in onCreate, while searchResultList
 * and mStoryList are the very lists their adapters display, so each change to them is followed by
 * a notify call on the matching adapter.
 */
public class HomeSearchActivity extends BaseActivity {

    private static final int PAGE_SIZE = 20;

    /**
     * Created in initAdapter; initLoadMore and the RecyclerView setup both dereference it, so
     * initAdapter has to run first.
     */
    private HomeSearchAdapter homeSearchAdapter;
    @BindView(R.id.search_listview)
    RecyclerView search_recyclerview;

    @BindView(R.id.search_edit)
    EditText search_edit;

    @BindView(R.id.tagflowlayout)
    TagFlowLayout mFlowLayout;

    @BindView(R.id.layout_search_history)
    LinearLayout layout_search_history;

    /**
     * This instance only delivers soft-keyboard show/hide callbacks; opening and closing the
     * keyboard go through the static KeyBoardUtils methods.
     */
    private KeyBoardUtils keyBoardUtils ;
    /**
     * Set to this activity in onCreate and passed wherever a Context is needed inside listeners
     * and lambdas.
     */
    private HomeSearchActivity mContext;

    @BindView(R.id.iv_search_text_clear)
    ImageView iv_search_text_clear;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    private TagAdapter<String> tagAdapter;
    private String url;

    /**
     * Default catalogue, used unless the stored "homeSearchData" string is non-empty. Only the
     * entries inside each group's menuInfos become searchable; the group rows themselves, such as
     * the one named 社保, do not. With this default that gives 7 + 1 + 3 + 1 = 12 searchable
     * entries, and the tel entry among them has a null url.
     */
    String searchLibary="{\n" +
            "  \"code\": 200,\n" +
            "  \"msg\": \"success\",\n" +
            "  \"data\": [\n" +
            "    {\n" +
            "      \"id\": 1,\n" +
            "      \"code\": \"social\",\n" +
            "      \"menuName\": \"社保\",\n" +
            "      \"sort\": 1,\n" +
            "      \"pid\": 0,\n" +
            "      \"isLeaf\": \"0\",\n" +
            "      \"url\": null,\n" +
            "      \"icon\": null,\n" +
            "      \"menuDesc\": null,\n" +
            "      \"createTime\": \"2019-12-14T04:02:00.000+0000\",\n" +
            "      \"menuModule\": \"publicService\",\n" +
            "      \"menuType\": \"menu\",\n" +
            "      \"menuInfos\": [\n" +
            "        {\n" +
            "          \"id\": 2,\n" +
            "          \"code\": \"social\",\n" +
            "          \"menuName\": \"电子社保卡\",\n" +
            "          \"sort\": 1,\n" +
            "          \"pid\": 1,\n" +
            "          \"isLeaf\": \"1\",\n" +
            "          \"url\": \"dzCard\",\n" +
            "          \"icon\": \"http://static.example/app/static/icon/social_card.png\",\n" +
            "          \"menuDesc\": null,\n" +
            "          \"createTime\": \"2019-12-14T04:04:32.000+0000\",\n" +
            "          \"menuModule\": \"publicService\",\n" +
            "          \"menuType\": \"web\",\n" +
            "          \"menuInfos\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": 3,\n" +
            "          \"code\": \"social\",\n" +
            "          \"menuName\": \"社保卡挂失\",\n" +
            "          \"sort\": 2,\n" +
            "          \"pid\": 1,\n" +
            "          \"isLeaf\": \"1\",\n" +
            "          \"url\": \"ReportLoss\",\n" +
            "          \"icon\": \"http://static.example/app/static/icon/social_loss.png\",\n" +
            "          \"menuDesc\": null,\n" +
            "          \"createTime\": \"2019-12-14T04:05:06.000+0000\",\n" +
            "          \"menuModule\": \"publicService\",\n" +
            "          \"menuType\": \"web\",\n" +
            "          \"menuInfos\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": 4,\n" +
            "          \"code\": \"social\",\n" +
            "          \"menuName\": \"社保余额\",\n" +
            "          \"sort\": 3,\n" +
            "          \"pid\": 1,\n" +
            "          \"isLeaf\": \"1\",\n" +
            "          \"url\": \"balance\",\n" +
            "          \"icon\": \"http://static.example/app/static/icon/social_yu.png\",\n" +
            "          \"menuDesc\": null,\n" +
            "          \"createTime\": \"2019-12-14T04:05:31.000+0000\",\n" +
            "          \"menuModule\": \"publicService\",\n" +
            "          \"menuType\": \"web\",\n" +
            "          \"menuInfos\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": 5,\n" +
            "          \"code\": \"social\",\n" +
            "          \"menuName\": \"社保卡状态\",\n" +
            "          \"sort\": 4,\n" +
            "          \"pid\": 1,\n" +
            "          \"isLeaf\": \"1\",\n" +
            "          \"url\": null,\n" +
            "          \"icon\": \"http://static.example/app/static/icon/social_status.png\",\n" +
            "          \"menuDesc\": null,\n" +
            "          \"createTime\": \"2019-12-14T04:06:15.000+0000\",\n" +
            "          \"menuModule\": \"publicService\",\n" +
            "          \"menuType\": \"web\",\n" +
            "          \"menuInfos\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": 6,\n" +
            "          \"code\": \"social\",\n" +
            "          \"menuName\": \"养老保险\",\n" +
            "          \"sort\": 5,\n" +
            "          \"pid\": 1,\n" +
            "          \"isLeaf\": \"1\",\n" +
            "          \"url\": \"Pension\",\n" +
            "          \"icon\": \"http://static.example/app/static/icon/social_yang.png\",\n" +
            "          \"menuDesc\": null,\n" +
            "          \"createTime\": \"2019-12-14T04:06:18.000+0000\",\n" +
            "          \"menuModule\": \"publicService\",\n" +
            "          \"menuType\": \"web\",\n" +
            "          \"menuInfos\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": 7,\n" +
            "          \"code\": \"social\",\n" +
            "          \"menuName\": \"失业保险\",\n" +
            "          \"sort\": 6,\n" +
            "          \"pid\": 1,\n" +
            "          \"isLeaf\": \"1\",\n" +
            "          \"url\": \"Unemployment\",\n" +
            "          \"icon\": \"http://static.example/app/static/icon/social_shi.png\",\n" +
            "          \"menuDesc\": null,\n" +
            "          \"createTime\": \"2019-12-14T04:06:22.000+0000\",\n" +
            "          \"menuModule\": \"publicService\",\n" +
            "          \"menuType\": \"web\",\n" +
            "          \"menuInfos\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": 8,\n" +
            "          \"code\": \"social\",\n" +
            "          \"menuName\": \"社保卡消费记录\",\n" +
            "          \"sort\": 7,\n" +
            "          \"pid\": 1,\n" +
            "          \"isLeaf\": \"1\",\n" +
            "          \"url\": \"sbkRecord\",\n" +
            "          \"icon\": \"http://static.example/app/static/icon/social_records.png\",\n" +
            "          \"menuDesc\": null,\n" +
            "          \"createTime\": \"2019-12-14T04:06:26.000+0000\",\n" +
            "          \"menuModule\": \"publicService\",\n" +
            "          \"menuType\": \"web\",\n" +
            "          \"menuInfos\": null\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 9,\n" +
            "      \"code\": \"fund\",\n" +
            "      \"menuName\": \"公积金\",\n" +
            "      \"sort\": 2,\n" +
            "      \"pid\": 0,\n" +
            "      \"isLeaf\": \"0\",\n" +
            "      \"url\": null,\n" +
            "      \"icon\": null,\n" +
            "      \"menuDesc\": null,\n" +
            "      \"createTime\": \"2019-12-14T05:34:31.000+0000\",\n" +
            "      \"menuModule\": \"publicService\",\n" +
            "      \"menuType\": \"menu\",\n" +
            "      \"menuInfos\": [\n" +
            "        {\n" +
            "          \"id\": 10,\n" +
            "          \"code\": \"fund\",\n" +
            "          \"menuName\": \"公积金账户\",\n" +
            "          \"sort\": 1,\n" +
            "          \"pid\": 9,\n" +
            "          \"isLeaf\": \"1\",\n" +
            "          \"url\": \"accountXx\",\n" +
            "          \"icon\": \"http://static.example/app/static/icon/user_fund.png\",\n" +
            "          \"menuDesc\": null,\n" +
            "          \"createTime\": \"2019-12-14T05:37:46.000+0000\",\n" +
            "          \"menuModule\": \"publicService\",\n" +
            "          \"menuType\": \"web\",\n" +
            "          \"menuInfos\": null\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 14,\n" +
            "      \"code\": \"medical\",\n" +
            "      \"menuName\": \"医疗\",\n" +
            "      \"sort\": 3,\n" +
            "      \"pid\": 0,\n" +
            "      \"isLeaf\": \"0\",\n" +
            "      \"url\": \"\",\n" +
            "      \"icon\": null,\n" +
            "      \"menuDesc\": null,\n" +
            "      \"createTime\": \"2019-12-14T05:47:04.000+0000\",\n" +
            "      \"menuModule\": \"publicService\",\n" +
            "      \"menuType\": \"menu\",\n" +
            "      \"menuInfos\": [\n" +
            "        {\n" +
            "          \"id\": 15,\n" +
            "          \"code\": \"medical\",\n" +
            "          \"menuName\": \"预约挂号\",\n" +
            "          \"sort\": 1,\n" +
            "          \"pid\": 14,\n" +
            "          \"isLeaf\": \"1\",\n" +
            "          \"url\": \"Register\",\n" +
            "          \"icon\": \"http://static.example/app/static/icon/make_register.png\",\n" +
            "          \"menuDesc\": null,\n" +
            "          \"createTime\": \"2019-12-14T05:49:31.000+0000\",\n" +
            "          \"menuModule\": \"publicService\",\n" +
            "          \"menuType\": \"web\",\n" +
            "          \"menuInfos\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": 16,\n" +
            "          \"code\": \"medical\",\n" +
            "          \"menuName\": \"健康咨询\",\n" +
            "          \"sort\": 2,\n" +
            "          \"pid\": 14,\n" +
            "          \"isLeaf\": \"1\",\n" +
            "          \"url\": \"Consultation\",\n" +
            "          \"icon\": \"http://static.example/app/static/icon/consult.png\",\n" +
            "          \"menuDesc\": null,\n" +
            "          \"createTime\": \"2019-12-14T05:52:58.000+0000\",\n" +
            "          \"menuModule\": \"publicService\",\n" +
            "          \"menuType\": \"web\",\n" +
            "          \"menuInfos\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": 17,\n" +
            "          \"code\": \"medical\",\n" +
            "          \"menuName\": \"个人健康报告\",\n" +
            "          \"sort\": 3,\n" +
            "          \"pid\": 14,\n" +
            "          \"isLeaf\": \"1\",\n" +
            "          \"url\": \"Presentation\",\n" +
            "          \"icon\": \"http://static.example/app/static/icon/report.png\",\n" +
            "          \"menuDesc\": null,\n" +
            "          \"createTime\": \"2019-12-14T05:54:25.000+0000\",\n" +
            "          \"menuModule\": \"publicService\",\n" +
            "          \"menuType\": \"web\",\n" +
            "          \"menuInfos\": null\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 18,\n" +
            "      \"code\": \"cityCall\",\n" +
            "      \"menuName\": \"服务热线\",\n" +
            "      \"sort\": 4,\n" +
            "      \"pid\": 0,\n" +
            "      \"isLeaf\": \"0\",\n" +
            "      \"url\": null,\n" +
            "      \"icon\": null,\n" +
            "      \"menuDesc\": null,\n" +
            "      \"createTime\": \"2019-12-17T03:02:57.000+0000\",\n" +
            "      \"menuModule\": \"cityService\",\n" +
            "      \"menuType\": \"menu\",\n" +
            "      \"menuInfos\": [\n" +
            "        {\n" +
            "          \"id\": 19,\n" +
            "          \"code\": \"cityCall\",\n" +
            "          \"menuName\": \"12345热线\",\n" +
            "          \"sort\": 1,\n" +
            "          \"pid\": 18,\n" +
            "          \"isLeaf\": \"1\",\n" +
            "          \"url\": null,\n" +
            "          \"icon\": \"http://static.example/app/static/icon/tel.png\",\n" +
            "          \"menuDesc\": null,\n" +
            "          \"createTime\": \"2019-12-18T06:23:57.000+0000\",\n" +
            "          \"menuModule\": \"cityService\",\n" +
            "          \"menuType\": \"tel\",\n" +
            "          \"menuInfos\": null\n" +
            "        }\n" +
            "      ]\n" +
            "    }\n" +
            "  ]\n" +
            "}";




    /**
     * Starts this screen from the given context with a plain Intent and no extras, since the
     * screen needs no input.
     */
    public static void goHomeSearchActivity(Context context) {

        context.startActivity(new Intent(context, HomeSearchActivity.class));

    }

    /**
     * Page counter for the load-more setup; the shown code never advances or resets it.
     */
    private PageInfo pageInfo = new PageInfo();

    /**
     * History words backing the tag layout. They are loaded in reverse stored order, and names
     * clicked during this session are appended at the end.
     */
    List<String> mStoryList=new ArrayList<>();
    /**
     * Flattened catalogue built by getSearchData; the text filter reads it but never changes it.
     */
    List<SearchBean> searchBeanList=new ArrayList<>();//所有的搜索数据
    /**
     * Current matches. Item clicks index into this list, which is safe only because the adapter is
     * handed this same list object.
     */
    List<SearchBean> searchResultList=new ArrayList<>();//匹配成功的数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The adapter must exist before initLoadMore configures it and before
        // the RecyclerView receives it, and tagAdapter is created last in setHistoryData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this,ll_search);
        mContext = this;
        keyBoardUtils = new KeyBoardUtils(this);
        initAdapter();
        initLoadMore();
        search_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        search_recyclerview.setAdapter(homeSearchAdapter);

        // Subscribing here makes RxTextView emit the current, still empty text at once. That
        // emission takes the empty-text branch, so the catalogue does not need to be loaded yet.
        setEditText();

        //加载历史记录
        String[] searchWords = SPUtils.getSearchWords();
        // A null array means nothing is stored, and the history then starts empty.
        if (searchWords!=null) {
            for (int i = 0; i < searchWords.length; i++) {
                // Inserting each word at index 0 reverses the array. Stored ["a","b","c"] becomes
                // ["c","b","a"], so the last stored word shows first.
                mStoryList.add(0,searchWords[i]);
            }
        }
        // Must finish before any typed text or history-tag click reaches the filter, because those
        // only search what has been added to searchBeanList.
        getSearchData();
        setHistoryData();
    }


    //从sharepreference获取搜索资源库
    private void getSearchData() {
        // A non-empty stored catalogue replaces the embedded default for the rest of this
        // activity's life.
        String content= SPUtils.getString("homeSearchData");

        if (content.length()>0){
            searchLibary=content;
        }
        // The JSON is expected to hold a data array of groups, each with a menuInfos array of
        // entries.
        BanShiMenueBean fromJson = JsonParser.fromJson(searchLibary, BanShiMenueBean.class);
        List<BanShiMenueBean.MenuTitleBean> menuTitleBeanList = fromJson.getData();
        // Walks two levels only: each group, then each of its children. Deeper nesting would not
        // be searched, and each child becomes a SearchBean carrying its icon, url and menu name.
        for (int j = 0; j < menuTitleBeanList.size(); j++) {
            List<BanShiMenueBean.MenuTitleBean.MenuInfosBean> menuInfosBean = menuTitleBeanList.get(j).getMenuInfos();
            for (int i = 0; i < menuInfosBean.size(); i++) {
                BanShiMenueBean.MenuTitleBean.MenuInfosBean bean = menuInfosBean.get(i);
                String icon=bean.getIcon();
                String url=bean.getUrl();
                String name=bean.getMenuName();
                // Entries whose url is null in the JSON are still added; a click on one opens no
                // page.
                searchBeanList.add(new SearchBean(icon,url,name));
            }

        }



    }

    //设置标签搜索
    private void setHistoryData(){
        // The inflater is captured once and reused for every tag view that getView builds.
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // The TagAdapter is given mStoryList itself, so the clear, add and notifyDataChanged calls
        // elsewhere act on exactly what the tags display.
        tagAdapter = new TagAdapter<String>(mStoryList)
        {

            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                // Inflated against mFlowLayout with attachToRoot false, so the item's layout
                // params apply but the flow layout still adds the view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_history,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Setting the text fires the text-change stream, which filters the catalogue and
                // hides the history panel just as typing would.
                String keyword=mStoryList.get(position);
                search_edit.setText(keyword);
                // Moves the cursor after the inserted word so further typing extends it instead of
                // landing at position 0.
                search_edit.setSelection(search_edit.getText().length());
                KeyBoardUtils.openKeybord(search_edit,mContext);
                // Returning false leaves the tap unconsumed by this listener.
                return false;
            }
        });

    }


    private void initAdapter() {
        // Results fade in through the alpha animation on each bind.
        homeSearchAdapter = new HomeSearchAdapter();
        //允许动画
        homeSearchAdapter.setAnimationEnable(true);
        homeSearchAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        homeSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBean cardsBean=searchResultList.get(position);

                String titleName=cardsBean.getMenuName();
                String url=cardsBean.getUrl();

                // Names are compared with equals, so a name that is already present is neither
                // added again nor saved again. Either way, the page still opens below.
                boolean isContainAdd = false;
                //判断点击的搜索是否已存在于历史记录
                if (mStoryList.size() > 0) {
                    for (int i = 0; i < mStoryList.size(); i++) {
                        if (mStoryList.get(i).equals(titleName)) {
                            isContainAdd = true;
                            break;
                        }
                    }
                    if (!isContainAdd) {
                        mStoryList.add(titleName);
                        SPUtils.saveSearchWord(titleName);
                        tagAdapter.notifyDataChanged();

                    }
                } else {
                    // With an empty history the duplicate check would find nothing, so this branch
                    // has the same effect as the not-found path above.
                    mStoryList.add(titleName);
                    SPUtils.saveSearchWord(titleName);
                    tagAdapter.notifyDataChanged();
                }
                // Entries whose url is null or empty are still recorded in history, but they open
                // nothing.
                if (!TextUtils.isEmpty(url)) {
                    WebActivity.goWebActivity(mContext,url);
                }

            }
        });
    }

    //搜索结果
    private void setEditText() {
        // Forces the field to be focusable with a visible cursor from the start, before any
        // keyboard callback has fired.
        search_edit.setFocusable(true);
        search_edit.setFocusableInTouchMode(true);
        search_edit.setCursorVisible(true);
        // The field loses focusability and hides its cursor whenever the soft keyboard hides, and
        // regains both when the keyboard shows. The click handler below reopens the keyboard so
        // that cycle can restart.
        keyBoardUtils.setListener(new KeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软件盘显示
                search_edit.setFocusable(true);
                search_edit.setFocusableInTouchMode(true);
                search_edit.setCursorVisible(true);
                search_edit.requestFocus();

            }

            @Override
            public void keyBoardHide(int height) {
                //软件盘隐藏
                search_edit.setFocusable(false);
                search_edit.setFocusableInTouchMode(false);
                search_edit.setCursorVisible(false);
            }
        });
        // Each emission is the full current text, not a delta, so the result list is rebuilt from
        // scratch on every change.
        RxTextView.textChanges(search_edit)
                .compose(bindToLifecycle())
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(keyword -> {


            // The keyword is not trimmed here, so a leading space stops matches. For example, "社保"
            // matches the five social-insurance card and balance entries of the default catalogue,
            // but " 社保" matches none.
            if (!TextUtils.isEmpty(keyword)) {
                searchResultList.clear();
                for (int i = 0; i < searchBeanList.size(); i++) {
                    // String.contains gives a case-sensitive substring match. With the default
                    // catalogue, "保险" matches 养老保险 and 失业保险.
                    if (searchBeanList.get(i).getMenuName().contains(keyword)){
                        searchResultList.add(searchBeanList.get(i));
                    }
                    homeSearchAdapter.setNewData(searchResultList);
                }
                // Checked after every change, so each keystroke that leaves no match shows another
                // toast.
                if (searchResultList.isEmpty()) {
                    ToastUtils.showShortToast(mContext,"没有搜索到任何结果");
                }




                // While there is text, the results replace the history panel and the clear icon is
                // shown.
                layout_search_history.setVisibility(View.GONE);
                iv_search_text_clear.setVisibility(View.VISIBLE);
            } else {
                // Emptying the field clears the results and brings back the history panel. The
                // initial emission and the clear icon both land here.
                searchResultList.clear();
                homeSearchAdapter.setNewData(searchResultList);
                layout_search_history.setVisibility(View.VISIBLE);
                iv_search_text_clear.setVisibility(View.GONE);
            }
            // setNewData skips the list the adapter already holds: the view is told here
            homeSearchAdapter.notifyDataSetChanged();

        });

        // Clearing to "" goes through the text-change stream, which resets the results and
        // restores the history panel.
        RxView.clicks(iv_search_text_clear)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> search_edit.setText(""));

        // Needed because the keyboard-hide callback makes the field unfocusable, so tapping it
        // would not raise the keyboard by itself.
        RxView.clicks(search_edit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> KeyBoardUtils.openKeybord(search_edit, mContext));

        // Only the keyboard's search action passes the filter. Results are already live from text
        // changes, so this action just closes the keyboard.
        RxTextView.editorActions(search_edit)
                .filter(integer -> integer == EditorInfo.IME_ACTION_SEARCH)
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer integer) {
                        return Observable.just(search_edit.getText().toString().trim());
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The trimmed text passed on by flatMap is not used; closing the keyboard also
                    // fires keyBoardHide, which removes focus from the field.
                    Log.d("keyBoardUtils", "搜索关闭");
                    KeyBoardUtils.closeKeybord(search_edit, mContext);
                });

    }

    private void initLoadMore() {
        // Configures the footer so it never triggers loading: no auto load, none on a partly
        // filled page, and the state is immediately marked as ended.
        homeSearchAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        homeSearchAdapter.getLoadMoreModule().setAutoLoadMore(false);
        homeSearchAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        homeSearchAdapter.getLoadMoreModule().loadMoreEnd(true);
        homeSearchAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @OnClick({R.id.tv_cancle, R.id.tv_del_story})
    public void onViewClicked(View view) {
        // Both buttons are bound through ButterKnife's @OnClick, and the view id selects the
        // action.
        switch (view.getId()) {//清除搜索历史
            case R.id.tv_del_story:
                // mStoryList is assigned at construction and never set to null, so this branch
                // always runs. It deletes the stored words first, then clears the list the tags
                // show and refreshes them.
                if (mStoryList != null) {
                    SPUtils.delSearchWords();
                    mStoryList.clear();
                    tagAdapter.notifyDataChanged();

                }
                break;
            case R.id.tv_cancle:
                // Clearing the text first runs the text-change handler once more before the
                // activity finishes.
                search_edit.setText("");
                finish();
                break;
        }
    }

    /**
     * Builds an empty-state view inflated against the RecyclerView without attaching it, with a
     * fixed image and hint text.
     */
    private View getEmptyDataView() {
        View notDataView = getLayoutInflater().inflate(R.layout.empty_card_view, search_recyclerview, false);
        ImageView imageView = (ImageView) notDataView.findViewById(R.id.iv_empty_photo);
        TextView textView = (TextView) notDataView.findViewById(R.id.tv_empty_hint);
        imageView.setBackgroundResource(R.mipmap.card_empty);
        textView.setText("还没有搜索的消费券哦~");
        // The empty click listener consumes taps on the empty view so they do not reach the views
        // beneath it.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截空布局的点击
            }
        });
        return notDataView;
    }

    private void loadMore() {
    }

    /**
     * Simple page counter that starts at 1; reset returns it to 1, and isFirstPage is true only at
     * that value.
     */
    class PageInfo {
        int page = 1;

        /**
         * Increments by one with no upper bound.
         */
        void nextPage() {
            page++;
        }

        void reset() {
            page = 1;
        }

        boolean isFirstPage() {
            return page == 1;
        }
    }

}

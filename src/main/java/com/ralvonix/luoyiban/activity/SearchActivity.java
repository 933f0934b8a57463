/*
 * Builds an in-memory list of searchable menu entries from a JSON menu tree, filters it by
 * substring as the user types, and shows matches in a RecyclerView or, while the box is empty, a
 * tag cloud of past search words. The tree comes from the stored "searchStr" preference when that
 * is non-empty, otherwise from the embedded default. Tapping a result opens its web page with the
 * stored user token and records its menu name in history, both in memory and through SPUtils,
 * skipping duplicates. Tapping a history tag refills the input, which runs the same filter.
 * mStoryList is shared by the tag adapter, both click handlers and the clear button, so each
 * change to it is followed by notifyDataChanged.
 */
package com.ralvonix.luoyiban.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.adapter.SearchAdapter;
import com.ralvonix.luoyiban.model.BanShiMenueBean;
import com.ralvonix.luoyiban.model.SearchBean;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索全文
 */
public class SearchActivity extends BaseActivity {


    /**
     * Header container that receives status-bar padding in onCreate; like the other bound fields
     * it is null until ButterKnife.bind runs.
     */
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    /**
     * Input whose every text change rebuilds the result list and whose focus and cursor follow the
     * soft keyboard's visibility.
     */
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    /**
     * Cancel view; its click clears the input and closes the screen through onViewClicked.
     */
    @BindView(R.id.tv_cancle)
    TextView tvcancle;

    /**
     * Tag cloud of history words, drawn by tagAdapter from mStoryList.
     */
    @BindView(R.id.tagflowlayout)
    TagFlowLayout mFlowLayout;
    /**
     * Result list; it is made visible only while the input holds text.
     */
    @BindView(R.id.search_listview)
    RecyclerView searchListview;
    /**
     * Clear-history view, handled in onViewClicked.
     */
    @BindView(R.id.tv_del_story)
    TextView tvDelStory;
    /**
     * History block; it is shown only while the input is empty.
     */
    @BindView(R.id.ll_story)
    LinearLayout llStory;

    /**
     * This activity kept as a Context for the adapter, toasts, keyboard calls and page launches.
     */
    private SearchActivity mContext;

    /**
     * Default menu tree: top-level entries (pid 0) each hold leaf entries in menuInfos, and only
     * the leaves' icon, url and menuName are used. onCreate replaces it with the stored
     * "searchStr" text when that is non-empty. Leaves with a null url, such as the hotline entry,
     * still appear in results but open no page when tapped.
     */
    String searchLibary =
            "{\n" +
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
                    "          \"icon\": \"http://static.example/lheapp/static/icon/social_card.png\",\n" +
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
                    "          \"icon\": \"http://static.example/lheapp/static/icon/social_loss.png\",\n" +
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
                    "          \"icon\": \"http://static.example/lheapp/static/icon/social_yu.png\",\n" +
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
                    "          \"icon\": \"http://static.example/lheapp/static/icon/social_status.png\",\n" +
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
                    "          \"icon\": \"http://static.example/lheapp/static/icon/social_yang.png\",\n" +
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
                    "          \"icon\": \"http://static.example/lheapp/static/icon/social_shi.png\",\n" +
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
                    "          \"icon\": \"http://static.example/lheapp/static/icon/social_records.png\",\n" +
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
                    "          \"icon\": \"http://static.example/lheapp/static/icon/user_fund.png\",\n" +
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
                    "          \"icon\": \"http://static.example/lheapp/static/icon/make_register.png\",\n" +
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
                    "          \"icon\": \"http://static.example/lheapp/static/icon/consult.png\",\n" +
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
                    "          \"icon\": \"http://static.example/lheapp/static/icon/report.png\",\n" +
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
                    "          \"icon\": \"http://static.example/lheapp/static/icon/tel.png\",\n" +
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
     * Shows searchResultList; the item-click handler reads the same list by position.
     */
    private SearchAdapter searchAdapter;
    /**
     * History words, loaded once from SPUtils in onCreate. The same list is handed to tagAdapter
     * and is only changed in place (add or clear), each change followed by notifyDataChanged.
     */
    List<String> mStoryList = new ArrayList<>();
    /**
     * Every leaf of the menu tree, flattened once in onCreate and not changed afterwards; this is
     * the whole search space.
     */
    List<SearchBean> searchBeanList = new ArrayList<>();
    /**
     * Matches for the current input, cleared and rebuilt on every text change.
     */
    List<SearchBean> searchResultList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * Instance used only to register the show/hide listener; opening the keyboard goes through the
     * static openKeybord.
     */
    private KeyBoardUtils keyBoardUtils;


    /**
     * The order matters: views are bound before anything touches them, the keyboard helper exists
     * before setEditText registers on it, and the adapters exist before the listeners that use
     * them are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach);

        // Fills the @BindView fields and wires the @OnClick handler; every later view access
        // depends on this call.
        ButterKnife.bind(this);

        //设置状态栏沉浸
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, ll_search);
        mContext = this;

        // A null array means no words were saved, which leaves mStoryList empty and the tag cloud
        // blank.
        String[] searchWords = SPUtils.getSearchWords();

        if (searchWords != null) {
            for (int i = 0; i < searchWords.length; i++) {
                mStoryList.add(searchWords[i]);
            }
        }
        // Must be created before setEditText, which registers its listener on this instance.
        keyBoardUtils = new KeyBoardUtils(this);
        setEditText();
        // Without a LayoutManager the RecyclerView lays out no items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        searchListview.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchAdapter(mContext);
        searchListview.setAdapter(searchAdapter);


        //把所有的可搜索数据添加到一个list集合中
        String search_libary = SPUtils.getString("searchStr");

        // A non-empty stored string replaces the embedded default; an empty one keeps the default.
        if (search_libary.length() > 0) {
            this.searchLibary = search_libary;
        }

        // Parses the chosen JSON into BanShiMenueBean; getData is the list of top-level menus.
        BanShiMenueBean menueBean = JsonParser.fromJson(searchLibary, BanShiMenueBean.class);

        List<BanShiMenueBean.MenuTitleBean> data = menueBean.getData();

        // Flattens two levels: each child in a top-level entry's menuInfos becomes one SearchBean,
        // and the top-level entries themselves are not searchable. With the embedded default this
        // gives 7 + 1 + 3 + 1 = 12 entries.
        for (int i = 0; i < data.size(); i++) {

            List<BanShiMenueBean.MenuTitleBean.MenuInfosBean> menuInfos = data.get(i).getMenuInfos();

            for (int j = 0; j < menuInfos.size(); j++) {

                BanShiMenueBean.MenuTitleBean.MenuInfosBean menuInfosBean = menuInfos.get(j);

                String icon = menuInfosBean.getIcon();

                String url1 = menuInfosBean.getUrl();

                String menuName = menuInfosBean.getMenuName();


                // SearchBean takes icon, url and name in that order; the url is later appended to
                // the web base address.
                SearchBean searchBean1 = new SearchBean(icon, url1, menuName);
                searchBeanList.add(searchBean1);

            }

        }

        // Final so the anonymous adapter can use it to inflate each tag.
        final LayoutInflater mInflater = LayoutInflater.from(this);
        tagAdapter = new TagAdapter<String>(mStoryList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with mFlowLayout as parent but not attached, so the view gets that
                // parent's layout params while the flow layout does the adding itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_history,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);


        // Only onTextChanged does work; the before and after callbacks are empty.
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing first keeps matches from piling up across keystrokes.
                if (searchResultList != null) {
                    searchResultList.clear();
                }
                //如果输入框ss不空可以进行搜索
                if (!TextUtils.isEmpty(s)) {
                    //获取到遍历Searchbean的对象，查找有输入框输入关键字的Searchbean对象。
                    for (int i = 0; i < searchBeanList.size(); i++) {
                        // Case-sensitive substring match on the menu name only. With the embedded
                        // default, typing "社保" matches 5 of the 7 social-security leaves, because
                        // 养老保险 and 失业保险 do not contain it.
                        Boolean flag = searchBeanList.get(i).getMenuName().contains(s);
                        if (flag) {
                            searchResultList.add(searchBeanList.get(i));
                        }
                        // These run on each pass of the loop, so the last pass hands the adapter
                        // the finished list.
                        searchListview.setVisibility(View.VISIBLE);
                        searchAdapter.setData(searchResultList);
                    }
                    //如果输入框的文字没有匹配上搜索库给出提示
                    if (searchResultList.isEmpty()) {
                        // Shown on every keystroke that leaves no match, not only once.
                        ToastUtils.showShortToast(mContext, "没有搜索到任何结果");
                    }
                    // History is hidden while any text is present.
                    llStory.setVisibility(View.GONE);
                } else {
                    // Empty input (for example after deleting the last character) empties the
                    // adapter, hides the list and brings history back.
                    searchResultList.clear();
                    searchAdapter.setData(searchResultList);
                    searchListview.setVisibility(View.GONE);
                    llStory.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //搜索结果项点击响应
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The position indexes searchResultList, the list the adapter was last given.
                SearchBean searchBean = searchResultList.get(position);

                String menuName = searchBean.getMenuName();

                String url = searchBean.getUrl();

                // A null or empty url opens nothing, but the name is still added to history below.
                // For url "balance" the page is the web base, then "balance?token=", then the
                // stored token.
                if (!TextUtils.isEmpty(url)) {
                    WebNoCacheActivity.goWebNoCacheActivity(mContext, HttpUrl.getWebUrl() + url + "?" + "token=" + SPUtils.getString("user_token"));
                }
                // Linear scan with equals; break leaves flag true on the first match. With history
                // [A, B], tapping B changes nothing, while tapping C gives [A, B, C] and saves C.
                if (mStoryList.size() > 0) {
                    boolean flag = false;
                    for (int i = 0; i < mStoryList.size(); i++) {

                        flag = mStoryList.get(i).equals(menuName);
                        // 如果历史记录历表中有和点击项相同的元素那么不作响应，如果没有就把结果添加到历史的集合
                        if (flag) {
                            break;
                        }
                    }
                    if (flag == false) {
                        mStoryList.add(menuName);
                        // Saving here keeps the stored words in step with the in-memory list that
                        // the next launch reloads.
                        SPUtils.saveSearchWord(menuName);
                        tagAdapter.notifyDataChanged();
                    }
                } else {
                    // Empty history needs no duplicate check, so the name is added directly.
                    mStoryList.add(menuName);
                    SPUtils.saveSearchWord(menuName);
                    tagAdapter.notifyDataChanged();
                }
            }
        });

        //历史记录搜索
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // setText fires onTextChanged, so tapping a tag immediately shows its matches and
                // hides history.
                String s = mStoryList.get(position);
                etSearchContent.setText(s);
                //设置光标在最后一个字符串后面
                etSearchContent.setSelection(etSearchContent.getText().length());
                KeyBoardUtils.openKeybord(etSearchContent, mContext);
                return false;
            }
        });
    }


    /**
     * Opens the keyboard on entry and ties focus to keyboard visibility: when it hides, the input
     * stops being focusable and hides its cursor; when it shows, focusability returns and focus is
     * requested again.
     */
    private void setEditText() {
        //获取焦点并弹出键盘
        KeyBoardUtils.openKeybord(etSearchContent, mContext);
        keyBoardUtils.setListener(new KeyBoardUtils.OnSoftKeyBoardChangeListener() {

            // Focusability must be restored before requestFocus, which a non-focusable view would
            // refuse.
            @Override
            public void keyBoardShow(int height) {
                //获取焦点
                etSearchContent.setFocusable(true);
                etSearchContent.setFocusableInTouchMode(true);
                //展示光标
                etSearchContent.setCursorVisible(true);
                etSearchContent.requestFocus();
            }

            @Override
            public void keyBoardHide(int height) {
                //不获取焦点
                etSearchContent.setFocusable(false);
                etSearchContent.setFocusableInTouchMode(false);
                //不展示光标
                etSearchContent.setCursorVisible(false);
            }
        });
    }

    /**
     * Single handler for both the cancel and clear-history views.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_del_story})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                // Clearing the text fires onTextChanged's empty branch before the activity
                // finishes.
                etSearchContent.setText("");
                finish();
                break;
            case R.id.tv_del_story:

                // Clears stored words and the in-memory list, then redraws; the list object itself
                // stays the same one tagAdapter holds.
                if (mStoryList != null) {
                    SPUtils.delSearchWords();
                    mStoryList.clear();
                    tagAdapter.notifyDataChanged();
                }
                break;
        }
    }
}

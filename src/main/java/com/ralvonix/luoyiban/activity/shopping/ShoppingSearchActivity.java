/*
 * Runs the search screen: a text box, a tag cloud of past search words, and a two-tab indicator
 * over a ViewPager that stays hidden until a search is submitted. The words are loaded from
 * SPUtils into mStoryList, which is shared by the tag adapter, the tag click handler, the search
 * subscription and the clear-history button. Each change to that list is followed by
 * tagAdapter.notifyDataChanged(). A search is submitted with the keyboard's search action: the
 * trimmed text is added to the front of the list, saved, and posted as a sticky ShopSearchEvent,
 * and the tabs are shown. Emptying the box shows the history again and hides the results.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.adapter.ShopSearchFragmentAdapter;
import com.ralvonix.luoyiban.event.ShopSearchEvent;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.widget.ScaleTransitionPagerTitleView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ShoppingSearchActivity extends RxAppCompatActivity {
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    //搜索框
    @BindView(R.id.search_edit)
    EditText search_edit;
    //清除搜索框文字
    @BindView(R.id.iv_search_text_clear)
    ImageView iv_search_text_clear;
    //搜索历史父布局
    @BindView(R.id.layout_search_history)
    LinearLayout layout_search_history;
    //搜索历史标签布局
    @BindView(R.id.tagflowlayout)
    TagFlowLayout mFlowLayout;
    //清空历史记录按钮布局
    @BindView(R.id.tv_del_story)
    LinearLayout tvDelStory;
    @BindView(R.id.ll_story)
    LinearLayout llStory;
    //指示器
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    //滚动分页
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Built in onCreate over mStoryList itself, so the tags reflect the list only after
     * notifyDataChanged is called.
     */
    private TagAdapter<String> tagAdapter;
    //搜索标签
    List<String> mStoryList = new ArrayList<>();

    private KeyBoardUtils keyBoardUtils;
    /**
     * Must be assigned before initMagicIndicator runs, because it is passed to the CommonNavigator
     * constructor there.
     */
    private ShoppingSearchActivity mContext;
    private static final String[] CHANNELS = new String[]{"商品", "店铺"};
    /**
     * Fixed-size list backing both the indicator's title count and the pager adapter, so tab index
     * i and page i always match.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ShopSearchFragmentAdapter shopSearchFragmentAdapter;

    /**
     * Starts the screen with no extras; nothing is read from the intent.
     */
    public static void goShoppingSearchActivity(Context context) {
        Intent intent = new Intent(context, ShoppingSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, ll_search);
        // Set before initMagicIndicator below, which reads it.
        mContext = this;
        // Created before setEditText, which registers a keyboard listener on this instance.
        keyBoardUtils = new KeyBoardUtils(this);
        initMagicIndicator();
        shopSearchFragmentAdapter = new ShopSearchFragmentAdapter(getSupportFragmentManager(), mDataList);
        viewPager.setAdapter(shopSearchFragmentAdapter);
        setEditText();
        //初始化搜索历史词
        String[] word = SPUtils.getShopSearchWords();
        if (word != null) {
            // Inserting each stored word at index 0 reverses the stored order, so a stored array
            // [a, b, c] becomes the list [c, b, a].
            for (int i = 0; i < word.length; i++) {
                mStoryList.add(0, word[i]);
            }
        }
        final LayoutInflater mInflater = LayoutInflater.from(this);
        tagAdapter = new TagAdapter<String>(mStoryList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with the flow layout as parent but not attached; the layout adds the
                // returned view itself.
                TextView textView = (TextView) mInflater.inflate(R.layout.item_history, mFlowLayout, false);
                textView.setText(s);
                return textView;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes mStoryList directly, which is only correct while the
                // adapter has been refreshed after every list change.
                String content = mStoryList.get(position);
                search_edit.setText(content);
                //设置光标自动在文字后
                search_edit.setSelection(search_edit.getText().length());
                // Only fills the box and opens the keyboard; the search itself still needs the
                // keyboard's search action.
                KeyBoardUtils.openKeybord(search_edit, mContext);
                return false;
            }
        });


    }

    //初始化指示器
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two titles evenly across the indicator's width instead of
        // scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();

            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setColors(Color.parseColor("#2875F6"));
                linePagerIndicator.setRoundRadius(3);
                // MODE_EXACTLY draws the underline at the fixed 20dp width set above rather than
                // the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so swiping a page moves the underline and the selected
        // title.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    //搜索框处理
    private void setEditText() {
        search_edit.setFocusable(true);
        search_edit.setFocusableInTouchMode(true);
        search_edit.setCursorVisible(true);

        // 键盘监听事件-监听输入框的开启和关闭
        keyBoardUtils.setListener(new KeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                search_edit.setFocusable(true);
                search_edit.setFocusableInTouchMode(true);
                search_edit.setCursorVisible(true);
                search_edit.requestFocus();
            }

            @Override
            public void keyBoardHide(int height) {

                // When the keyboard hides, the box gives up focus and hides its cursor; a tap on
                // the box reopens the keyboard through the click subscription below.
                search_edit.setFocusable(false);
                search_edit.setFocusableInTouchMode(false);
                search_edit.setCursorVisible(false);
            }

        });

        // 根据输入框值改变图标
        // 将搜索框的输入事件转换为String类型的Observable对象
        RxTextView.textChanges(search_edit).compose(this.<CharSequence>bindToLifecycle())
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Typing only hides the history and shows the clear icon; results become
                    // visible only after a search action, while emptying the box hides them again.
                    if (!TextUtils.isEmpty(s)) {
                        layout_search_history.setVisibility(View.GONE);
                        iv_search_text_clear.setVisibility(View.VISIBLE);
                    } else {
                        layout_search_history.setVisibility(View.VISIBLE);
                        iv_search_text_clear.setVisibility(View.GONE);
                        magicIndicator.setVisibility(View.INVISIBLE);
                        viewPager.setVisibility(View.INVISIBLE);

                    }
                });
        // 清空搜索框
        RxView.clicks(iv_search_text_clear)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> search_edit.setText(""));

        //唤起输入法
        RxView.clicks(search_edit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> KeyBoardUtils.openKeybord(search_edit, mContext));

        // 监听键盘的搜索动作
        RxTextView.editorActions(search_edit)
                .filter(integer -> integer == EditorInfo.IME_ACTION_SEARCH)
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer integer) {

                        return Observable.just(search_edit.getText().toString().trim());
                    }
                })
                .filter(str -> !TextUtils.isEmpty(str))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(str -> {
                    // No duplicate check: submitting "shoe" twice adds two "shoe" tags and saves
                    // the word twice.
                    mStoryList.add(0, str);
                    //保存记录
                    SPUtils.saveShopSearchWord(str);
                    //更新标签
                    tagAdapter.notifyDataChanged();
                    //收起键盘
                    KeyBoardUtils.closeKeybord(search_edit, mContext);
                    // Posted as sticky, so EventBus keeps this latest query for subscribers that
                    // register after the post.
                    EventBus.getDefault().postSticky(new ShopSearchEvent(str));
                    magicIndicator.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                });
    }


    /**
     * ButterKnife binds both views to this method through the generated binding class, which
     * debounces rapid clicks.
     */
    @OnClick({R.id.tv_del_story, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_del_story:
                //清空历史搜索字段
                if (mStoryList != null) {
                    // Removes the stored words first and then empties the in-memory list, so the
                    // tags and storage agree after the refresh.
                    SPUtils.delShopSearchWords();
                    mStoryList.clear();
                    tagAdapter.notifyDataChanged();
                }
                break;
            //取消
            case R.id.tv_cancle:
                search_edit.setText("");
                finish();
                break;
        }
    }
}

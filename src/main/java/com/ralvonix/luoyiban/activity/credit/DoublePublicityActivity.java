/*
 * Hosts two list pages in a ViewPager under a tab indicator. onCreate binds the views, styles the
 * status bar and action bar, creates the two fragments, and wires the indicator to the pager. The
 * keyboard's search key and the search button both lead to search. Titles in CHANNELS and
 * fragments in the list line up by index, so tab i always labels page i.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.adapter.MainAdapter;
import com.ralvonix.luoyiban.fragment.DoublePublicAbleFragment;
import com.ralvonix.luoyiban.fragment.DoublePublicPunishFragment;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.widget.CommonActionBar;
import com.ralvonix.luoyiban.widget.ScaleTransitionPagerTitleView;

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

/**
 * 双公示: administrative permits and penalties on two tabs. A name searched for goes to the page
 * on show, which queries its records by that name.
 */
public class DoublePublicityActivity extends FragmentActivity {

    @BindView(R.id.common_bar)
    CommonActionBar common_bar;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Order must match the fragments added in onCreate: index 0 titles DoublePublicAbleFragment
     * and index 1 titles DoublePublicPunishFragment.
     */
    private static final String[] CHANNELS = new String[]{"行政许可", "行政处罚"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Each page must implement ToFragmentListener, since search casts the current one to it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Takes a name searched for in the host; each page queries its records by it.
     */
    public interface ToFragmentListener {
        void onTypeClick(String name);
    }

    public static void goDoublePublicityActivity(Context context) {
        Intent intent = new Intent(context, DoublePublicityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_publicity);
        // Binds the annotated fields. Every later step here uses them, so this must come right
        // after setContentView.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, common_bar);
        common_bar.getTv_common_actionbar_center().setText(R.string.double_publicity);
        common_bar.getLayoutCommonActionBarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the keyboard's search action triggers a search and is consumed. Other actions
        // return false and keep their default handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Added in tab order and before the adapter is set, so the pager sees both pages.
        fragments.add(new DoublePublicAbleFragment());
        fragments.add(new DoublePublicPunishFragment());
        initMagicIndicator();
        // search indexes fragments by the pager's current item, which relies on MainAdapter
        // showing them in list order.
        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager(), fragments));
    }

    @OnClick(R.id.tv_search)
    void onClick() {
        search();
    }

    /**
     * Only the page on show gets the name: a page loads its data when first shown, and cannot
     * query before that.
     */
    private void search() {
        // The keyboard is closed first. The text is trimmed, and an empty box still sends an empty
        // name.
        KeyBoardUtils.closeKeybord(et_search, this);
        ((ToFragmentListener) fragments.get(viewPager.getCurrentItem())).onTypeClick(et_search.getText().toString().trim());
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the indicator's full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null guard; the list is fixed at two titles here.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Each title shows its CHANNELS entry in the normal colour until selected. The
                // selected colour matches the indicator line.
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#2875F6"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to it, and ViewPagerHelper keeps the
                        // indicator following.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#2875F6"));
                indicator.setRoundRadius(3);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scrolling and selection to the indicator, so swipes move the tab
        // highlight.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}

/*
 * Shows a two-tab coupon screen: an action bar whose right icon opens the search activity, a
 * MagicIndicator tab strip, and a ViewPager filled by FoundAdapter from the same two titles.
 * initView inflates and binds the views, sets up the status bar and styles the title bar. initData
 * then builds the tab strip and the pager adapter and finally calls loadService.showSuccess.
 * Because initData uses the views bound in initView, initView has to run first.
 * ViewPagerHelper.bind keeps the tab strip and the pager in step, and tapping a title moves the
 * pager to that index.
 */
package com.ralvonix.luoyiban.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.FoundSearchActivity;
import com.ralvonix.luoyiban.adapter.FoundAdapter;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.widget.CommonActionBar;
import com.ralvonix.luoyiban.widget.ScaleTransitionPagerTitleView;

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

public class FoundFragment extends BaseFragment {

    private static final String TAG = FoundFragment.class.getSimpleName();

    /**
     * Set in initView and used both for the tab navigator and to start the search screen.
     */
    private FragmentActivity mContext;

    @BindView(R.id.common_bar)
    CommonActionBar common_bar;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.channel_view_pager)
    ViewPager mViewPager;

    private FoundAdapter adapter;

    /**
     * Two tab titles. Their order is the page index used by the tabs and by FoundAdapter.
     */
    private static final String[] CHANNELS = new String[]{"折扣券", "满减券"};
    /**
     * Arrays.asList gives a fixed-size list backed by CHANNELS, so getCount returns 2.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        mContext = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_faxian, container, false);
        // Binding must come before the status-bar calls and initTitle, because both use
        // common_bar.
        ButterKnife.bind(this, rootView);
        StatusBarUtil.immersive(getActivity());
        // Passes common_bar after bind so the call gets a non-null action bar.
        StatusBarUtil.setPaddingSmart(getActivity(), common_bar);

        initTitle();
        return rootView;
    }


    private void initTitle() {

        // The centre title text is coloured white.
        common_bar.getTv_common_actionbar_center().setTextColor(getResources().getColor(R.color.white));

        //右侧图标
        ImageView image_common_actionbar_right = common_bar.getImage_common_actionbar_right();
        image_common_actionbar_right.setImageResource(R.mipmap.found_search);
        // Tapping the right search icon starts the search activity from the host activity.
        image_common_actionbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //跳转到 搜索页面
                FoundSearchActivity.goFoundSearchActivity(mContext);
            }
        });
    }

    @Override
    public void initData() {
        initViewData();

        // Runs after initViewData, so the tabs and pager are ready when the success state is
        // shown.
        loadService.showSuccess();
    }

    private void initViewData() {

        //神奇指示器
        initMagicIndicator();
        //适配器
        adapter = new FoundAdapter(getChildFragmentManager(), mDataList);
        // The adapter gets the same mDataList the tab strip counts, so tabs and pages match one to
        // one.
        mViewPager.setAdapter(adapter);
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode makes the titles share the strip width; with two titles, each gets half.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // mDataList is set at construction, so this returns 2.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                // Grey is used for unselected titles, and the darker colour marks the current one.
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The sizes are given in dp and converted to pixels. At density 3 the line is 60
                // px wide and 9 px tall.
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#2875F6"));
                indicator.setRoundRadius(2f);
                // MODE_EXACTLY keeps the line at the fixed 20 dp width set above instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // This has to follow setNavigator. It sends pager scroll and page changes to the indicator
        // so the line follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    protected void onNetReload() {

    }
}

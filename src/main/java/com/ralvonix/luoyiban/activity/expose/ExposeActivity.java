/*
 * Two-tab screen: a MagicIndicator tab strip and a ViewPager are both driven by mDataList.
 * onCreate inflates the layout, binds the views with ButterKnife, darkens and pads the status bar,
 * and then calls initView. initView wires the bar's left button to finish and its right "发布" text
 * to open PublishActivity, builds the indicator and sets ExposeAdapter on the pager. Tab clicks
 * move the pager, and ViewPagerHelper.bind moves the tab highlight when the pager is swiped.
 */
package com.ralvonix.luoyiban.activity.expose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.adapter.expose.ExposeAdapter;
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

public class ExposeActivity extends FragmentActivity {

    @BindView(R.id.common_bar)
    CommonActionBar common_bar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * The same two titles feed the navigator's count and text and also ExposeAdapter, so each tab
     * index matches a page index.
     */
    private static final String[] CHANNELS = new String[]{"已发布", "我的"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Assigned at the start of initView, before initMagicIndicator builds the CommonNavigator with
     * it; reversing that order would pass null.
     */
    private Context context;
    private ExposeAdapter exposeAdapter;

    public static void goExposeActivity(Context context){
        Intent intent=new Intent(context,ExposeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expose);
        // Has to run before StatusBarUtil and initView, since both use common_bar and the other
        // bound views.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this,common_bar);
        initView();
    }

    private void initView() {
        context=this;
        common_bar.getLayoutCommonActionBarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExposeActivity.this.finish();
            }
        });
        common_bar.getTv_common_actionbar_right().setText("发布");
        common_bar.getTv_common_actionbar_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishActivity.goPublishActivity(context);
            }
        });
        // Runs after context is set and before the pager gets its adapter; the indicator reads its
        // tab count from mDataList, not from the adapter.
        initMagicIndicator();
        exposeAdapter = new ExposeAdapter(getSupportFragmentManager(), mDataList);
        viewPager.setAdapter(exposeAdapter);

    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white_F6));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the two titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 for a null list so that the navigator builds no tabs; here it is
                // always 2.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#2875F6"));
                // index is final so that the listener can capture it; a tap jumps the pager to the
                // same position as the tab.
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
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is 20dp wide and 3dp tall, converted to pixels; MODE_EXACTLY keeps it
                // at that width rather than the title's width.
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#2875F6"));
                indicator.setRoundRadius(3);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}

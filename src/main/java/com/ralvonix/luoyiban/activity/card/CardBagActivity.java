/*
 * Card wallet screen with three tabs, whose titles come from CHANNELS. onCreate sets the layout,
 * binds views and adjusts the status bar, then initView wires the action bar's left area to
 * finish. The same title list feeds both the MagicIndicator navigator and the CardBagAdapter on
 * the ViewPager. ViewPagerHelper links the indicator to the pager's scrolling, and a tap on a
 * title selects that page.
 */
package com.ralvonix.luoyiban.activity.card;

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
import com.ralvonix.luoyiban.adapter.CardBagAdapter;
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

public class CardBagActivity extends FragmentActivity {
    @BindView(R.id.common_bar)
    CommonActionBar common_bar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private Context context;

    /**
     * mDataList is a fixed-size list view over CHANNELS. Its size of 3 sets both the tab count and
     * the data given to the pager adapter.
     */
    private final static String[] CHANNELS = new String[]{"有效卡券", "已用卡券", "过期卡券"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    private CardBagAdapter cardBagAdapter;

    public static void goCardBagActivity(Context context) {
        Intent intent = new Intent(context, CardBagActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_bag);
        // Binding must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);

        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, common_bar);

        initView();
        initData();

    }


    private void initView() {
        // context is set before initMagicIndicator, which passes it to the CommonNavigator.
        context = this;
        common_bar.getLayoutCommonActionBarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The navigator is installed before the pager gets its adapter; ViewPagerHelper.bind at
        // the end of that method registers the pager listener that moves the indicator.
        initMagicIndicator();
        cardBagAdapter = new CardBagAdapter(getSupportFragmentManager(), mDataList);
        viewPager.setAdapter(cardBagAdapter);
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white_F6));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly over the full indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list gives zero tabs instead of failing.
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
                // The line is 20 dp wide and 3 dp tall. MODE_EXACTLY draws it at that fixed width
                // rather than the title's width.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setColors(Color.parseColor("#2875F6"));
                linePagerIndicator.setRoundRadius(3);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                return linePagerIndicator;

            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initData() {

    }
}

/*
 * Shows a tab strip over a ViewPager of coupon pages whose tabs come from a dictionary fetched
 * through DictInfoProtocol. initData reads the title argument, starts the request and maps the
 * title to cardType. When a good response arrives, saveData records each entry's value and key in
 * index order, builds the tab navigator and sets a FoundPagerAdapter with both lists and cardType.
 * ViewPagerHelper keeps the tabs and pager in step, and tapping a tab selects its page. A failed
 * request shows the error page, whose reload runs initData again.
 */
package com.ralvonix.luoyiban.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.adapter.FoundPagerAdapter;
import com.ralvonix.luoyiban.model.TypeBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.DictInfoProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FoundItemFragment extends BaseFragment {

    private static final String TAG = FoundItemFragment.class.getSimpleName();
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Argument key for the title; newInstance and initData both use it.
     */
    private static final String PAGE = "page";
    private String title;
    private Context mContext;
    private DictInfoProtocol dictInfoProtocol;
    private FoundPagerAdapter PagerAdapter;
    private String cardType;
    /**
     * Tab labels and their dictionary keys, kept index-aligned by saveData.
     */
    private List<String> mDataVuleList = new ArrayList<>();
    private List<String> mDataKeyList = new ArrayList<>();
    private static final String[] CHANNELS = new String[0];

    /**
     * Stores page as the fragment's title under PAGE.
     */
    public static FoundItemFragment newInstance(String page) {
        Bundle bundle = new Bundle();
        bundle.putString(PAGE, page);
        //设置参数
        FoundItemFragment fragment = new FoundItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.fragment_found_item, group, false);
        ButterKnife.bind(this, view);
        //初始化視圖
        mContext = getActivity();
        initV(view);
        return view;
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Keeps the selected title near 35% of the strip width when the strip scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the labels list, so the strip stays empty until saveData
                // has filled it.
                return mDataVuleList == null ? 0 : mDataVuleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View titleview = LayoutInflater.from(context).inflate(R.layout.title_layout, null);
                LinearLayout ll_pager = (LinearLayout) titleview.findViewById(R.id.layout_pager_title);
                TextView tv_title = (TextView) titleview.findViewById(R.id.tv_pager_title);
                tv_title.setText(mDataVuleList.get(index));
                commonPagerTitleView.setContentView(titleview);
                // Left padding of 15dp only, which spaces each title from the one before it.
                commonPagerTitleView.setPadding(UIUtil.dip2px(context, 15), 0, 0, 0);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        // The selected title gets white text on the blue shape; onDeselected
                        // restores dark text on the gray shape.
                        tv_title.setTextColor(getResources().getColor(R.color.white));
                        ll_pager.setBackgroundResource(R.drawable.shape_blue_order);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_title.setTextColor(getResources().getColor(R.color.text_333));
                        ll_pager.setBackgroundResource(R.drawable.shape_gray_item);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the tab's position, which matches the pager page built from the
                        // same entry.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator shape is drawn, so selection shows only
                // through the title colours.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binds the strip to the pager so that page swipes update the selected title.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Override
    public void initData() {
        title = getArguments().getString(PAGE);
        dictInfoProtocol = new DictInfoProtocol();
        // The request starts before cardType is assigned below; saveData, which reads cardType,
        // runs later from the response callback.
        getTypeData();
        // Only these two titles set cardType; any other title leaves it unchanged, which is null
        // on the first run.
        if ("折扣券".equals(title)) {
            cardType = "discount";
        } else if ("满减券".equals(title)) {
            cardType = "full";
        }
    }



    private void getTypeData() {
        Observable<String> selectDictByCode = dictInfoProtocol.getselectDictByCode();
        selectDictByCode.observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The loading page is replaced as soon as any response arrives, before its
                        // code is checked.
                        loadService.showSuccess();
                        Log.d("-------", "call: " + s);
                        TypeBean typeBean = JsonParser.fromJson(s, TypeBean.class);
                        // Code 401 clears stored user data and opens login; any other non-success
                        // code only shows the message and builds no tabs.
                        if (typeBean.getCode() == 200 && typeBean.getMsg().equals("success")) {
                            List<TypeBean.DataBean> dataBeans = typeBean.getData();
                            saveData(dataBeans);
                        } else if (typeBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(getActivity());
                        } else {
                            UIUtils.showToast(typeBean.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("errorData", "" + throwable);
                        loadService.showCallback(ErrorCallBack.class);
                    }
                });
    }

    private void saveData(List<TypeBean.DataBean> dataBeans) {
        // Entries are appended in response order, so value i labels tab i and key i goes to page
        // i.
        for (int i = 0; i < dataBeans.size(); i++) {
            mDataVuleList.add(dataBeans.get(i).getValue());
            mDataKeyList.add(dataBeans.get(i).getDictKey());
        }
        // The navigator is built only after the lists are filled, because its adapter reads them.
        initMagicIndicator();
        // Child pages are managed by getChildFragmentManager, so they belong to this fragment.
        PagerAdapter = new FoundPagerAdapter(getChildFragmentManager(), mDataVuleList, mDataKeyList, cardType);
        viewPager.setAdapter(PagerAdapter);
    }

    @Override
    protected void onNetReload() {
        // Repeats the whole load: reads the title, fetches the dictionary again and sets cardType
        // again.
        initData();
    }


    private void initV(View v) {

    }

}

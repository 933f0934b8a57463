/*
 * Builds the shopping screen's category tabs from a dictionary list fetched through
 * DictInfoProtocol. initData creates the protocol and calls getTypeData, and a successful reply
 * goes to saveData. saveData fills two parallel lists, titles from each entry's value and keys
 * from its dictKey, then sets up the MagicIndicator titles and gives the keys to ShopAdapter for
 * the ViewPager pages. The indicator is bound to the same ViewPager, so tapping a title and
 * swiping pages stay in step. A tap on the search row opens ShoppingSearchActivity.
 */
package com.ralvonix.luoyiban.fragment;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.shopping.ShoppingSearchActivity;
import com.ralvonix.luoyiban.adapter.ShopAdapter;
import com.ralvonix.luoyiban.model.TypeBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.DictInfoProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShoppingFragment extends BaseFragment {

    private static final String TAG = ShoppingFragment.class.getSimpleName();

    @BindView(R.id.layout_shop_header)
    LinearLayout header;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private DictInfoProtocol dictInfoProtocol;
    private ShopAdapter shopAdapter;
    private Context mContext;
    /**
     * Tab titles; index i matches index i of mDataKeyList, because saveData fills both from the
     * same entry.
     */
    private List<String> mDataVuleList = new ArrayList<>();
    /**
     * Dictionary keys handed to ShopAdapter, one per page, in the same order as the titles.
     */
    private List<String> mDataKeyList = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_shopping, container,
                false);
        ButterKnife.bind(this, view);
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getActivity(), header);

        mContext = getActivity();
        return view;
    }

    @Override
    public void initData() {
        // The protocol must exist before getTypeData, which uses it directly.
        dictInfoProtocol = new DictInfoProtocol();
        getTypeData();
    }

    @Override
    protected void onNetReload() {
        // Switches to the loading state, then repeats the full initData fetch.
        loadService.showCallback(LoadingCallBack.class);
        initData();
    }

    private void getTypeData() {
        dictInfoProtocol.getselectDictByCode()
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The content state is shown for any reply that arrives, even a 401 or
                        // another error code; only a thrown error switches to the error page.
                        loadService.showSuccess();
                        Log.d("-------", "call: " + s);
                        TypeBean typeBean = JsonParser.fromJson(s, TypeBean.class);
                        // Only code 200 with msg "success" builds the tabs; 401 clears stored user
                        // info and goes to login, and other codes show msg as a toast.
                        if (typeBean.getCode() == 200 && typeBean.getMsg().equals("success")) {
                            List<TypeBean.DataBean> list = typeBean.getData();
                            saveData(list);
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

    private void saveData(List<TypeBean.DataBean> list) {

        // Appends entries in server order; the tabs are built only after this loop finishes, so
        // the navigator counts the full list.
        for (int i = 0; i < list.size(); i++) {
            mDataVuleList.add(list.get(i).getValue());
            mDataKeyList.add(list.get(i).getDictKey());
        }

        // The indicator is set up first, then the adapter; both read the lists just filled, so
        // pages line up with titles by index.
        initMagicIndicator();
        shopAdapter = new ShopAdapter(getChildFragmentManager(), mDataKeyList);
        viewPager.setAdapter(shopAdapter);

    }

    @OnClick(R.id.ll_shop_search)
    void onClick() {
        ShoppingSearchActivity.goShoppingSearchActivity(mContext);
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(mContext.getResources().getColor(R.color.white_F4));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);

        // The navigator scrolls so that the selected title sits about 35% of the way across its
        // width.
        commonNavigator.setScrollPivotX(0.35f);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count follows mDataVuleList; an empty list gives no tabs.
                return mDataVuleList == null ? 0 : mDataVuleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each title gets its own inflated indicator_shop layout; inflating with no parent
                // leaves its layout params to CommonPagerTitleView.
                View customLayout = LayoutInflater.from(context).inflate(R.layout
                        .indicator_shop, null);
                LinearLayout layout = (LinearLayout) customLayout.findViewById(R.id.layout_pager_title);
                TextView tvTitle = (TextView) customLayout.findViewById(R.id.tv_pager_title);
                tvTitle.setText(mDataVuleList.get(index));

                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setPadding(UIUtil.dip2px(context, 10), 0, 0, 0);
                // Selection is shown only through the title text: blue, bold and size 17 when
                // selected, black, regular and size 15 otherwise.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        tvTitle.setTextColor(ShoppingFragment.this.getResources().getColor(R.color.text_2B77FA));
                        tvTitle.getPaint().setFakeBoldText(true);
                        tvTitle.setTextSize(17);
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        tvTitle.setTextColor(ShoppingFragment.this.getResources().getColor(R.color.text_000));
                        tvTitle.getPaint().setFakeBoldText(false);
                        tvTitle.setTextSize(15);
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager, and the binding in ViewPagerHelper reports the
                        // change back to the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the title styling above is the only mark of
                // selection.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binds pager scroll and selection events to the indicator, so swiping updates which title
        // is styled as selected.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}

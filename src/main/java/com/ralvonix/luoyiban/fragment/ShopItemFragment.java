/*
 * Shows one industry's shop products as a paged two-column staggered grid, with a banner header
 * above it. initView builds the adapter, the load-more and pull-to-refresh hooks, and the header.
 * initData then reads the industry from the arguments and starts two independent requests: home
 * data, whose shop list fills the banner, and the first page of products. The page number sent
 * with each product request lives in PageInfo. It advances only after a successful response, and
 * refresh or reload reset it to 1 before requesting again. Tapping an item opens its product page,
 * and tapping its company area opens that company's shop.
 */
package com.ralvonix.luoyiban.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.shopping.CompanyShoppingActivity;
import com.ralvonix.luoyiban.activity.shopping.ProductActivity;
import com.ralvonix.luoyiban.adapter.BannerShopTopAdapter;
import com.ralvonix.luoyiban.adapter.GoodsAdapter;
import com.ralvonix.luoyiban.model.HomeBean;
import com.ralvonix.luoyiban.model.ShopBean;
import com.ralvonix.luoyiban.model.ShopListInfoBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.AppProtocol;
import com.ralvonix.luoyiban.protocol.ShopProductInfoProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.CustomLoadMoreView;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.transformer.MZScaleInTransformer;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShopItemFragment extends BaseFragment {

    private static final String TAG = ShopItemFragment.class.getSimpleName();

    /**
     * Argument key under which newInstance stores the industry value that initData reads back.
     */
    private static final String KEY = "key";
    /**
     * Expected page length: a response with fewer items than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 20;

    private Context mContext;
    /**
     * Industry value taken from the arguments and sent with every product list request.
     */
    private String industry;

    /**
     * Banner inside the header view; getBannerView assigns it, and initBanner starts it once
     * banner data arrives.
     */
    private Banner banner;
    private GoodsAdapter goodsAdapter;

    private AppProtocol appProtocol;
    private ShopProductInfoProtocol shopProductInfoProtocol;

    /**
     * Holds the 1-based number of the next product page to request.
     */
    private PageInfo pageInfo = new PageInfo();

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycler_shop)
    RecyclerView recyclerCard;

    /**
     * Shop entries from the home response, used as the banner pages.
     */
    List<HomeBean.DataBean.ShopListBean> shopList = new ArrayList<>();
    /**
     * Last tapped product; both click listeners overwrite it before they use it.
     */
    private ShopBean product = new ShopBean();

    /**
     * The industry is put in the arguments here, and initData reads those arguments without a null
     * check, so the fragment must be created through this method.
     */
    public static ShopItemFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY,key);
        ShopItemFragment fragment = new ShopItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Views are bound first because initAdapter, initRefresh and getBannerView use refreshLayout
     * and recyclerCard. The adapter must exist before its load-more module and header are
     * configured, which fixes the call order.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_shop_item_child,container,false);
        ButterKnife.bind(this,rootView);
        mContext = getActivity();
        initAdapter();
        initLoadMore();
        initRefresh();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerCard.setLayoutManager(staggeredGridLayoutManager);
        // Adds the banner header at index 1 of the header layout; setHeaderWithEmptyEnable keeps
        // the header visible while the empty view is shown for an empty first page.
        goodsAdapter.addHeaderView(getBannerView(),1);
        goodsAdapter.setHeaderWithEmptyEnable(true);
        recyclerCard.setAdapter(goodsAdapter);
        return rootView;
    }

    /**
     * Product adapter with an alpha fade-in item animation and two tap targets: the whole item and
     * its company area.
     */
    private void initAdapter(){
        goodsAdapter = new GoodsAdapter();
        goodsAdapter.setAnimationEnable(true);
        goodsAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Registers the company area of each item as a child click target, so taps there reach
        // onItemChildClick.
        goodsAdapter.addChildClickViewIds(R.id.layout_product_company);
        goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Reads the tapped product from the adapter data and opens its company's shop by
                // companyId.
                product = (ShopBean) adapter.getData().get(position);
                CompanyShoppingActivity.goCompanyShoppingActivity(mContext,product.getCompanyId());
            }
        });
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                product = (ShopBean) adapter.getData().get(position);
                // The numeric product id is passed to ProductActivity as a string.
                ProductActivity.goProductActivity(mContext,String.valueOf(product.getId()));
            }
        });
    }

    /**
     * Inflates with recyclerCard as parent but not attached, so the header gets RecyclerView
     * layout params; the adapter attaches it later.
     */
    private View getBannerView(){
        View headView = getLayoutInflater().inflate(R.layout.layout_shop_head_view_banner,recyclerCard,false);
        banner = headView.findViewById(R.id.mBanner);
        return headView;
    }

    /**
     * Auto load-more calls loadMore near the end of the list;
     * setEnableLoadMoreIfNotFullPage(false) stops it firing when the first page does not fill the
     * screen.
     */
    private void initLoadMore(){
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        goodsAdapter.getLoadMoreModule().setAutoLoadMore(true);
        goodsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Loading more is just another list request, because the previous success has already advanced
     * the page number.
     */
    private void loadMore(){
        getCompanyList();
    }

    /**
     * The banner and product requests run independently and may finish in either order.
     */
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        industry = bundle.getString(KEY);
        shopProductInfoProtocol = new ShopProductInfoProtocol();
        appProtocol = new AppProtocol();
        getBannerList();
        getCompanyList();
    }

    /**
     * Fetches home data and, on code 200 with message "success", passes its shop list to the
     * banner. Code 401 clears the stored user info and sends the user to login, any other code
     * shows the server message as a toast, and stream errors go to JsonParser.fromError.
     */
    private void getBannerList(){
        appProtocol.getAppHome()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("homeData",s);
                        HomeBean homeBean = JsonParser.fromJson(s,HomeBean.class);
                        // Both conditions must hold; a 200 with any other message falls through to
                        // the toast branch.
                        if (homeBean.getCode() == 200 && homeBean.getMsg().equals("success")){
                            shopList = homeBean.getData().getShopList();
                            initBanner(shopList);
                        }else if (homeBean.getCode() == 401){
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(getActivity());
                        }else{
                            UIUtils.showToast(homeBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("homeDataError",throwable + "");
                        JsonParser.fromError(throwable,getActivity());
                    }
                });
    }

    /**
     * With entries, the banner is tied to the activity lifecycle and given 10dp rounded corners, a
     * scale-in page transformer and a rectangle indicator, then started. With an empty list, the
     * whole header is removed instead.
     */
    private void initBanner(List<HomeBean.DataBean.ShopListBean> bannerList) {
        if (bannerList.size() != 0) {
            banner.addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                    .setAdapter(new BannerShopTopAdapter(bannerList))
                    .setBannerRound(BannerUtils.dp2px(10))
                    .setPageTransformer(new MZScaleInTransformer())
                    .setIndicator(new RectangleIndicator(mContext))
                    .setIndicatorSelectedColorRes(R.color.tv_blue)
                    .setIndicatorNormalColorRes(R.color.white)
                    .start();
        }else {
            goodsAdapter.removeAllHeaderView();
        }
    }

    /**
     * Fetches the current page of products for the industry, merges it into the adapter and
     * updates paging state.
     */
    private void getCompanyList(){
        shopProductInfoProtocol.getShopList(industry,pageInfo.page)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG,s+"");
                        ShopListInfoBean shopListInfoBean = JsonParser.fromJson(s, ShopListInfoBean.class);
                        if (shopListInfoBean.getCode() == 200 && shopListInfoBean.getMsg().equals("success")){
                            // Switches the page-state view back to content and ends any
                            // pull-to-refresh animation.
                            loadService.showSuccess();
                            refreshLayout.finishRefresh();
                            List<ShopBean> productBeans = shopListInfoBean.getData().getShopList().getList();
                            // The first page replaces the adapter data, so a refresh drops earlier
                            // pages; later pages are appended.
                            if (pageInfo.isFirstPage()){
                                goodsAdapter.setNewData(productBeans);
                                if (productBeans.size() == 0){
                                    // Set only when the first page is empty, so the hint appears
                                    // under the banner header.
                                    goodsAdapter.setEmptyView(getEmptyDataView());
                                }
                                goodsAdapter.notifyDataSetChanged();
                            }else{
                                goodsAdapter.addData(productBeans);
                            }
                            // A short page ends paging. For example, 20 items call
                            // loadMoreComplete and keep paging, while 7 items on page 3 call
                            // loadMoreEnd(). On page 1, loadMoreEnd(true) also hides the end
                            // footer.
                            if (productBeans.size() < PAGE_SIZE){
                                if (pageInfo.page == 1){
                                    goodsAdapter.getLoadMoreModule().loadMoreEnd(true);
                                }else{
                                    goodsAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            }else {
                                goodsAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // Advancing only on success means a failed page is requested again
                            // with the same number on the next load-more or refresh.
                            pageInfo.nextPage();
                        }else if (shopListInfoBean.getCode() == 401){
                            refreshLayout.finishRefresh();
                            goodsAdapter.getLoadMoreModule().loadMoreFail();
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(getActivity());
                        }else {
                            refreshLayout.finishRefresh();
                            goodsAdapter.getLoadMoreModule().loadMoreFail();
                            UIUtils.showToast(shopListInfoBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    // Network or parse failures show the ErrorCallBack page state and mark
                    // load-more as failed but re-enabled, leaving the page number unchanged so the
                    // same page can be retried.
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG,throwable + "");
                        loadService.showCallback(ErrorCallBack.class);
                        goodsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        goodsAdapter.getLoadMoreModule().loadMoreFail();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Restarts the product list from page 1. Unlike pull-to-refresh, it does not refetch the
     * banner.
     */
    @Override
    protected void onNetReload() {
        pageInfo.reset();
        getCompanyList();
    }

    /**
     * The refresh layout's own load-more is turned off because the adapter's load-more module
     * handles paging. Pulling resets to page 1 and refetches both the products and the banner.
     */
    private void initRefresh() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageInfo.reset();
                getCompanyList();
                getBannerList();
            }
        });
    }

    /**
     * Builds the view shown for an empty first page, with a default image and a hint text.
     */
    private View getEmptyDataView(){
        View view = getLayoutInflater().inflate(R.layout.empty_card_view,recyclerCard,false);
        ImageView iv_empty_photo = view.findViewById(R.id.iv_empty_photo);
        TextView tv_empty_hint = view.findViewById(R.id.tv_empty_hint);
        iv_empty_photo.setBackgroundResource(R.mipmap.default_empty);
        tv_empty_hint.setText("还没有商品哦~");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

            }
        });
        return view;
    }

    /**
     * The 1-based page counter; isFirstPage decides whether a response replaces or extends the
     * list.
     */
    class PageInfo {
        int page = 1;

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

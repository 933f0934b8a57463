/*
 * Shows paged search results for shop goods in a refreshable RecyclerView, driven by
 * ShopSearchEvent posts on EventBus. A search event or a pull-to-refresh resets PageInfo to page 1
 * and calls getShoppingSearch with the stored query. The adapter's load-more module calls it again
 * with the same query for the next page. Each response is parsed into ShopListInfoBean: on
 * success, page 1 replaces the list, later pages are appended, and then the page counter advances.
 * Item taps open the product screen, and taps on an item's company area open that company's shop.
 */
package com.ralvonix.luoyiban.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ralvonix.luoyiban.adapter.ShopSearchGoodsAdapter;
import com.ralvonix.luoyiban.event.ShopSearchEvent;
import com.ralvonix.luoyiban.model.ShopBean;
import com.ralvonix.luoyiban.model.ShopListInfoBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.ShopProductInfoProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.CustomLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShopSearchGoodsFragment extends BaseFragment {

    private static final String TAG = ShopSearchGoodsFragment.class.getSimpleName();
    /**
     * Page length used by the end-of-list check: a page with fewer than 20 items is treated as the
     * last one.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycler_card)
    RecyclerView recyclerView;

    private ShopSearchGoodsAdapter shopSearchGoodsAdapter;
    private ShopProductInfoProtocol shopProductInfoProtocol;
    /**
     * Holds the 1-based number of the next page to request; the event handler, the refresh
     * listener and the load-more listener all share it.
     */
    private PageInfo pageInfo = new PageInfo();
    private Context mContext;
    private ShopBean product = new ShopBean();
    private ShopListInfoBean shopListInfoBean = new ShopListInfoBean();
    /**
     * Query from the latest ShopSearchEvent; refresh and load more reuse it so every page belongs
     * to the same search.
     */
    private String message;
    /**
     * Kept so a new request can cancel the one still running; otherwise a late reply for an older
     * query or page could overwrite the list or advance the page counter twice.
     */
    private Subscription searchSubscription;

    /**
     * Page counter: reset sets 1 and nextPage is called only after a successful response, so page
     * always names the page the next request will fetch.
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

    public static ShopSearchGoodsFragment newInstance() {
        return new ShopSearchGoodsFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_card, container,
                false);
        ButterKnife.bind(this, view);
        // Because the subscription is sticky, a ShopSearchEvent posted before this fragment
        // existed is delivered on registration; its response still reaches the adapter later on
        // the main thread, after initAdapter has run.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initAdapter();
        initRefresh();
        initLoadMore();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(shopSearchGoodsAdapter);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onNetReload() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView so a destroyed view receives no further search
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * sticky lets the most recent search reach a freshly registered fragment, and MAIN keeps the
     * handler on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopSearchEvent event) {
        message = event.getMessage();
        // A new query always starts from page 1, so its response replaces the list rather than
        // appending to it.
        pageInfo.reset();
        getShoppingSearch(message);
    }

    private void initRefresh() {
        // Paging is handled by the adapter's load-more module, so the refresh layout's own
        // load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageInfo.reset();
                getShoppingSearch(message);
            }
        });
    }

    private void initAdapter() {
        shopSearchGoodsAdapter = new ShopSearchGoodsAdapter();
        shopSearchGoodsAdapter.setAnimationEnable(true);
        shopSearchGoodsAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Only clicks on layout_search_company go to the child-click listener; other taps on the
        // row reach the item-click listener.
        shopSearchGoodsAdapter.addChildClickViewIds(R.id.layout_search_company);
        shopSearchGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row's bean directly from the adapter's data by position.
                product = (ShopBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, CompanyShoppingActivity.class);
                intent.putExtra("companyId", product.getCompanyId());
                startActivity(intent);

            }
        });
        shopSearchGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                product = (ShopBean) adapter.getData().get(position);
                ProductActivity.goProductActivity(mContext, String.valueOf(product.getId()));
            }
        });
    }

    private void initLoadMore() {
        shopSearchGoodsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ShopSearchGoodsFragment.this.loadMore();
            }
        });
        shopSearchGoodsAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        shopSearchGoodsAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this set to false, the module does not start a load more when the first page does
        // not fill the screen.
        shopSearchGoodsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void loadMore() {
        getShoppingSearch(message);
    }

    private void getShoppingSearch(String message) {
        shopProductInfoProtocol = new ShopProductInfoProtocol();
        // Cancels any request still in flight so only the latest call can update the list and the
        // page counter.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // Requests pageInfo.page for the query; observeOn moves results to the main thread for
        // view updates, and bindToLifecycle ends the subscription with the fragment's lifecycle.
        searchSubscription = shopProductInfoProtocol.getSearchCompany(message, pageInfo.page).observeOn(AndroidSchedulers.mainThread()).compose
                (this.<String>bindToLifecycle()).
                subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("cardInfoBean", "" + s);
                        shopListInfoBean = JsonParser.fromJson(s, ShopListInfoBean.class);
                        // Only code 200 with msg "success" counts as a result; 401 goes to the
                        // login branch, and any other code shows the server's msg.
                        if (shopListInfoBean.getCode() == 200 && shopListInfoBean.getMsg().equals("success")) {
                            loadService.showSuccess();
                            refreshLayout.finishRefresh();
                            List<ShopBean> list = shopListInfoBean.getData().getShopList().getList();
                            // Decided by the page just fetched, since nextPage runs only at the
                            // end of this branch.
                            if (pageInfo.isFirstPage()) {
                                shopSearchGoodsAdapter.setNewData(list);
                                // An empty first page shows the view built by getEmptyDataView.
                                if (list.size() == 0) {
                                    shopSearchGoodsAdapter.setEmptyView(getEmptyDataView());
                                }
                                shopSearchGoodsAdapter.notifyDataSetChanged();
                            } else {
                                shopSearchGoodsAdapter.addData(list);
                            }
                            // A short page means there is nothing more to load
                            if (list.size() < PAGE_SIZE) {
                                // Example: a first page of 20 items calls loadMoreComplete and
                                // moves to page 2; if page 2 then returns 7, loadMoreEnd() marks
                                // the end and page becomes 3. When page 1 itself is short,
                                // loadMoreEnd(true) hides the end footer.
                                if (pageInfo.page == 1) {
                                    shopSearchGoodsAdapter.getLoadMoreModule().loadMoreEnd(true);
                                } else {
                                    shopSearchGoodsAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                shopSearchGoodsAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // Advances only after a success, so a failed request leaves page
                            // unchanged and a retry asks for the same page.
                            pageInfo.nextPage();
                        } else if (shopListInfoBean.getCode() == 401) {
                            refreshLayout.finishRefresh();
                            shopSearchGoodsAdapter.getLoadMoreModule().loadMoreFail();
                            UIUtils.showToast(R.string.no_token);
                            // A 401 clears the stored user info before handing off to
                            // ToolUtils.noTokenLogin.
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(getActivity());
                        } else {
                            refreshLayout.finishRefresh();
                            shopSearchGoodsAdapter.getLoadMoreModule().loadMoreFail();
                            UIUtils.showToast(shopListInfoBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("businessError", "" + throwable);
                        refreshLayout.finishRefresh();
                        // Load more is re-enabled before the failure is marked, so the module
                        // stays usable for a retry of the same page.
                        shopSearchGoodsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        shopSearchGoodsAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    private View getEmptyDataView() {
        // Inflated against recyclerView without attaching it; setEmptyView then places it in the
        // adapter.
        View view = getLayoutInflater().inflate(R.layout.empty_card_view, recyclerView, false);
        ImageView iv_empty_photo = (ImageView) view.findViewById(R.id.iv_empty_photo);
        TextView tv_empty_hint = (TextView) view.findViewById(R.id.tv_empty_hint);
        iv_empty_photo.setBackgroundResource(R.mipmap.default_empty);
        tv_empty_hint.setText("还没有搜索的商品哦~");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

}

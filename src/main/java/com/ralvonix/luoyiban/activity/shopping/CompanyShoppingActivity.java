/*
 * Lists a company's products page by page beneath a header showing the company's logo, name and
 * description. initData reads the "companyId" extra and makes the first request. Each successful
 * reply carries the company info, which refills the header, and one page of products.
 * Pull-to-refresh and network reload reset PageInfo to page 1, while the adapter's load-more
 * module requests the next page when the list is scrolled to its end. PageInfo is the shared
 * cursor: each request reads its page number, and only a successful reply advances it.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.shopping.ProductAdapter;
import com.ralvonix.luoyiban.model.CompanyDetailBean;
import com.ralvonix.luoyiban.model.ShopBean;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.CompanyInfoProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.CustomLoadMoreView;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 商铺商品
 */
public class CompanyShoppingActivity extends BaseTitleBarActivity {
    @BindView(R.id.recycler_shopping)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Page length used to decide whether more pages remain; a reply with fewer items than this
     * counts as the last page.
     */
    private static final int PAGE_SIZE = 20;
    private PageInfo pageInfo = new PageInfo();//页码
    private ProductAdapter productAdapter;
    private ShopBean productInfo=new ShopBean();
    private Context context;
    private CompanyInfoProtocol companyInfoProtocol;
    /**
     * Read with getIntExtra and a default of -1, so an intent without the extra requests company
     * -1.
     */
    private Integer companyId;
    //顶部
    private TextView tv_company_name,tv_company_desc;
    /**
     * This logo view and the two text views above are filled by getCompanyTop; showCompanyInfo
     * writes into all three, so it relies on getCompanyTop having run first.
     */
    private ImageView company_logo;


    public static void goCompanyShoppingActivity(Context context, Integer companyId) {
        Intent intent = new Intent(context, CompanyShoppingActivity.class);
        intent.putExtra("companyId",companyId);
        context.startActivity(intent);
    }


    @Override
    protected String getContentTitle() {
        return "店铺商品";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shopping;
    }

    @Override
    protected void initView() {
        context = this;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        initLoadMore();
        initRefresh();
        // The header holds the company info; setHeaderWithEmptyEnable keeps it visible when the
        // empty view replaces an empty product list.
        productAdapter.addHeaderView(getCompanyTop(),1);
        productAdapter.setHeaderWithEmptyEnable(true);
        mRecyclerView.setAdapter(productAdapter);

    }

    private void initAdapter() {
        productAdapter = new ProductAdapter();
        productAdapter.setAnimationEnable(true);
        productAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                productInfo = (ShopBean) adapter.getData().get(position);
                // ProductActivity takes the product id as a string, so the numeric id is
                // converted.
                ProductActivity.goProductActivity(context, String.valueOf(productInfo.getId()));
            }
        });
    }

    private void initRefresh() {
        // Paging is left to the adapter's load-more module, so the refresh layout only handles
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the reply replace the list through setNewData instead
                // of appending to it.
                pageInfo.reset();
                getCompanyShopping();
            }
        });
    }

    private void initLoadMore() {
        productAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        productAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        productAdapter.getLoadMoreModule().setAutoLoadMore(true);//设置是否自动加载下一页（当RecyclerView被滑动到底部时）
        productAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);//不满一页时不继续加载
    }

    private void loadMore() {
        getCompanyShopping();
    }

    @Override
    protected void initData() {
        companyId =getIntent().getIntExtra("companyId",-1);
        companyInfoProtocol = new CompanyInfoProtocol();
        getCompanyShopping();
    }

    private void getCompanyShopping() {
       // Sends the current page number. Because nextPage runs only on success, a failed page is
       // requested again with the same number on the next load.
       companyInfoProtocol.getCompanyProduct(companyId,pageInfo.page)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("productInfoBean", s + "");
                        CompanyDetailBean companyDetailBean = JsonParser.fromJson(s, CompanyDetailBean.class);
                        // Same success test as elsewhere: code 200 together with msg "success".
                        if (companyDetailBean.getCode() == 200 && companyDetailBean.getMsg().equals("success")) {
                            mBaseLoadService.showSuccess();
                            refreshLayout.finishRefresh();
                            // Header info is refreshed from every successful page, not only the
                            // first.
                            showCompanyInfo(companyDetailBean.getData().getCompanyInfo());
                            List<ShopBean> shopList = companyDetailBean.getData().getProductList().getList();
                            // Page 1 replaces the data and later pages append; after a refresh the
                            // page is 1, so the fresh items replace whatever was shown.
                            if (pageInfo.isFirstPage()) {
                                productAdapter.setNewData(shopList);
                                if (shopList.size() == 0) {
                                    productAdapter.setEmptyView(getEmptyDataView());
                                }
                                productAdapter.notifyDataSetChanged();
                            } else {
                                productAdapter.addData(shopList);
                            }
                            //判断shopList的数量是否小于PAGE_SIZE，即是否加载了最后一页，如果最后一页则停止加载更多
                            if (shopList.size() < PAGE_SIZE) {
                                if (pageInfo.page == 1) {
                                    // Passing true on the first page hides the end-of-list footer
                                    // when one short page is all there is.
                                    productAdapter.getLoadMoreModule().loadMoreEnd(true);
                                } else {
                                    productAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                // A full page means more may follow. With PAGE_SIZE 20, page 1
                                // with 20 items lands here and the page becomes 2; if page 2 then
                                // has 7 items, loadMoreEnd stops paging.
                                productAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // Advanced even after a short last page; refresh and network reload
                            // set it back to 1.
                            pageInfo.nextPage();
                        } else if (companyDetailBean.getCode() == 401) {
                            refreshLayout.finishRefresh();
                            productAdapter.getLoadMoreModule().loadMoreFail();
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(CompanyShoppingActivity.this);
                        } else {
                            refreshLayout.finishRefresh();
                            productAdapter.getLoadMoreModule().loadMoreFail();
                            UIUtils.showToast(companyDetailBean.getMsg());
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("productInfoBeanError", throwable + "");
                        // A thrown error switches to the error page state. Load-more is re-enabled
                        // and marked failed so the same page can be requested again, and the
                        // refresh indicator is stopped.
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                        productAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        productAdapter.getLoadMoreModule().loadMoreFail();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private void showCompanyInfo(CompanyDetailBean.DataBean.CompanyInfoBean companyInfo) {
        // A reply without company info leaves the header as it was.
        if (companyInfo!=null){
            // The logo URL is the API root joined to the stored logo path with "/". The
            // placeholder shows while it loads, and corners are rounded with a radius of 10.
            Glide.with(context).load(HttpUrl.getRootUrl()+"/"+companyInfo.getCompanyLogo())
                    .placeholder(R.mipmap.default_company)
                   .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(company_logo);
            tv_company_name.setText(companyInfo.getCompanyName());
            tv_company_desc.setText(companyInfo.getCompanyDesc());
        }

    }

    @Override
    protected void onNetReload() {
        // Works like pull-to-refresh: it starts again from page 1, so the reload replaces the
        // list.
        pageInfo.reset();
        getCompanyShopping();
    }


    private View getCompanyTop() {
        // Inflated against the RecyclerView without being attached, then its logo, name and slogan
        // views are saved for showCompanyInfo.
        View topView = getLayoutInflater().inflate(R.layout.layout_head_view_shopping_title, mRecyclerView, false);
        company_logo=topView.findViewById(R.id.iv_company_logo);
        tv_company_name=topView.findViewById(R.id.tv_company_name);
        tv_company_desc=topView.findViewById(R.id.tv_company_slogan);
        return topView;
    }

    private View getEmptyDataView() {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_card_view, mRecyclerView, false);
        ImageView ivEmptyPhoto = emptyView.findViewById(R.id.iv_empty_photo);
        TextView tvEmptyHint= emptyView.findViewById(R.id.tv_empty_hint);
        ivEmptyPhoto.setBackgroundResource(R.mipmap.default_empty);
        tvEmptyHint.setText("还没有商品哦~");
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return emptyView;
    }

    /**
     * Page cursor shared by every request. page starts at 1, nextPage increments it, reset returns
     * it to 1, and isFirstPage uses it to choose between replacing and appending.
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

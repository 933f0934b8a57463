/*
 * Shows a paged list of coupon cards for the company code passed in the start intent. The user can
 * claim a card or open its detail page in a web activity. The base onCreate calls initView, which
 * builds the adapter, load-more and refresh handlers, and then initData, which reads companyCode
 * and requests the first page. getcardInfoList is the single loader for the first load,
 * pull-to-refresh and load-more; the shared PageInfo decides whether a response replaces or
 * extends the list. The list and claim responses both treat code 200 with msg "success" as
 * success, and 401 as an expired login.
 */
package com.ralvonix.luoyiban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.adapter.CardInfoAdapter;
import com.ralvonix.luoyiban.model.BusinessCardReciveBean;
import com.ralvonix.luoyiban.model.CardInfoBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.CardInfoProtocol;
import com.ralvonix.luoyiban.protocol.UserCardProtocol;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.TimeUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.CustomLoadMoreView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*商家列表*/
public class BusinessListActivity extends BaseTitleBarActivity {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycler_card)
    RecyclerView recyclerCard;

    /**
     * Holds this activity for the listeners and inner callbacks, which would otherwise see their
     * own anonymous class as this.
     */
    private BusinessListActivity mContext;
    /**
     * The next page number to request, starting at 1. It is advanced only after a non-empty
     * successful page.
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    private String companyCode, url;
    private CardInfoAdapter cardInfoAdapter;
    private CardInfoProtocol cardInfoProtocol;
    private UserCardProtocol userCardProtocol;
    private CardInfoBean.DataBean.CardListBean.ListBean cardBean = new CardInfoBean.DataBean.CardListBean.ListBean();

    /**
     * The extra key must match the one initData reads.
     */
    public static void goBusinessListActivity(Context context, String companyCode) {
        Intent intent = new Intent(context, BusinessListActivity.class);
        intent.putExtra("companyCode", companyCode);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_found_item_child;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.coupon);
    }

    @Override
    protected void initView() {
        // mContext is set first because the listeners and the layout manager use it. initLoadMore
        // must follow initAdapter because it configures cardInfoAdapter.
        mContext = this;
        initAdapter();
        initLoadMore();
        initRefresh();

        recyclerCard.setHasFixedSize(true);
        recyclerCard.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerCard.setAdapter(cardInfoAdapter);
    }

    @Override
    protected void initData() {
        // With no extras, companyCode stays null and is still sent in the request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            companyCode = bundle.getString("companyCode");
        }
        getcardInfoList();
    }

    private void initAdapter() {
        cardInfoAdapter = new CardInfoAdapter();
        cardInfoAdapter.setAnimationEnable(true);
        cardInfoAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);//带有默认淡入
        //点击领取卡券按钮
        cardInfoAdapter.addChildClickViewIds(R.id.bt_card_use);
        cardInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The view passed in is the bt_card_use button registered above.
                cardBean = (CardInfoBean.DataBean.CardListBean.ListBean) baseQuickAdapter.getData().get(i);
                // Both values are parsed as longs, so they must be numeric strings in the same
                // unit. Example: now 1000 and start 2000 gives the toast; now 2000 and start 2000
                // goes on to claim.
                if (Long.parseLong(TimeUtils.getTimeStame()) < Long.parseLong(cardBean.getVaildStart())) {
                    UIUtils.showToast("还没到开始时间哦~");
                } else {
                    getCardRecive(cardBean.getId(), view);
                }
            }
        });
        //点击卡券item 进入详情
        cardInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                cardBean = (CardInfoBean.DataBean.CardListBean.ListBean) baseQuickAdapter.getData().get(i);
                // The card id and the stored user token are appended directly to the detail URL
                // constant.
                url = Constants.WEB_FOUND_DETAIL + cardBean.getId() + "&token=" + SPUtils.getString("user_token");
                WebActivity.goWebActivity(mContext, url);
            }
        });
    }

    /*刷新*/
    private void initRefresh() {
        // Pull-up paging on the refresh layout is switched off, so more pages come only from the
        // adapter's load-more module.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the next response replace the list rather than append
                // to it.
                pageInfo.reset();
                getcardInfoList();
            }
        });
    }

    /*加载更多*/
    private void initLoadMore() {
        cardInfoAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        cardInfoAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Loading starts automatically when the list end is reached. Turning off load-more for a
        // non-full page stops a short first page from requesting page 2 at once.
        cardInfoAdapter.getLoadMoreModule().setAutoLoadMore(true);
        cardInfoAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void loadMore() {
        getcardInfoList();
    }

    /*卡券列表*/
    private void getcardInfoList() {
        // observeOn brings the callbacks to the main thread because they touch views.
        // bindToLifecycle ends the subscription at the matching lifecycle end event, so a late
        // response does not update a torn-down screen.
        cardInfoProtocol = new CardInfoProtocol();
        cardInfoProtocol.getcardInfoByCompanyCode(companyCode, pageInfo.page)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("cardInfoBean", "" + s);
                        CardInfoBean cardInfoBean = JsonParser.fromJson(s, CardInfoBean.class);
                        if (cardInfoBean.getCode() == 200 && cardInfoBean.getMsg().equals("success")) {
                            // Clears any placeholder page LoadSir was showing over the content.
                            mBaseLoadService.showSuccess();
                            refreshLayout.finishRefresh();
                            List<CardInfoBean.DataBean.CardListBean.ListBean> cardInfoData = cardInfoBean.getData().getCardList().getList();
                            // An empty first page replaces the whole list with the empty view; an
                            // empty later page ends load more. In both cases page is not advanced.
                            if (cardInfoData.size() == 0 && pageInfo.isFirstPage()) {
                                cardInfoAdapter.setNewData(cardInfoData);
                                cardInfoAdapter.setEmptyView(getEmptyDataView());
                                cardInfoAdapter.notifyDataSetChanged();
                            } else if (cardInfoData.size() == 0) {
                                cardInfoAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                // Example with PAGE_SIZE 20: page 1 returns 20 cards, so the list
                                // is replaced, loading is marked complete and page becomes 2. Page
                                // 2 returns 7, so the cards are appended, the end view shows and
                                // page becomes 3.
                                if (pageInfo.isFirstPage()) {
                                    cardInfoAdapter.setNewData(cardInfoData);
                                    cardInfoAdapter.notifyDataSetChanged();
                                } else {
                                    cardInfoAdapter.addData(cardInfoData);
                                }
                                if (cardInfoData.size() < PAGE_SIZE) {
                                    // A single short first page ends loading with true, which
                                    // hides the end footer so a one-page list shows no end
                                    // message.
                                    if (pageInfo.page == 1) {
                                        cardInfoAdapter.getLoadMoreModule().loadMoreEnd(true);
                                    } else {
                                        cardInfoAdapter.getLoadMoreModule().loadMoreEnd();
                                    }
                                } else {
                                    cardInfoAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                                pageInfo.nextPage();
                            }
                        } else if (cardInfoBean.getCode() == 401) {
                            refreshLayout.finishRefresh();
                            // Load-more is marked failed so the footer leaves its loading state;
                            // stored user info is cleared before the login screen opens.
                            cardInfoAdapter.getLoadMoreModule().loadMoreFail();
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(mContext);
                        } else {
                            refreshLayout.finishRefresh();
                            cardInfoAdapter.getLoadMoreModule().loadMoreFail();
                            UIUtils.showToast(cardInfoBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("businessError", "" + throwable);
                        // Load-more is re-enabled before being marked failed, so the footer offers
                        // a retry. Because page was not advanced, the retry asks for the same
                        // page.
                        cardInfoAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        cardInfoAdapter.getLoadMoreModule().loadMoreFail();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /*卡券领取*/
    private void getCardRecive(Integer idCard, View view) {
        userCardProtocol = new UserCardProtocol();
        // A null id becomes the string "null" through String.valueOf.
        userCardProtocol.getCardRecive(String.valueOf(idCard))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("cardInfoRecive", "" + s);
                        BusinessCardReciveBean cardReciveBean = JsonParser.fromJson(s, BusinessCardReciveBean.class);
                        if (cardReciveBean.getCode() == 200 && cardReciveBean.getMsg().equals("success")) {
                            // Whether or not the card was received, the server's message is shown.
                            // Only on success does the tapped button turn grey; the list data
                            // itself is not changed.
                            if (cardReciveBean.getData().isReceiveCode()) {
                                UIUtils.showToast(cardReciveBean.getData().getMsg());
                                view.setBackgroundResource(R.drawable.shape_card_item_gray);
                            } else {
                                UIUtils.showToast(cardReciveBean.getData().getMsg());
                            }
                        } else if (cardReciveBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(mContext);
                        } else {
                            UIUtils.showToast(cardReciveBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("error", "" + throwable);
                        UIUtils.showToast(R.string.not_error);
                    }
                });
    }

    private View getEmptyDataView() {
        // Inflated against recyclerCard without attaching, so its layout parameters resolve for
        // that parent.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_card_view, recyclerCard, false);
        ImageView ivEmptyPhoto = emptyView.findViewById(R.id.iv_empty_photo);
        TextView tvEmptyHint = emptyView.findViewById(R.id.tv_empty_hint);
        ivEmptyPhoto.setBackgroundResource(R.mipmap.card_empty);
        tvEmptyHint.setText("商家还没有消费券哦~");
        // Setting a listener makes the empty view clickable, so taps on it are consumed there and
        // do nothing.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return emptyView;
    }

    /**
     * The placeholder retry does nothing on this screen.
     */
    @Override
    protected void onNetReload() {
    }

    /**
     * Page state shared by refresh, load-more and the response handler.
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

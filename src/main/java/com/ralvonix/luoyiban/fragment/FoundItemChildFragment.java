/*
 * Shows one paged list of coupons, fetched through CardInfoProtocol for the card type and key
 * passed as arguments, with pull-to-refresh, automatic load more and claiming. initView binds the
 * views and sets up the adapter, load-more module, refresh layout and one reusable bottom dialog.
 * initData then reads the arguments and requests the first page. Every list response goes through
 * getcardInfoList, which shares the PageInfo counter with refresh and load more: refresh resets it
 * to 1, and each non-empty page advances it. Tapping a row's use button claims the coupon through
 * getCardRecive, and tapping the row opens its detail page in WebActivity.
 */
package com.ralvonix.luoyiban.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralvonix.luoyiban.activity.WebActivity;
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
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FoundItemChildFragment extends BaseFragment {

    private static final String TAG = FoundItemChildFragment.class.getSimpleName();
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycler_card)
    RecyclerView recyclerCard;
    /**
     * Argument keys; newInstance writes the same literals, so renaming only one side makes
     * initData read null.
     */
    private static final String KEY = "key";
    private static final String VALUE = "value";
    /**
     * Expected length of a full page: a response shorter than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 20;
    private PageInfo pageInfo = new PageInfo();
    private Context mContext;
    private CardInfoProtocol cardInfoProtocol;
    private UserCardProtocol userCardProtocol;
    private CardInfoAdapter cardInfoAdapter;
    private ArrayList<CardInfoBean.DataBean.CardListBean.ListBean> cardInfoList = new ArrayList<>();
    private Dialog bottomDialog;
    /**
     * Last card tapped; each click handler reassigns it before using it.
     */
    private CardInfoBean.DataBean.CardListBean.ListBean cardBean = new CardInfoBean.DataBean.CardListBean.ListBean();
    /**
     * cardType and key come from the arguments and are sent with every list request.
     */
    private String url, key, cardType;
    /**
     * Set from each successful response; the paging choices in getcardInfoList go by PAGE_SIZE,
     * not by this flag.
     */
    private Boolean hasNextPage = true;


    /**
     * Stores page as the card type under VALUE and key under KEY, both read back in initData.
     */
    public static FoundItemChildFragment newInstance(String page, String key) {
        Bundle bundle = new Bundle();
        bundle.putString("value", page);
        bundle.putString("key", key);
        FoundItemChildFragment fragment = new FoundItemChildFragment();
        fragment.setArguments(bundle);
        //设置参数
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.fragment_found_item_child, group, false);
        ButterKnife.bind(this, view);
        //初始化視圖
        mContext = getActivity();
        // initAdapter must run before initLoadMore, which configures the adapter's load-more
        // module, and mContext must be set before initDialog builds the dialog with it.
        initAdapter();
        initLoadMore();
        initRefresh();
        initDialog();
        recyclerCard.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerCard.setAdapter(cardInfoAdapter);
        return view;
    }

    private void initDialog() {
        // Only one dialog is created per view and it is reused; showCardDetailDailog replaces its
        // content each time it opens.
        bottomDialog = new Dialog(mContext, R.style.PrivacyThemeDialog);
    }

    private void initAdapter() {
        cardInfoAdapter = new CardInfoAdapter();
        cardInfoAdapter.setAnimationEnable(true);
        cardInfoAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Only the use button inside each row reports child clicks.
        cardInfoAdapter.addChildClickViewIds(R.id.bt_card_use);
        cardInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                cardBean = (CardInfoBean.DataBean.CardListBean.ListBean) adapter.getData().get(position);
                // Claiming is refused while the current time is before the card's start; both
                // values are parsed as numeric strings, and a non-numeric one throws
                // NumberFormatException.
                if (Long.parseLong(TimeUtils.getTimeStame()) < Long.parseLong(cardBean.getVaildStart())) {
                    UIUtils.showToast("还没到开始时间哦~");
                } else {
                    // view is the tapped button, so a successful claim greys that button.
                    getCardRecive(cardBean.getId(), view);
                }

            }
        });
        cardInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //优惠卷 详情页面
                cardBean = (CardInfoBean.DataBean.CardListBean.ListBean) adapter.getData().get(position);
                // The detail URL is the base address, then the card id, then the stored user token
                // as a query parameter.
                url = Constants.WEB_FOUND_DETAIL + cardBean.getId() + "&token=" + SPUtils.getString("user_token");
                WebActivity.goWebActivity(mContext, url);
            }
        });
    }

    /**
     * Fills the shared bottom dialog with one card's details and shows it at full screen width
     * along the bottom edge.
     */
    private void showCardDetailDailog(CardInfoBean.DataBean.CardListBean.ListBean cardBean, View view) {
        View bottomView = LayoutInflater.from(mContext).inflate(R.layout.dialog_card_detail, null);
        bottomDialog.setContentView(bottomView);
        //初始化視圖
        LinearLayout ll_close = (LinearLayout) bottomView.findViewById(R.id.layout_close);
        TextView tv_ticket_price = (TextView) bottomView.findViewById(R.id.tv_ticket_price);
        TextView tv_ticket_rule = (TextView) bottomView.findViewById(R.id.tv_ticket_rule);
        TextView tv_ticket_time = (TextView) bottomView.findViewById(R.id.tv_ticket_time);
        TextView tv_ticket_name = (TextView) bottomView.findViewById(R.id.tv_ticket_name);
        TextView tv_ticket_unit = (TextView) bottomView.findViewById(R.id.tv_ticket_unit);
        TextView tv_ticket_company = (TextView) bottomView.findViewById(R.id.tv_ticket_company);
        TextView tv_time = (TextView) bottomView.findViewById(R.id.tv_time);
        TextView tv_ticket_address = (TextView) bottomView.findViewById(R.id.tv_ticket_address);
        TextView tv_ticket_tel = (TextView) bottomView.findViewById(R.id.tv_ticket_tel);
        Button bt_receive = (Button) bottomView.findViewById(R.id.bt_receive);
        //数据的绑定
        if (cardBean.getCardType().equals("discount")) {
            tv_ticket_price.setText(cardBean.getDiscountQuota() + ".0折");
        } else if (cardBean.getCardType().equals("full")) {
            tv_ticket_price.setText("￥" + cardBean.getCardQuota());
            tv_ticket_rule.setText("满" + cardBean.getFullPrice() + "可用");
        }
        tv_ticket_time.setText(cardBean.getVaildStart() + "-" + cardBean.getVaildEnd());
        tv_ticket_name.setText(cardBean.getComName());
        tv_ticket_unit.setText(cardBean.getComUnit());
        tv_ticket_company.setText(cardBean.getCompanyDesc());
        tv_time.setText(cardBean.getVaildStart() + "至" + cardBean.getVaildEnd());
        tv_ticket_address.setText(cardBean.getAddress());
        tv_ticket_tel.setText(cardBean.getPhone());
        //设置dialog属性
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        bottomView.setLayoutParams(params);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        //设置点击事件
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bt_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claims with the view passed in, not with bt_receive, so on success the
                // background change lands on that view.
                getCardRecive(cardBean.getId(), view);

            }
        });

    }
    /**
     * Load more is driven by the adapter module: it calls loadMore when the end of the list comes
     * into view, but not while the items do not fill the screen.
     */
    private void initLoadMore() {
        cardInfoAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        cardInfoAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        cardInfoAdapter.getLoadMoreModule().setAutoLoadMore(true);
        cardInfoAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Fetches whatever page PageInfo currently holds, which the previous successful non-empty page
     * has already advanced.
     */
    private void loadMore() {
        getcardInfoList();

    }

    @Override
    public void initData() {
        // Arguments are expected from newInstance; without them getArguments() returns null.
        cardType = getArguments().getString(VALUE);
        key = getArguments().getString(KEY);
        getcardInfoList();
    }


    //獲取優惠卷列表
    private void getcardInfoList() {
        cardInfoProtocol = new CardInfoProtocol();
        // The request is rebuilt on each call with the current page number, and results are
        // observed on the main thread so the callback can update views.
        Observable<String> cardInfoList = cardInfoProtocol.getCardInfoList(cardType, key, pageInfo.page);
        cardInfoList.observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("cardInfoBean", "" + s);
                        CardInfoBean cardInfoBean = JsonParser.fromJson(s, CardInfoBean.class);
                        // Only code 200 with the message 'success' counts as a good response; code
                        // 401 logs the user out, and any other code shows the error page.
                        if (cardInfoBean.getCode() == 200 && cardInfoBean.getMsg().equals("success")) {
                            loadService.showSuccess();
                            refreshLayout.finishRefresh();
                            hasNextPage = cardInfoBean.getData().getCardList().isHasNextPage();
                            List<CardInfoBean.DataBean.CardListBean.ListBean> cardList = cardInfoBean.getData().getCardList().getList();
                            // An empty first page replaces all data with the empty list and shows
                            // the empty view; an empty later page only ends load more. The page
                            // number is not advanced.
                            if (cardList.size() == 0 && pageInfo.isFirstPage()) {
                                cardInfoAdapter.setNewData(cardList);
                                cardInfoAdapter.setEmptyView(getEmptyDataView());
                                cardInfoAdapter.notifyDataSetChanged();
                            } else if (cardList.size() == 0) {
                                cardInfoAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                if (pageInfo.isFirstPage()) {
                                    cardInfoAdapter.setNewData(cardList);
                                    cardInfoAdapter.notifyDataSetChanged();
                                } else {
                                    cardInfoAdapter.addData(cardList);
                                }
                                // Trace with PAGE_SIZE 20: page 1 returns 20 items, so loading
                                // completes and page becomes 2. Page 2 then returns 7 items, so
                                // they are appended, load more ends and page becomes 3.
                                if (cardList.size() < PAGE_SIZE) {
                                    //第一页如果不够一页就不显示没有更多数据布局
                                    if (pageInfo.page == 1) {
                                        cardInfoAdapter.getLoadMoreModule().loadMoreEnd(true);
                                    } else {
                                        cardInfoAdapter.getLoadMoreModule().loadMoreEnd();
                                    }
                                } else {
                                    // A full page leaves load more open for the next page.
                                    cardInfoAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                                // The counter advances only after a non-empty page, so the next
                                // load more asks for the following page.
                                pageInfo.nextPage();
                            }
                        } else if (cardInfoBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            // Clears the stored user data and sends the user to the login flow.
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(getActivity());
                        } else {
                            UIUtils.showToast(cardInfoBean.getMsg());
                            // Any other code switches to the error page and marks load more as
                            // failed, so the module can retry.
                            loadService.showCallback(ErrorCallBack.class);
                            cardInfoAdapter.getLoadMoreModule().loadMoreFail();
                            refreshLayout.finishRefresh();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("businessError", "" + throwable);
                        loadService.showCallback(ErrorCallBack.class);
                        // On a request failure, load more is switched back on before it is marked
                        // failed, and the error page is shown.
                        cardInfoAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        cardInfoAdapter.getLoadMoreModule().loadMoreFail();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    //点击领取优惠卷
    private void getCardRecive(Integer id, View view) {
        // Claims one card by its id and reports the server's message; the result is handled on the
        // main thread.
        userCardProtocol = new UserCardProtocol();
        Observable<String> cardRecive = userCardProtocol.getCardRecive(String.valueOf(id));
        cardRecive.observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("cardInfoRecive", "" + s);
                        BusinessCardReciveBean reciveBean = JsonParser.fromJson(s, BusinessCardReciveBean.class);
                        if (reciveBean.getCode() == 200 && reciveBean.getMsg().equals("success")) {
                            // receiveCode in the data tells whether the claim went through; only
                            // then is the tapped view given the gray card background.
                            if (reciveBean.getData().isReceiveCode()) {
                                UIUtils.showToast(reciveBean.getData().getMsg());
                                view.setBackgroundResource(R.drawable.shape_card_item_gray);
                            } else {
                                UIUtils.showToast(reciveBean.getData().getMsg());
                            }
                        } else if (reciveBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(getActivity());
                        } else {
                            UIUtils.showToast(reciveBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("error", "" + throwable);
                        // A network or parse failure shows a generic error toast and changes no
                        // view.
                        UIUtils.showToast(R.string.not_error);
                    }
                });

    }

    @Override
    protected void onNetReload() {
        loadService.showCallback(LoadingCallBack.class);
        initData();
    }
    private void initRefresh() {
        // The refresh layout's own load more is off, because paging is handled by the adapter's
        // load-more module.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1, so the response replaces the list instead of
                // being appended to it.
                pageInfo.reset();
                getcardInfoList();
            }
        });
    }

    /**
     * Builds the view shown when the first page comes back empty.
     */
    private View getEmptyDataView() {
        View view = getLayoutInflater().inflate(R.layout.empty_card_view, recyclerCard, false);
        ImageView imageView = view.findViewById(R.id.iv_empty_photo);
        TextView tv_hint = view.findViewById(R.id.tv_empty_hint);
        imageView.setBackgroundResource(R.mipmap.card_empty);
        tv_hint.setText("还没有消费券，敬请期待");
        // The empty click listener makes the view clickable, so taps on it are consumed and do
        // nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    /**
     * One-based page counter shared by the initial load, load more and refresh.
     */
    class PageInfo {
        int page = 1;

        void nextPage() {
            page += 1;
        }

        void reset() {
            page = 1;
        }

        boolean isFirstPage() {
            return page == 1;
        }
    }
}

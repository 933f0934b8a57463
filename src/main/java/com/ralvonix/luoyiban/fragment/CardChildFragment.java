/*
 * Shows the user's cards for one status. The status comes from the fragment arguments, is read in
 * initData and is sent to UserCardProtocol on every load. A load runs on the first lazy load, on
 * each resume while visible, on pull-to-refresh and on a retry from the error page, and each
 * success clears and refills cardBagList and gives it to the adapter. Tapping a card's use button
 * opens the card detail screen, while tapping the card itself opens a web detail page only for
 * status "A". Responses are observed on the main thread and bound to the fragment lifecycle.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.activity.card.CardDetailActivity;
import com.ralvonix.luoyiban.adapter.CardDetailAdapter;
import com.ralvonix.luoyiban.model.CardBagDataBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.UserCardProtocol;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CardChildFragment extends BaseFragment  {
    private static final String TAG = CardChildFragment.class.getSimpleName();
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycler_card)
    RecyclerView recyclerViewCard;

    private Context mContext;
    private CardDetailAdapter cardDetailAdapter;
    private UserCardProtocol userCardProtocol;
    private static final String CARDSTATUS = "cardStatus";
    private String cardStatus;
    private String url;
    /**
     * The single list behind the adapter. Every successful load clears and refills this same list
     * instead of creating a new one.
     */
    private ArrayList<CardBagDataBean.DataBean> cardBagList = new ArrayList<>();
    private CardBagDataBean.DataBean cardBagean = new CardBagDataBean.DataBean();

    /**
     * Stores the status string under CARDSTATUS. initData reads it back, and if no arguments are
     * set, cardStatus stays null.
     */
    public static CardChildFragment newInstance(String str) {
        Bundle args = new Bundle();
        args.putString(CARDSTATUS, str);
        CardChildFragment fragment = new CardChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityCreated comes before onResume, so a fragment that is already visible has run
        // initData by now and has userCardProtocol and cardStatus set. Tabs that are not visible
        // make no request here.
        if (isVisible) {
            getCardData(cardStatus);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_card, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initAdapter();
        initRefresh();
        recyclerViewCard.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewCard.setAdapter(cardDetailAdapter);
        return view;
    }

    /**
     * Load-more is turned off because getUserCardList takes no page number. A pull-down calls
     * getCardData, and each of its success, server-code and failure paths calls finishRefresh to
     * stop the spinner.
     */
    private void initRefresh() {
        //上拉加载
        refreshLayout.setEnableLoadMore(false);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.d("cardState", cardStatus);
                getCardData(cardStatus);
            }
        });
    }

    private void initAdapter() {
        cardDetailAdapter = new CardDetailAdapter();
        cardDetailAdapter.setAnimationEnable(true);
        cardDetailAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Only bt_card_use is registered as a clickable child, so onItemChildClick fires only for
        // that button.
        cardDetailAdapter.addChildClickViewIds(R.id.bt_card_use);
        //点击点击方法
        cardDetailAdapter.setOnItemChildClickListener((new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // cardBagean is overwritten with the tapped row, and only its card code is passed
                // to the detail screen.
                cardBagean = (CardBagDataBean.DataBean) adapter.getData().get(position);
                CardDetailActivity.goCardDetailActivity(mContext, cardBagean.getCardCode());
            }
        }));

        cardDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cards of any other status ignore the tap. For "A", the URL is WEB_CARD_DETAIL
                // followed by the card code, "&token=" and the saved user_token.
                if (cardStatus.equals("A")){
                    cardBagean = (CardBagDataBean.DataBean) adapter.getData().get(position);
                    url = Constants.WEB_CARD_DETAIL + cardBagean.getCardCode() + "&token=" + SPUtils.getString("user_token");
                    WebActivity.goWebActivity(mContext, url);
                }
            }
        });
    }

    /**
     * Runs once through lazyLoad. It reads the status before the first request and creates the
     * protocol object that onResume, refresh and retry reuse later.
     */
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            cardStatus = bundle.getString(CARDSTATUS);
        }
        userCardProtocol = new UserCardProtocol();
        getCardData(cardStatus);
    }

    /**
     * Every load path uses this method, and each caller passes the cardStatus field.
     * compose(bindToLifecycle()) ends the subscription at the matching lifecycle event, so a late
     * response is not delivered after the fragment is gone.
     */
    private void getCardData(String cardStatus) {
        RequestParams params = new RequestParams();
        params.put("cardStatus", cardStatus);
        userCardProtocol.getUserCardList(cardStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("cardDateList====>", s);
                        CardBagDataBean cardDateList = JsonParser.fromJson(s, CardBagDataBean.class);
                        // 200 replaces the list and 401 clears the stored user and sends the user
                        // to login. Any other code stops the refresh spinner and shows the server
                        // message.
                        if (cardDateList.getCode() == 200) {
                            refreshLayout.finishRefresh();
                            loadService.showSuccess();
                            // An empty result still replaces the old rows and also installs the
                            // empty-card view, so the tab shows the placeholder instead of stale
                            // cards.
                            if (cardDateList.getData().isEmpty()) {
                                List<CardBagDataBean.DataBean> cardData = cardDateList.getData();
                                cardBagList.clear();
                                cardBagList.addAll(cardData);
                                cardDetailAdapter.setNewData(cardBagList);
                                cardDetailAdapter.setEmptyView(getEmptyDataView());
                            } else {
                                List<CardBagDataBean.DataBean> cardData = cardDateList.getData();
                                cardBagList.clear();
                                cardBagList.addAll(cardData);
                                cardDetailAdapter.setNewData(cardBagList);
                            }
                            cardDetailAdapter.notifyDataSetChanged();
                        } else if (cardDateList.getCode() == 401) {
                            refreshLayout.finishRefresh();
                            loadService.showSuccess();
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(getActivity());
                        } else {
                            refreshLayout.finishRefresh();
                            loadService.showSuccess();
                            UIUtils.showToast(cardDateList.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A request failure stops the refresh and swaps the whole page to
                        // ErrorCallBack. Tapping that page goes through BaseFragment's reload
                        // listener to onNetReload.
                        Log.e("-------", "call: " + throwable.toString());
                        refreshLayout.finishRefresh();
                        loadService.showCallback(ErrorCallBack.class);
                    }
                });
    }


    @Override
    protected void onNetReload() {
        // Shows the loading page first. Each response branch of getCardData switches back with
        // showSuccess, and a failure shows the error page again.
        loadService.showCallback(LoadingCallBack.class);
        getCardData(cardStatus);
    }

    private View getEmptyDataView() {
        // Inflated against recyclerViewCard without attaching it, so it gets list layout params. A
        // new view is built for each empty result.
        View noView = getLayoutInflater().inflate(R.layout.empty_card_view, recyclerViewCard, false);
        ImageView iv_photo = noView.findViewById(R.id.iv_empty_photo);
        TextView tv_hint = noView.findViewById(R.id.tv_empty_hint);
        iv_photo.setBackgroundResource(R.mipmap.card_empty);
        tv_hint.setText("您还没有卡券哦~");
        // The do-nothing listener makes the placeholder clickable, so taps on it are taken and
        // cause no action.
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return noView;
    }

}

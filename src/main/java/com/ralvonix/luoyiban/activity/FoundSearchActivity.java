/*
 * Runs a coupon search screen. Saved search words show as tags, and pressing the keyboard's search
 * action records the word and asks the server for matching cards one page at a time. Results fill
 * a RecyclerView with load-more paging. Tapping a row opens its detail web page, and tapping the
 * row's button tries to claim the card. The screen's shared state is the pageInfo counter, which
 * every query reads, and mStoryList, which is kept in step with SPUtils storage and the tag
 * adapter. onCreate must create the adapter before load-more is set up and before it is attached
 * to the list.
 */
package com.ralvonix.luoyiban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.adapter.FoundSearchAdapter;
import com.ralvonix.luoyiban.model.BusinessCardReciveBean;
import com.ralvonix.luoyiban.model.CardInfoBean;
import com.ralvonix.luoyiban.model.SearchBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.CardInfoProtocol;
import com.ralvonix.luoyiban.protocol.UserCardProtocol;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.utils.TimeUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.CustomLoadMoreView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class FoundSearchActivity extends BaseActivity {

  @BindView(R.id.search_edit) EditText search_edit;
  @BindView(R.id.layout_search_history) LinearLayout layout_search_history;
  @BindView(R.id.iv_search_text_clear) ImageView iv_search_text_clear;
  @BindView(R.id.tagflowlayout) TagFlowLayout mFlowLayout;

  /**
   * Always the activity itself, used wherever a Context is needed inside listeners.
   */
  private FoundSearchActivity mContext;
  /**
   * A page with fewer items than this is treated as the last one. It is only compared against the
   * results and is never sent with the request.
   */
  private static final int PAGE_SIZE = 20;
  String searchLibary = "";
  @BindView(R.id.search_listview) RecyclerView search_recyclerview;
  private FoundSearchAdapter foundSearchAdapter;
  /**
   * Backing list of tagAdapter, newest word first. Every change to it needs
   * tagAdapter.notifyDataChanged before the tags redraw.
   */
  List<String> mStoryList = new ArrayList<>();
  private TagAdapter<String> tagAdapter;
  /**
   * 1-based page number for the current query. It is reset on each new search and advanced only
   * after a non-empty page.
   */
  private PageInfo pageInfo = new PageInfo();
  @BindView(R.id.tv_del_story) LinearLayout tvDelStory;
  @BindView(R.id.ll_story) LinearLayout llStory;
  private CardInfoProtocol cardInfoProtocol;
  List<SearchBean> searchBeanList = new ArrayList<>();
  List<SearchBean> searchResultList = new ArrayList<>();
  private KeyBoardUtils keyBoardUtils;
  private UserCardProtocol userCardProtocol;
  /**
   * Row most recently tapped, overwritten on every row or button tap.
   */
  private CardInfoBean.DataBean.CardListBean.ListBean cardBean = new CardInfoBean.DataBean.CardListBean.ListBean();
  private String url;
  @BindView(R.id.ll_search) LinearLayout ll_search;

  public static void goFoundSearchActivity(Context context) {
    context.startActivity(new Intent(context, FoundSearchActivity.class));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
    // Must run before any @BindView field below is used.
    ButterKnife.bind(this);

    StatusBarUtil.darkMode(this);
    StatusBarUtil.setPaddingSmart(this, ll_search);
    mContext = this;
    keyBoardUtils = new KeyBoardUtils(this);
    // Creates foundSearchAdapter, which initLoadMore and setAdapter below both need.
    initAdapter();
    initLoadMore();
    search_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    search_recyclerview.setAdapter(foundSearchAdapter);
    setEditText();

    // 搜索历史
    String strs[] = SPUtils.getCardSearchWords();
    if (strs != null) {
      // Inserting each stored word at index 0 reverses the stored order: stored a, b, c is shown
      // as c, b, a, so the last stored word comes first.
      for (int i = 0; i < strs.length; i++) {
        mStoryList.add(0, strs[i]);
      }
    }
    final LayoutInflater mInflater = LayoutInflater.from(this);
    // The adapter holds mStoryList itself, so later adds and clears show up after
    // notifyDataChanged.
    tagAdapter = new TagAdapter<String>(mStoryList) {
      @Override public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) mInflater.inflate(R.layout.item_history, mFlowLayout, false);
        tv.setText(s);
        return tv;
      }
    };

    mFlowLayout.setAdapter(tagAdapter);
    //点击历史记录时，将点击的数据放入输入框
    mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The tag position indexes mStoryList directly, because the adapter was built on that
        // list.
        String ss = mStoryList.get(position);
        search_edit.setText(ss);
        search_edit.setSelection(search_edit.getText().length());
        KeyBoardUtils.openKeybord(search_edit, mContext);
        return false;
      }
    });
  }



  private void initAdapter() {
    foundSearchAdapter = new FoundSearchAdapter();
    foundSearchAdapter.setAnimationEnable(true);
    foundSearchAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    foundSearchAdapter.addChildClickViewIds(R.id.bt_card_use);
    foundSearchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Assumes every element of the adapter's data is a card ListBean.
        cardBean = (CardInfoBean.DataBean.CardListBean.ListBean) adapter.getData().get(position);
        // Both timestamps are parsed as longs, and a non-numeric value throws
        // NumberFormatException. When now equals the start, the claim goes ahead.
        if (Long.parseLong(TimeUtils.getTimeStame()) < Long.parseLong(cardBean.getVaildStart())) {
          UIUtils.showToast("还没到开始时间哦~");
        } else {
          getCardRecive(cardBean.getId(), view);
        }
      }
    });
    foundSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        cardBean = (CardInfoBean.DataBean.CardListBean.ListBean) adapter.getData().get(position);
        // The card id is appended straight after WEB_FOUND_DETAIL, and the saved user token
        // follows as a token query parameter.
        url = Constants.WEB_FOUND_DETAIL
            + cardBean.getId()
            + "&token="
            + SPUtils.getString("user_token");
        WebActivity.goWebActivity(mContext, url);
      }
    });
  }

  // 设置输入框
  private void setEditText() {

    search_edit.setFocusable(true);
    search_edit.setFocusableInTouchMode(true);
    search_edit.setCursorVisible(true);
    keyBoardUtils.setListener(new KeyBoardUtils.OnSoftKeyBoardChangeListener() {
      // Focus and cursor follow the keyboard: they are switched off when it hides and restored,
      // with focus requested, when it shows. The click subscription below reopens the keyboard on
      // tap.
      @Override public void keyBoardShow(int height) {
        search_edit.setFocusable(true);
        search_edit.setFocusableInTouchMode(true);
        search_edit.setCursorVisible(true);
        search_edit.requestFocus();
      }

      @Override public void keyBoardHide(int height) {
        search_edit.setFocusable(false);
        search_edit.setFocusableInTouchMode(false);
        search_edit.setCursorVisible(false);
      }
    });

    // 监听输入框变化
    RxTextView.textChanges(search_edit)
        .compose(bindToLifecycle())
        .map(CharSequence::toString)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(s -> {
          // A non-empty box hides the history and shows the clear icon. Emptying it, including
          // through the clear icon, brings the history back.
          if (!TextUtils.isEmpty(s)) {
            layout_search_history.setVisibility(View.GONE);
            iv_search_text_clear.setVisibility(View.VISIBLE);
          } else {
            layout_search_history.setVisibility(View.VISIBLE);
            iv_search_text_clear.setVisibility(View.GONE);
          }
        });
    // 点击清空输入框
    RxView.clicks(iv_search_text_clear).observeOn(AndroidSchedulers.mainThread()).subscribe(v -> {
      search_edit.setText("");
    });
    // 点击输入框时，弹出软键盘
    RxView.clicks(search_edit)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(v -> KeyBoardUtils.openKeybord(search_edit, mContext));
    // 点击键盘搜索
    RxTextView.editorActions(search_edit)
        .filter(integer -> integer == EditorInfo.IME_ACTION_SEARCH)
        .flatMap(new Func1<Integer, Observable<String>>() {
          @Override public Observable<String> call(Integer integer) {
            // Reads the trimmed box text at the moment the search key is pressed.
            return Observable.just(search_edit.getText().toString().trim());
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(s -> {
          Log.d("keyBoardUtils", "搜索关闭");
          // The word goes to the front of the history and into storage even if it already appears
          // there. No check is made here for empty or repeated words.
          mStoryList.add(0, s);
          SPUtils.saveCardSearchWord(s);
          tagAdapter.notifyDataChanged();
          KeyBoardUtils.closeKeybord(search_edit, mContext);
          // Resetting to page 1 before querying makes the results replace the list instead of
          // appending to it.
          pageInfo.reset();
          getcardInfoList(s);
        });
  }

  private void initLoadMore() {
    foundSearchAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore() {
        // Fires only after the list has been filled past one screen, because not-full-page auto
        // loading is disabled below.
        loadMore();
      }
    });
    foundSearchAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    //上拉加载
    foundSearchAdapter.getLoadMoreModule().setAutoLoadMore(true);
    //当自动加载开启，同时数据不满一屏时，是否继续执行自动加载更多(默认为true)
    foundSearchAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
  }

  private void loadMore() {
    // Uses the box's current text with the current page number. If the text was edited without
    // pressing search, later pages query the new text.
    getcardInfoList(search_edit.getText().toString().trim());
  }

  //根据关键词搜索消费券
  private void getcardInfoList(String title) {
    // A new protocol object is made for each request.
    cardInfoProtocol = new CardInfoProtocol();
    cardInfoProtocol.getcardInfoListByParam(title, pageInfo.page)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new Action1<String>() {
          @Override public void call(String response) {
            Log.d("cardInfoBean", response + "");
            CardInfoBean cardInfoBean = (CardInfoBean) JsonParser.fromJson(response, CardInfoBean.class);
            // Success needs both code 200 and the message "success". Any other pair falls to the
            // branches below.
            if (cardInfoBean.getCode() == 200 && cardInfoBean.getMsg().equals("success")) {
              layout_search_history.setVisibility(View.GONE);
              List<CardInfoBean.DataBean.CardListBean.ListBean> datas =
                  cardInfoBean.getData().getCardList().getList();
              // An empty first page replaces the list with the empty view; a later empty page ends
              // load-more. Neither advances page.
              if (datas.size() == 0) {
                if (pageInfo.isFirstPage()) {
                  foundSearchAdapter.setNewData(datas);
                  foundSearchAdapter.setEmptyView(getEmptyDataView());
                  foundSearchAdapter.notifyDataSetChanged();
                } else {
                  foundSearchAdapter.getLoadMoreModule().loadMoreEnd();
                }
              } else {
                if (pageInfo.isFirstPage()) {
                  foundSearchAdapter.setNewData(datas);
                  foundSearchAdapter.notifyDataSetChanged();
                } else {
                  foundSearchAdapter.addData(datas);
                }
                // Example: a first page of 20 calls loadMoreComplete and moves to page 2. If page
                // 2 then returns 7 rows, they are appended, load-more ends, and the page becomes
                // 3. A first page of 5 ends load-more with true, which hides the load-more footer.
                if (datas.size() < PAGE_SIZE) {
                  if (pageInfo.page == 1) {
                    foundSearchAdapter.getLoadMoreModule().loadMoreEnd(true);
                  } else {
                    foundSearchAdapter.getLoadMoreModule().loadMoreEnd();
                  }
                } else {
                  foundSearchAdapter.getLoadMoreModule().loadMoreComplete();
                }
                pageInfo.nextPage();
              }
            } else if (cardInfoBean.getCode() == 401) {
              // 401 means the token was rejected: the user info is cleared and the login flow is
              // started.
              UIUtils.showToast(R.string.no_token);
              SPUtils.clearUserInfo();
              ToolUtils.noTokenLogin(mContext);
            } else {
              // Other codes show the server's message and leave paging unchanged.
              UIUtils.showToast(cardInfoBean.getMsg());
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            Log.d("businessError", throwable + "");
            // Load-more is switched back on and marked failed, so the footer can retry the same
            // page, which was never advanced.
            foundSearchAdapter.getLoadMoreModule().setEnableLoadMore(true);
            foundSearchAdapter.getLoadMoreModule().loadMoreFail();
            foundSearchAdapter.setEmptyView(getEmptyDataView());
            JsonParser.fromError(throwable, mContext);
          }
        });
  }

  //领取卡卷接口
  private void getCardRecive(Integer cardId, View view) {
    // Claims one card by id. The tapped button view is passed in so its look can change on
    // success.
    userCardProtocol = new UserCardProtocol();
    userCardProtocol.getCardRecive(String.valueOf(cardId))
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new Action1<String>() {
          @Override public void call(String reciveResponse) {
            Log.d("cardInfoRecive", reciveResponse + "");
            BusinessCardReciveBean businessCardReciveBean = (BusinessCardReciveBean) JsonParser.fromJson(
                reciveResponse, BusinessCardReciveBean.class);
            if (businessCardReciveBean.getCode() == 200
                && businessCardReciveBean.getMsg().equals("success")) {
              // Both outcomes show the server's data message. Only a true receive flag greys out
              // the tapped button.
              if (businessCardReciveBean.getData().isReceiveCode()) {
                UIUtils.showToast(businessCardReciveBean.getData().getMsg());
                view.setBackgroundResource(R.drawable.shape_card_item_gray);
              } else {
                UIUtils.showToast(businessCardReciveBean.getData().getMsg());
              }
            } else if (businessCardReciveBean.getCode() == 401) {
              UIUtils.showToast(R.string.no_token);
              SPUtils.clearUserInfo();
              ToolUtils.noTokenLogin(mContext);
            } else {
              UIUtils.showToast(businessCardReciveBean.getMsg());
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            Log.d("error", throwable + "");
            // Network or parse failures show a generic error toast and leave the button unchanged.
            UIUtils.showToast(R.string.not_error);
          }
        });
  }

  //取消搜索，或清空搜索历史
  @OnClick({ R.id.tv_cancle, R.id.tv_del_story })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_cancle:
        // The box is cleared before the screen closes.
        search_edit.setText("");
        finish();
        break;
      case R.id.tv_del_story:
        if (mStoryList != null) {
          // Clears the stored words and the in-memory list together, so the tags and storage stay
          // in step.
          SPUtils.delCardSearchWords();
          mStoryList.clear();
          tagAdapter.notifyDataChanged();
        }
        break;
    }
  }

  /**
   * Page counter read by getcardInfoList. It starts at 1, and isFirstPage decides whether a
   * response replaces or extends the list.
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

  private View getEmptyDataView() {
    // A fresh view is inflated on each call.
    View view = getLayoutInflater().inflate(R.layout.empty_card_view, search_recyclerview, false);
    ImageView iv_empty_photo = view.findViewById(R.id.iv_empty_photo);
    TextView tv_empty_hint = view.findViewById(R.id.tv_empty_hint);
    iv_empty_photo.setBackgroundResource(R.mipmap.card_empty);
    tv_empty_hint.setText("还没有搜索的消费券哦~");
    // The empty listener makes the view clickable, so taps on the empty state stop there.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
      }
    });
    return view;
  }
}

/*
 * Search screen for company credit records. When it opens it asks for the first page with an empty
 * company name, and the search button or the keyboard's search action asks again with the trimmed
 * input text. Both requests go through CreditProtocol.getCreditData, are parsed into a CreditBean,
 * flattened by CreditDataUtils into the shared list, and handed to the adapter. Tapping a row
 * opens CreditFullDetailAcitivity with list.get(position). initData creates creditProtocol, so it
 * must run before any search request.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseActivity;
import com.ralvonix.luoyiban.adapter.CreditCodeQueryAdapter;
import com.ralvonix.luoyiban.model.CreditBean;
import com.ralvonix.luoyiban.model.CreditInfoBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.CreditProtocol;
import com.ralvonix.luoyiban.utils.CreditDataUtils;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class CreditCodeQueryActivity extends BaseActivity {

    @BindView(R.id.et_search)//厂商关键字搜索
            EditText editText;
    @BindView(R.id.iv_search_text_clear)//清除输入框
            ImageView iv_search_text_clear;
    @BindView(R.id.rv_search)//搜索结果
            RecyclerView recyclerView;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    /**
     * Reports when the soft keyboard is shown or hidden; setEditText uses these events to turn
     * focus on the search field on and off.
     */
    private KeyBoardUtils keyBoardUtils;//监听键盘隐藏展开
    /**
     * currentPage and pageSize keep their starting values in this class, so every request asks for
     * page "1" with "10" rows.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * This list is the adapter's data and is also used for row clicks. initView creates it,
     * initData appends to it, and getSearchData clears and refills it.
     */
    private ArrayList<CreditInfoBean> list;
    private CreditCodeQueryAdapter creditCodeQueryAdapter;
    private CreditProtocol creditProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_code_query);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, ll_search);
        // initView must create list before initData's callback adds to it, and the adapter must be
        // attached before data arrives.
        initView();
        initAdapter();
        recyclerView.setAdapter(creditCodeQueryAdapter);
        initData();
        setEditText();
    }

    public static void goCreditCodeQueryActivity(Context mContext) {
        Intent intent = new Intent(mContext, CreditCodeQueryActivity.class);
        mContext.startActivity(intent);
    }

    private void initView() {
        list = new ArrayList<>();
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initAdapter() {
        creditCodeQueryAdapter = new CreditCodeQueryAdapter();
        creditCodeQueryAdapter.setAnimationEnable(true);
        creditCodeQueryAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        creditCodeQueryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly; this works because list is the same collection
                // that was passed to setNewData.
                CreditFullDetailAcitivity.goCreditFullDetailAcitivity(CreditCodeQueryActivity.this, list.get(position));
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The keyboard is closed before the search; its hide event also removes focus from
                // the field.
                KeyBoardUtils.closeKeybord(editText, CreditCodeQueryActivity.this);
                getSearchData(editText.getText().toString().trim());
                break;
        }
    }

    /**
     * The field starts non-focusable so the keyboard does not open on entry. Tapping it opens the
     * keyboard, and only while KeyBoardUtils reports the keyboard as shown is the field focusable
     * with a visible cursor.
     */
    private void setEditText() {//厂商关键字搜索
        editText.setFocusable(false);//默认不获取焦点
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
        keyBoardUtils = new KeyBoardUtils(this);
        keyBoardUtils.setListener(new KeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // requestFocus is needed so that typed characters go to this field once it becomes
                // focusable.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.setCursorVisible(true);
                editText.requestFocus();
            }

            @Override
            public void keyBoardHide(int height) {
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.setCursorVisible(false);
            }

        });

        // Shows the clear icon only while the field has text. textChanges also emits the current
        // text when subscribed, so the icon starts hidden for an empty field, and bindToLifecycle
        // ends the stream with the activity.
        RxTextView.textChanges(editText)
                .compose(this.<CharSequence>bindToLifecycle())
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            iv_search_text_clear.setVisibility(View.VISIBLE);
                        } else {
                            iv_search_text_clear.setVisibility(View.GONE);
                        }
                    }
                });

        //清空输入框
        RxView.clicks(iv_search_text_clear)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Setting empty text fires the textChanges stream above, which hides the
                        // clear icon again.
                        editText.setText("");
                    }
                });
        //点击输入框弹出键盘
        RxView.clicks(editText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The field is not focusable at this point, so this click opens the
                        // keyboard, and the keyboard-show callback then gives the field focus.
                        KeyBoardUtils.openKeybord(editText, CreditCodeQueryActivity.this);
                    }
                });
        //键盘搜索
        RxTextView.editorActions(editText)
                .filter(integer -> integer == EditorInfo.IME_ACTION_SEARCH)
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer integer) {
                        // The text is read when the search key is pressed and trimmed the same way
                        // as on the button path, so both routes send the same query.
                        return Observable.just(editText.getText().toString().trim());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        KeyBoardUtils.closeKeybord(editText, CreditCodeQueryActivity.this);
                        getSearchData(s);
                    }
                });

    }

    //输入框搜索数据
    private void getSearchData(String s) {
        // Sends the keyword as compName with an empty unifiedCode, using the same two names and
        // paging as initData; an empty keyword gives the same request as the first load.
        RequestParams requestParams = new RequestParams();
        requestParams.put("compName", s);
        requestParams.put("unifiedCode", "");
        creditProtocol.getCreditData("fr_detail_base", "fr_base_list", requestParams, String.valueOf(currentPage), String.valueOf(pageSize))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("data>>>>", "success==" + s);
                        CreditBean creditBean = JsonParser.fromJson(s, CreditBean.class);
                        // Code "0" means success; any other code shows a toast and leaves the
                        // current list unchanged.
                        if (creditBean.getCode().equals("0")) {
                            List<List<CreditBean.DataBean.RowsBean>> rows = creditBean.getData().getRows();
                            // Clearing first makes the search results replace the rows on screen
                            // instead of being added after them.
                            list.clear();
                            list.addAll(CreditDataUtils.manageCreditListData(rows));
                            creditCodeQueryAdapter.setNewData(list);
                            creditCodeQueryAdapter.notifyDataSetChanged();
                        } else {
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("", "call: ===" + throwable.toString());
                        // Network or parse errors are passed to JsonParser.fromError together with
                        // this activity; the list is left as it was.
                        JsonParser.fromError(throwable, CreditCodeQueryActivity.this);
                    }
                });
    }

    //默认显示第一页数据
    private void initData() {
        // getSearchData uses this instance, so searches depend on initData having run first in
        // onCreate.
        creditProtocol = new CreditProtocol();
        RequestParams requestParams = new RequestParams();
        // Empty compName and unifiedCode ask for an unfiltered first page.
        requestParams.put("compName", "");
        requestParams.put("unifiedCode", "");
        creditProtocol.getCreditData("fr_detail_base", "fr_base_list", requestParams, String.valueOf(currentPage), String.valueOf(pageSize))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("data>>>>", "success==" + s);
                        CreditBean creditBean = JsonParser.fromJson(s, CreditBean.class);
                        if (creditBean.getCode().equals("0")) {
                            // A total of 0 skips the update, so the list and the adapter stay
                            // empty.
                            if (creditBean.getData().getTotal() != 0) {
                                List<List<CreditBean.DataBean.RowsBean>> rows = creditBean.getData().getRows();
                                // This appends without clearing because the list is expected to be
                                // empty on the first load.
                                list.addAll(CreditDataUtils.manageCreditListData(rows));
                                creditCodeQueryAdapter.setNewData(list);
                                creditCodeQueryAdapter.notifyDataSetChanged();
                            }
                        } else {
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("", "call: ===" + throwable.toString());
                        JsonParser.fromError(throwable, CreditCodeQueryActivity.this);
                    }
                });
    }
}

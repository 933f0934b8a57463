/*
 * Shows shipping progress for one order whose number arrives as the "orderNumber" intent extra.
 * initData reads the extra and starts the request. The JSON reply is parsed into an
 * ExpressInfoBean on the main thread. On success it fills a RecyclerView with the tracking
 * entries, plus a header for status, carrier and tracking number and a blank footer. onNetReload
 * shows the loading state and repeats the same request.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.shopping.ExpressAdapter;
import com.ralvonix.luoyiban.model.shopping.ExpressInfoBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.ExpressProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ExpressActivity extends BaseTitleBarActivity {

    private static final String TAG = ExpressActivity.class.getSimpleName();
    private Context context;
    @BindView(R.id.recycler_shopping)
    RecyclerView mRecyclerView;

    /**
     * Created in initData, so getExpressInfo and onNetReload depend on initData having run first.
     */
    private ExpressProtocol expressProtocol;
    private ExpressAdapter expressAdapter;
    private String orderID;
    /**
     * These header text views are assigned in getHeaderView and stay null until showContent has
     * inflated the header.
     */
    private TextView status;
    private TextView company;
    private TextView number;

    /**
     * The order number travels under the "orderNumber" key, the same key initData reads back.
     */
    public static void goExpressActivity(Context context, String orderID) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("orderNumber", orderID);
        context.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.shopping_express);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_express;
    }

    @Override
    protected void initView() {
        context = this;
        // The list's own size does not change with its contents, so RecyclerView can skip relayout
        // when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        orderID = getIntent().getStringExtra("orderNumber");
        expressProtocol = new ExpressProtocol();
        getExpressInfo();
    }

    /**
     * Results are observed on the main thread because the callbacks touch views. bindToLifecycle
     * ties the subscription to the activity lifecycle, so no reply is delivered after that
     * lifecycle ends.
     */
    private void getExpressInfo() {
        expressProtocol.getExpressInfo(orderID).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d(TAG, "" + s);
                ExpressInfoBean response = JsonParser.fromJson(s, ExpressInfoBean.class);
                // Success needs both code 200 and the message "success". A 200 with any other
                // message falls to the last branch and is shown as a toast, with the page state
                // left unchanged.
                if (response.getCode() == 200 && response.getMsg().equals("success")) {
                    mBaseLoadService.showSuccess();
                    showContent(response);
                } else if (response.getCode() == 401) {
                    UIUtils.showToast(R.string.no_token);
                    SPUtils.clearUserInfo();
                    ToolUtils.noTokenLogin(ExpressActivity.this);
                } else {
                    UIUtils.showToast(response.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any failure, parse errors included, switches the page to the error state, from
                // which onNetReload can retry.
                mBaseLoadService.showCallback(ErrorCallBack.class);
                Log.d("addressDataError", "" + throwable);
            }
        });
    }

    private void showContent(ExpressInfoBean response) {
        // Each successful load builds a new adapter with fresh header and footer views, so a
        // reload replaces the list instead of appending to it.
        expressAdapter = new ExpressAdapter(context, response.getData().getResult().getData());
        expressAdapter.setAnimationEnable(true);
        expressAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // The header must be added before showTitle runs, because getHeaderView is what assigns
        // the status, company and number views that showTitle writes to.
        expressAdapter.addHeaderView(getHeaderView(), 1);
        expressAdapter.addFooterView(getFootView(), 1);
        mRecyclerView.setAdapter(expressAdapter);
        showTitle(response);
    }

    private void showTitle(ExpressInfoBean response) {
        // The result's ischeck flag picks the status text: the string "1" gives the signed-for
        // label, and any other value gives the not-signed label.
        if (response.getData().getResult().getIscheck().equals("1")) {
            status.setText("已签收");
        } else {
            status.setText("未签收");
        }
        company.setText(response.getData().getOrder().getExpressCompany());
        number.setText(response.getData().getOrder().getExpressNumber());
    }

    @Override
    protected void onNetReload() {
        // Returns the page to its loading state before the same order number is fetched again.
        mBaseLoadService.showCallback(LoadingCallBack.class);
        getExpressInfo();
    }

    private View getHeaderView() {
        // Inflated against the RecyclerView without attaching, so the header gets list layout
        // params and the adapter decides where it is placed.
        View headView = getLayoutInflater().inflate(R.layout.layout_header_view_express, mRecyclerView, false);
        status = headView.findViewById(R.id.tv_express_status);
        company = headView.findViewById(R.id.tv_express_company);
        number = headView.findViewById(R.id.tv_express_number);
        return headView;
    }

    private View getFootView() {
        View footView = getLayoutInflater().inflate(R.layout.layout_foot_view_white, mRecyclerView, false);
        return footView;
    }
}

/*
 * Shows the user's saved delivery addresses and lets them add or edit one, or pick one when opened
 * from the order flow. initView builds the RecyclerView and adapter. initData reads the caller's
 * "from_order" extra and loads the list through AddressProtocol, parsing the reply into
 * AddressInfoBean before it goes into the adapter. Adding or editing opens AddressDetailActivity
 * for a result, and a RESULT_OK reply triggers a fresh load. Leaving by the title bar or the back
 * key posts a RefreshAddressEvent before finishing.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.AddressAdapter;
import com.ralvonix.luoyiban.event.RefreshAddressEvent;
import com.ralvonix.luoyiban.model.AddressInfoBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.AddressProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AddressListActivity extends BaseTitleBarActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult treats both the same way and
     * reloads the list.
     */
    public static final int REQUEST_CODE_ADD = 1;
    public static final int REQUEST_CODE_EDIT = 2;
    @BindView(R.id.recycler_address)
    RecyclerView mRecyclerView;
    /**
     * Holds the row last tapped; it is reassigned on each edit or pick tap just before being put
     * into an intent.
     */
    AddressInfoBean.AddressDataBean addressData=new AddressInfoBean.AddressDataBean();
    private Context context;
    private AddressProtocol addressProtocol;
    private AddressAdapter addressAdapter;
    /**
     * Origin of the caller, read from the "from_order" extra in initData. It is null if no extra
     * was sent, which the constant-first equals calls tolerate. Only "order_page" changes what a
     * row tap does.
     */
    private String page = "";

    /**
     * Starts the list without the "from_order" extra, so row taps then return nothing to the
     * caller.
     */
    public static void goAddressListActivity(Context context) {
        Intent intent = new Intent(context, AddressListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_order_address;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.order_address);
    }

    @Override
    protected void initView() {
        context = this;
        // The title bar's left action goes through back() rather than finish(), so the refresh
        // event is posted on this path too.
        common_bar.getLayoutCommonActionBarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        mRecyclerView.setAdapter(addressAdapter);
    }

    private void initAdapter() {
        addressAdapter = new AddressAdapter();
        addressAdapter.setAnimationEnable(true);
        addressAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Registering iv_edit is what makes onItemChildClick fire for the edit icon; without it
        // only the whole-row listener would run.
        addressAdapter.addChildClickViewIds(R.id.iv_edit);
        addressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                addressData = (AddressInfoBean.AddressDataBean) adapter.getData().get(position);
                Intent intent = new Intent(context, AddressDetailActivity.class);
                // The tapped bean goes in the "addressInfo" extra; the add button starts the same
                // screen without it.
                intent.putExtra("addressInfo", addressData);
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }
        });
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //从结算中心过来点击item则回到结算中心
                if ("order_page".equals(page)) {
                    // When opened for an order, picking a row hands the chosen bean back under
                    // "address" with RESULT_OK and closes this screen.
                    addressData = (AddressInfoBean.AddressDataBean) adapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("address", addressData);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("setting".equals(page)) {
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The item listener compares page on every click, so this value decides what every later
        // row tap does.
        page = getIntent().getStringExtra("from_order");
        addressProtocol = new AddressProtocol();
        getAddressListInfo();
    }

    private void getAddressListInfo() {
        // Results are moved to the main thread before views are touched, and bindToLifecycle ties
        // the subscription to this activity's lifecycle.
        addressProtocol.getAddressList()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("addressData", s + "");
                        AddressInfoBean addressInfoBean = JsonParser.fromJson(s, AddressInfoBean.class);
                        // Success needs both code 200 and msg "success"; a 200 with any other msg
                        // falls to the last branch and its msg is toasted.
                        if (addressInfoBean.getCode() == 200 && addressInfoBean.getMsg().equals("success")) {
                            mBaseLoadService.showSuccess();
                            List<AddressInfoBean.AddressDataBean> addressList = addressInfoBean.getData();
                            addressAdapter.setNewData(addressList);
                            // An empty reply shows the empty-address layout inside the adapter
                            // instead of a blank list.
                            if (addressList.size() == 0) {
                                addressAdapter.setEmptyView(getEmptyDataView());
                            }
                            addressAdapter.notifyDataSetChanged();
                        } else if (addressInfoBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(AddressListActivity.this);
                        } else {
                            UIUtils.showToast(addressInfoBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are logged and shown to the user; the list is left as it was.
                        Log.d("addressDataError", throwable + "");
                        // Switches the page to its content state even on failure, so the list
                        // stays as it was, with the toast shown over it.
                        mBaseLoadService.showSuccess();
                        UIUtils.showToast(R.string.not_error);
                    }
                });

    }

    @Override
    protected void onNetReload() {

    }


    @OnClick(R.id.btn_add_address)
    void onClick() {
        Intent intent=new Intent(context, AddressDetailActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies reload; a cancelled add or edit leaves the list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //新增或编辑收货地址返回
                case REQUEST_CODE_ADD:
                case REQUEST_CODE_EDIT:
                    getAddressListInfo();
                    break;
            }
        }
    }
    private View getEmptyDataView() {
        // Inflated with the RecyclerView as parent but not attached, so its layout params resolve
        // while the adapter decides where it is placed.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_address_view, mRecyclerView, false);
        return emptyView;
    }

    //返回时，通知结算中心刷新地址
    private void back() {
        // Posted before finish, so a listening order screen can reload its address even if nothing
        // was picked here.
        EventBus.getDefault().post(new RefreshAddressEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }
}

/*
 * Shows the signed-in user's invitation code and the list of people they invited. initView builds
 * a RecyclerView whose adapter carries a header holding the code, and initData makes one network
 * request through UserProtocol. The response handler fills both the header TextView and the
 * adapter's list, so the header must exist before a response arrives. Server code 200 with msg
 * "success" shows the content, 401 clears stored user info and sends the user to log in, and any
 * other code shows the server message as a toast. A transport error switches the page to its error
 * state, and onNetReload retries from there.
 */
package com.ralvonix.luoyiban.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.adapter.MyInvitationAdapter;
import com.ralvonix.luoyiban.model.MyInvitationBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyInvitationActivity extends BaseTitleBarActivity {

    @BindView(R.id.recyclerview_invitation)
    RecyclerView mRecyclerView;

    private MyInvitationAdapter myInvitationAdapter;
    private static final String TAG = MyInvitationActivity.class.getSimpleName();
    /**
     * Header TextView captured in getHearerView and later written by the response handler.
     */
    private TextView invitationCode;
    private UserProtocol userProtocol;
    private Context context;

    @Override
    protected int getContentView() {
        return R.layout.activity_myinvitation;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.myinvitation);
    }

    @Override
    protected void initView() {
        context = this;
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        initAdapter();
        mRecyclerView.setAdapter(myInvitationAdapter);

    }


    private void initAdapter() {
        myInvitationAdapter = new MyInvitationAdapter();
        myInvitationAdapter.setAnimationEnable(true);
        myInvitationAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        // The header is built here, so invitationCode is assigned before any request result can be
        // shown.
        myInvitationAdapter.addHeaderView(getHearerView(), 1);
    }

    private View getHearerView() {
        // Passing mRecyclerView with attach=false gives the header layout params suited to the
        // RecyclerView without adding it to that view directly.
        View view = getLayoutInflater().inflate(R.layout.layout_head_view_invitation, mRecyclerView, false);
        invitationCode = view.findViewById(R.id.tv_invitation_code);
        return view;
    }

    @Override
    protected void initData() {
        userProtocol = new UserProtocol();
        getMyInvitatonList();

    }

    private void getMyInvitatonList() {
        // observeOn moves the callbacks to the main thread because they touch views.
        // bindToLifecycle ends the subscription with the activity's lifecycle, so a late reply is
        // not delivered to a finished screen.
        userProtocol.getMyInvitation()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        Log.d(TAG, "邀请列表" + response);
                        MyInvitationBean myInvitationBean = JsonParser.fromJson(response, MyInvitationBean.class);
                        // Success needs both code 200 and a msg of exactly "success". A 200 with
                        // any other msg falls to the last branch and only shows that msg as a
                        // toast.
                        if (myInvitationBean.getCode() == 200 && myInvitationBean.getMsg().equals("success")) {
                            mBaseLoadService.showSuccess();
                            invitationCode.setText(myInvitationBean.getData().getInviteCode());
                            List<MyInvitationBean.DataBean.InviteListBean> inviteList = myInvitationBean.getData().getInviteList();
                            myInvitationAdapter.setNewData(inviteList);
                            // An empty invite list gets the placeholder view, while the header
                            // with the code still shows.
                            if (inviteList.size() == 0) {
                                myInvitationAdapter.setEmptyView(getEmptyDataView());
                            }
                            myInvitationAdapter.notifyDataSetChanged();

                        } else if (myInvitationBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            // Stored user info is cleared before moving to the login flow.
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(MyInvitationActivity.this);
                        } else {
                            UIUtils.showToast(myInvitationBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "失败" + throwable);
                        // Besides transport failures, RxJava routes exceptions thrown inside the
                        // success callback, such as a parse failure, to this handler.
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                    }
                });
    }

    @Override
    protected void onNetReload() {
        // Shows the loading state first, then repeats the request, and the response or error
        // handler updates the page again.
        mBaseLoadService.showCallback(LoadingCallBack.class);
        getMyInvitatonList();
    }

    private View getEmptyDataView() {
        View view = getLayoutInflater().inflate(R.layout.empty_card_view, mRecyclerView, false);
        ImageView errorImage = (ImageView) view.findViewById(R.id.iv_empty_photo);
        TextView errorText = (TextView) view.findViewById(R.id.tv_empty_hint);
        errorImage.setBackgroundResource(R.mipmap.default_empty);
        errorText.setText("您还没有邀请人哦~");
        // An empty listener makes the placeholder clickable, so taps on it are consumed and do
        // nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    /**
     * Static launcher that needs no extras, because the screen loads its own data.
     */
    public static void goMyInvitationActivity(Context context) {
        Intent intent = new Intent(context, MyInvitationActivity.class);
        context.startActivity(intent);

    }
}

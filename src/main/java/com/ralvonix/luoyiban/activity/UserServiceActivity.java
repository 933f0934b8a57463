/*
 * Shows a two-column grid of service menu entries below a header image; both depend on the integer
 * type passed in the launching intent. getContentTitle reads type and title from the extras.
 * getHeaderView and getSocialMenu both read type, so getContentTitle must run before initView and
 * initData. getSocialMenu fills menuInfos, which the adapter displays and the click listener
 * indexes. Tapping an entry dispatches on its code: social entries fetch a URL and open it in
 * WebNoCacheActivity, credit entries map their menu name to a credit screen, and other entries
 * open a web page with the stored token.
 */
package com.ralvonix.luoyiban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.credit.CreditCodeQueryActivity;
import com.ralvonix.luoyiban.activity.credit.CreditReferActivity;
import com.ralvonix.luoyiban.activity.credit.DoublePublicityActivity;
import com.ralvonix.luoyiban.activity.credit.LegalPersonActivity;
import com.ralvonix.luoyiban.adapter.UserServiceAdapter;
import com.ralvonix.luoyiban.model.SocailUrlBean;
import com.ralvonix.luoyiban.model.SocialBean;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.MenuProtocol;
import com.ralvonix.luoyiban.protocol.SocialProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.dialog.MyProgressDialog;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserServiceActivity extends BaseTitleBarActivity {
    @BindView(R.id.rv_social_service)
    RecyclerView recyclerView;
    private SocialProtocol socialProtocol;
    private MenuProtocol menuProtocol;
    private UserServiceAdapter userServiceAdapter;
    private ArrayList<SocialBean.DataBean.MenuInfosBean> menuInfos;
    private MyProgressDialog myProgressDialog;
    /**
     * Stays -1 when the intent has no extras, and -1 falls into the credit branch of every type
     * check.
     */
    private int type = -1;
    private String title = "";

    /**
     * type 4 selects the "social" menu and header, type 5 selects "fund", and any other value
     * selects "credit"; title is returned later by getContentTitle.
     */
    public static void goUserServiceActivity(Context mContext, int type, String title) {
        Intent intent = new Intent(mContext, UserServiceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        initAdapter();
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The header image is chosen from type, so type must already be set by getContentTitle.
        View headView = getHeaderView(type);
        userServiceAdapter.addHeaderView(headView);
        recyclerView.setAdapter(userServiceAdapter);
        menuInfos = new ArrayList<>();
    }

    private void initAdapter() {
        userServiceAdapter = new UserServiceAdapter(R.layout.item_banshi_content);
        userServiceAdapter.setAnimationEnable(true);
        userServiceAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        userServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes menuInfos, which getSocialMenu keeps in step with the list
                // handed to setNewData.
                SocialBean.DataBean.MenuInfosBean bean = menuInfos.get(position);
                // "social" passes the entry's url to goSocialPage, "credit" dispatches on the menu
                // name, and any other code treats url as a path under the web base.
                if (bean.getCode().equals("social")){
                    goSocialPage(bean.getUrl());
                }else if (bean.getCode().equals("credit")){
                    goCreditPage(bean.getMenuName());
                }else {
                    String url = bean.getUrl();
                    // With url "/x" and stored token t, this opens HttpUrl.getWebUrl() +
                    // "/x?token=t".
                    WebActivity.goWebActivity(UserServiceActivity.this,HttpUrl.getWebUrl() + url + "?token=" + SPUtils.getString("user_token"));
                }
            }
        });
    }

    @Override
    protected void initData() {
        socialProtocol = new SocialProtocol();
        menuProtocol = new MenuProtocol();
        getSocialMenu();
    }

    @Override
    protected String getContentTitle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            title = bundle.getString("title");
        }
        return title;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_service;
    }

    @Override
    protected void onNetReload() {
        mBaseLoadService.showCallback(LoadingCallBack.class);
        getSocialMenu();
    }

    /**
     * Fetches the menu list for the code derived from type. On 200 it shows the page and replaces
     * menuInfos with the menu infos of the first data element only. On 401 it clears the stored
     * user info and sends the user to login. Any other code shows the server message. A stream
     * error shows the error page.
     */
    private void getSocialMenu() {
        RequestParams params = new RequestParams();
        if (type == 4) {
            params.put("code", "social");
        } else if (type == 5) {
            params.put("code", "fund");
        } else {
            params.put("code", "credit");
        }
        menuProtocol.getMenuList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.e("-------", "call: " + s);
                        SocialBean socialBean = JsonParser.fromJson(s, SocialBean.class);
                        if (socialBean.getCode() == 200) {
                            mBaseLoadService.showSuccess();
                            // Clearing before addAll makes a reload replace the list rather than
                            // append to it.
                            menuInfos.clear();
                            menuInfos.addAll(socialBean.getData().get(0).getMenuInfos());
                            userServiceAdapter.setNewData(menuInfos);
                            userServiceAdapter.notifyDataSetChanged();
                        } else if (socialBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(UserServiceActivity.this);
                        } else {
                            UIUtils.showToast(socialBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("-------", "call: " + throwable.toString());
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                    }
                });

    }

    /**
     * Shows a modal dialog and requests the service URL for addressName; both callbacks dismiss
     * the dialog. A 200 response whose data code is not "SUCCESS" closes the dialog and opens
     * nothing.
     */
    private void goSocialPage(String addressName) {
        initProgressDialog();
        socialProtocol.getSocialService(addressName).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("shebaodata", s);
                        myProgressDialog.dismiss();
                        SocailUrlBean bean = JsonParser.fromJson(s, SocailUrlBean.class);
                        if (bean.getCode() == 200) {
                            if (bean.getData().getCode().equals("SUCCESS")) {
                                Log.d("sbUrl", bean.getData().getUrl());
                                WebNoCacheActivity.goWebNoCacheActivity(UserServiceActivity.this, bean.getData().getUrl());
                            }
                        } else if (bean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(UserServiceActivity.this);
                        } else {
                            UIUtils.showToast(bean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("shebaodataError", "===" + throwable.toString());
                        myProgressDialog.dismiss();
                        // fromError is given the throwable and this activity.
                        JsonParser.fromError(throwable, UserServiceActivity.this);
                    }
                });
    }

    /**
     * Works in two steps: the menu name is mapped to an index from 0 to 4, and the index is mapped
     * to a screen. A name that matches no case leaves pos at -1, so nothing opens.
     */
    private void goCreditPage(String menuName) {
        int pos = -1;
        switch (menuName) {
            case "信用查询":
                pos = 0;
                break;
            case "双公示":
                pos = 1;
                break;
            case "信用代码查询":
                pos = 2;
                break;
            case "红名单":
                pos = 3;
                break;
            case "黑名单":
                pos = 4;
                break;
        }
        switch (pos) {
            case 0:
                CreditReferActivity.goCreditReferActivity(this);
                break;
            case 1:
                DoublePublicityActivity.goDoublePublicityActivity(this);
                break;
            case 2:
                CreditCodeQueryActivity.goCreditCodeQueryActivity(this);
                break;
            case 3:
                // The red and black lists share LegalPersonActivity; they differ only by title and
                // by the numbers 7 and 8.
                LegalPersonActivity.goLegalPersonActivity(this, "社会法人诚信红名单", 7);
                break;
            case 4:
                LegalPersonActivity.goLegalPersonActivity(this, "社会法人严重失信黑名单", 8);
                break;
        }
    }

    private View getHeaderView(int type){
        // Inflating with recyclerView as parent but attachToRoot false gives correct layout params
        // without adding the view; the adapter adds it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.layout_head_view_image,recyclerView,false);
        ImageView imageView = headerView.findViewById(R.id.iv_head);
        // Uses the same split as getSocialMenu: 4, then 5, then everything else.
        if (type == 4){
            imageView.setImageResource(R.mipmap.social);
        }else if (type == 5) {
            imageView.setImageResource(R.mipmap.gjj_background);
        }else{
            imageView.setImageResource(R.mipmap.credit_background);
        }
        return headerView;
    }

    private void initProgressDialog() {
        // A new dialog is built on each call and replaces the previous reference in
        // myProgressDialog.
        myProgressDialog = new MyProgressDialog(this, "加载中…");
        //点击屏幕和返回键都不能取消
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();
    }
}

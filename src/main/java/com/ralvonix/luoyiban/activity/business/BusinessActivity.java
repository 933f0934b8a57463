/*
 * Shows a business account's verification records as a paged list beneath two header views, one
 * with scan and QR-code buttons and one with totals. initView builds the title-bar buttons, the
 * headers, the adapter and the scroll listener. initData reads optional company extras, creates
 * BusinessProtocol and fetches page 1 through getBusinessData, which parses each response, fills
 * the totals header, and replaces or appends list rows while PageInfo tracks the next page.
 * Load-more, network reload and a successful scan all feed back into getBusinessData; reload and
 * scan reset PageInfo first. Scanning goes through a camera-permission check, and a bottom dialog
 * handles sign-out, which clears stored business info on success.
 */
package com.ralvonix.luoyiban.activity.business;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.BusinessAdapter;
import com.ralvonix.luoyiban.model.BusinessBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.BusinessProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.CustomLoadMoreView;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BusinessActivity extends BaseTitleBarActivity implements  EasyPermissions.PermissionCallbacks {

    /**
     * A page shorter than this many items is treated as the last one: for example, 7 items end
     * load-more, while exactly 20 leave it open.
     */
    private static final int PAGE_SIZE = 20;
    public static final int RC_CAMERA = 1;
    /**
     * Request code for the scanner's result, also given to the settings dialog when the camera
     * permission is permanently denied.
     */
    public static final int REQUEST_CODE_SCAN = 2;
    private Context mContext;
    /**
     * Holds the page number to request next; first load, load-more, reload and post-scan refresh
     * all share it.
     */
    private PageInfo pageInfo = new PageInfo();

    /**
     * Count and price labels inside the totals header, assigned by getHeaderView;
     * showVerificationData needs them assigned before the first response arrives.
     */
    TextView tvSell,tvTicket;
    /**
     * Title-bar right image, reused here as the sign-out button.
     */
    ImageView little_scan;
    /**
     * Title-bar right text carrying the scan icon; its visibility and alpha follow the list's
     * scroll position.
     */
    TextView tv_right;

    @BindView(R.id.recycler_business)
    RecyclerView mRecyclerView;

    private BusinessAdapter businessAdapter = new BusinessAdapter();

    private BusinessProtocol businessProtocol;

    /**
     * Permissions checked and requested before the scanner opens; only the camera.
     */
    String[] PERMS = {Manifest.permission.CAMERA};
    private String companyName;
    private String companyCode;
    /**
     * Created once in initView and reused; each sign-out prompt replaces its content view and
     * button listeners.
     */
    private Dialog bottomDialog;

    /**
     * Starts the screen with no extras, so initData leaves companyName and companyCode unset for
     * this caller.
     */
    public static void goBusinessActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, BusinessActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_business;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.business_user);
    }

    @Override
    protected void onNetReload() {
        // Reload restarts at page 1, so the response replaces the list through setNewData instead
        // of appending to it.
        pageInfo.reset();
        getBusinessData();
    }

    @Override
    protected void initView() {
        mContext = this;
        bottomDialog = new Dialog(mContext, R.style.PrivacyThemeDialog);

        tv_right = common_bar.getTv_common_actionbar_right();
        tv_right.setVisibility(View.VISIBLE);

        // setCompoundDrawables draws with the drawable's own bounds rather than its intrinsic
        // size, which is why setBounds must run before it.
        Drawable drawable = getResources().getDrawable(R.mipmap.scan_small);
        drawable.setBounds(0, 1, 52,52);// 依次为左、上、右、下边界
        tv_right.setCompoundDrawables(null, null, drawable, null);//图片位置.居右
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same entry point as the header's scan button: permission check first, then the
                // scanner.
                checkCameraPermissions();
            }
        });

        little_scan = common_bar.getImage_common_actionbar_right();
        little_scan.setImageResource(R.mipmap.business_sign_out);
        little_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignOutDailog();
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // Headers are added before the adapter is attached to the list; building the totals header
        // is also what assigns tvTicket and tvSell.
        businessAdapter.addHeaderView(getHeaderScan(), 1);
        businessAdapter.addHeaderView(getHeaderView(), 2);

        // Keeps both headers on screen while the empty view is shown for an empty first page.
        businessAdapter.setHeaderWithEmptyEnable(true);
        businessAdapter.setHeaderViewAsFlow(true);

        mRecyclerView.setAdapter(businessAdapter);
        initLoadMore();

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // 头部滑出一半后，标题栏的扫码按钮逐渐显示
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only the item at position 0 drives the fade. With a 200 px tall item scrolled up
                // by 150 px, firstTop is 150, above the half height of 100, so alpha is
                // (150-100)/100 = 0.5. At 100 px or less the button is hidden, and once position 0
                // leaves the screen the button is fully opaque.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstPosition == 0) {
                    View firstView = layoutManager.findViewByPosition(firstPosition);
                    int viewHeight = firstView.getHeight();
                    int firstTop = -firstView.getTop();
                    if (firstTop <= viewHeight/2) {
                        tv_right.setVisibility(View.GONE);
                    } else {
                        tv_right.setVisibility(View.VISIBLE);
                        tv_right.setAlpha((float) (firstTop - viewHeight/2)/(viewHeight/2));
                    }
                } else {
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setAlpha(1);
                }
            }
        });
    }


    @Override
    protected void initData() {
        mBaseLoadService.showSuccess();
        Bundle bundle = getIntent().getExtras();
        // Extras are optional; with none, companyName and companyCode stay null.
        if(bundle != null){
            companyName = bundle.getString("companyName");
            companyCode = bundle.getString("companyCode");
        }
        // The protocol must exist before getBusinessData runs, and every later load and sign-out
        // reuses it.
        businessProtocol = new BusinessProtocol();
        getBusinessData();
    }

    private void initLoadMore () {
        // Auto load-more calls getBusinessData with whatever page PageInfo has already advanced
        // to.
        businessAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        businessAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        businessAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more is not triggered while the rows don't fill the screen.
        businessAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }


    private void loadMore() {
        getBusinessData();
    }

    private void getBusinessData() {
        // Requests pageInfo.page and handles the reply on the main thread; bindToLifecycle ties
        // the subscription to this activity's lifecycle. Only code 200 with message "success"
        // touches the list. Code 401 clears stored business info and hands off to
        // ToolUtils.noTokenBusinessLogin, and any other code just shows its message.
        businessProtocol.getBusinessVerificationRecord(pageInfo.page)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("businessData",s+"");
                        BusinessBean businessBean = JsonParser.fromJson(s, BusinessBean.class);
                        if(businessBean.getCode() == 200 && businessBean.getMsg().equals("success")){
                            mBaseLoadService.showSuccess();
                            // The totals header is refreshed from every successful page, not only
                            // the first.
                            showVerificationData(businessBean.getData());
                            List<BusinessBean.DataBean.CardListBean.ListBean> list = businessBean.getData().getCardList().getList();
                            // An empty page does not advance the page; on page 1 it swaps in the
                            // empty view, past page 1 it ends load-more.
                            if (list.size() == 0) {
                                if (pageInfo.isFirstPage()) {
                                    businessAdapter.setEmptyView(getEmptyDataView());
                                } else {
                                    businessAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                if(pageInfo.isFirstPage()){
                                    // The first page replaces the rows, so a reset reload drops
                                    // the old ones; later pages append.
                                    businessAdapter.setNewData(list);
                                }else {
                                    businessAdapter.addData(list);
                                }
                                if (list.size() < PAGE_SIZE) {
                                    // the end of loading
                                    if (pageInfo.page == 1) {
                                        // hide footer view when only one page
                                        businessAdapter.getLoadMoreModule().loadMoreEnd(true);
                                    } else {
                                        businessAdapter.getLoadMoreModule().loadMoreEnd();
                                    }
                                } else {
                                    businessAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                                // Advances after any non-empty page, short or full: for example,
                                // 20 items on page 1 make the next load request page 2.
                                pageInfo.nextPage();

                            }
                        }else if(businessBean.getCode() == 401){
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearBusinessInfo();
                            ToolUtils.noTokenBusinessLogin(BusinessActivity.this);
                        }else{
                            UIUtils.showToast(businessBean.getMsg());
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("businessError",throwable+"");

                        // The page counter is left as it is, so a retry asks for the same page
                        // again; load-more is re-enabled and the footer is set to its failed
                        // state.
                        businessAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        businessAdapter.getLoadMoreModule().loadMoreFail();
                    }
        });
    }

    private void showVerificationData(BusinessBean.DataBean dataBeans) {
        // A total of 0 shows "--" in both labels instead of the numbers.
        if(dataBeans.getTotal() != 0){
            tvTicket.setText(String.valueOf(dataBeans.getTotal()));
            tvSell.setText(String.valueOf(dataBeans.getPrice()));
        }else {
            tvTicket.setText("--");
            tvSell.setText("--");
        }
    }

    /**
     * Page counter starting at 1. Only getBusinessData advances it, and only reload and a
     * successful scan reset it.
     */
    class PageInfo{
        int page = 1;
        void nextPage(){
            page += 1;
        }
        void reset(){
            page = 1;
        }

        boolean isFirstPage(){
            return page == 1;
        }
    }

    private void showSignOutDailog(){

        // Inflated fresh on every call and set as the dialog's content; the buttons are then
        // looked up through the dialog.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_business_sign_out, null);
        bottomDialog.setContentView(view);
        TextView btn_cancel = (TextView)bottomDialog.findViewById(R.id.btn_business_cancel);
        TextView btn_sure = (TextView)bottomDialog.findViewById(R.id.btn_business_sure);

        // Stretches the content to the full screen width and anchors the window to the bottom; a
        // tap outside cancels it.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

      btn_cancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              bottomDialog.dismiss();
          }
      });

      // Confirm doesn't dismiss the dialog here; getBusinessSignOut dismisses it only on success,
      // so it stays open after a rejected or failed request.
      btn_sure.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              getBusinessSignOut();
          }
      });
    }

    private View getHeaderScan() {
        // Inflated with the list as parent but not attached to it, so the adapter decides where it
        // goes.
        View headView = getLayoutInflater().inflate(R.layout.layout_head_view_business_scan, mRecyclerView, false);
        ImageView scan = (ImageView) headView.findViewById(R.id.iv_business_scan);
        ImageView qrcode = (ImageView) headView.findViewById(R.id.iv_business_qrcode);

        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCameraPermissions();
            }
        });

        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessQrCodeActivity.goBusinessQrCodeActivity(BusinessActivity.this);
            }
        });
        return headView;
    }


    private void getBusinessSignOut() {
        // Succeeds only on code 200 with message "success": the dialog closes, stored business
        // info is cleared and ToolUtils.noTokenBusinessLogin takes over. Any other reply shows its
        // message, and request errors are only logged.
        businessProtocol.getBusinessSignOut()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("businessSignOut",s+"");

                        BusinessBean businessBean = JsonParser.fromJson(s, BusinessBean.class);
                        if(businessBean.getCode() == 200 && businessBean.getMsg().equals("success")){
                            bottomDialog.dismiss();
                            UIUtils.showToast("退出成功");
                            SPUtils.clearBusinessInfo();
                            ToolUtils.noTokenBusinessLogin(BusinessActivity.this);
                        }else{
                            UIUtils.showToast(businessBean.getMsg());
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("businessError",throwable+"");
                    }
                });
    }

    private View getHeaderView() {
        View headView = getLayoutInflater().inflate(R.layout.layout_head_view_business, mRecyclerView, false);
        tvTicket = headView.findViewById(R.id.tv_ticket);
        tvSell = headView.findViewById(R.id.tv_sell);
        return headView;
    }

    /**
     * Shown in place of rows when the first page comes back empty.
     */
    private View getEmptyDataView() {
        View view = getLayoutInflater().inflate(R.layout.empty_business_view, mRecyclerView, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    private void initAdapter() {
    }

    private void startScan() {
        ActivityOptionsCompat options =
                //第二个参数为要显示的activity的进入动画资源id，第三个参数为当前activity的退出动画资源id
                ActivityOptionsCompat.makeCustomAnimation(
                        BusinessActivity.this,
                        R.anim.in,
                        R.anim.out);
        // Started for a result under REQUEST_CODE_SCAN, which onActivityResult checks before
        // refreshing the records.
        ActivityCompat.startActivityForResult(BusinessActivity.this,new Intent(BusinessActivity.this, ScanCaptureActivity.class),REQUEST_CODE_SCAN, options.toBundle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("requestCode====>",requestCode+";" +
                "resultCode====>"+resultCode+";" +
                "data====>"+data+";");

        // Only RESULT_OK from this request code is handled. A "data_return" of "OK" reloads from
        // page 1, and "cancel" or any other value leaves the list as it is.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            // 扫码核销成功后重新加载记录
            String result = data.getStringExtra("data_return");
            if(result.equals("OK")){
                pageInfo.reset();
                getBusinessData();
            }else if(result.equals("cancel")){

            }

        }
    }

    /**
     * Annotated so EasyPermissions calls it again once the camera permission is granted under
     * RC_CAMERA, which then opens the scanner without another tap; this is why
     * onPermissionsGranted has no body.
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void checkCameraPermissions() {
        if (EasyPermissions.hasPermissions(this, PERMS)) {

            //调用扫码
            startScan();

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_camera),
                    RC_CAMERA, PERMS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which dispatches it to the grant and deny
        // callbacks below and to the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; after an ordinary denial the next
        // scan tap simply asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("在设置-应用-漯易办-权限中开启相机权限，以正常使用扫一扫等功能")
                    .setTitle("权限申请")
                    .setRequestCode(REQUEST_CODE_SCAN)
                    .build()
                    .show();
        }
    }
}

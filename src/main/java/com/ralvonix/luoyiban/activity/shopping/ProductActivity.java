/*
 * Shows one shop product's detail page as a RecyclerView whose header holds a banner, prices,
 * stock, postage and a quantity stepper, whose rows are the product's detail pictures, and whose
 * footers list company outlets. initView inflates the header and binds its views before initData
 * starts the product request. When the JSON arrives on the main thread, showContent fills the
 * header and stores the product in productInfo. If the product has a positive company id, a second
 * request runs and its result decides which footers are added. On buy, the quantity in count
 * (capped by limit_num or by stock) goes with productInfo to the order screen.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.BannerExampleAdapter;
import com.ralvonix.luoyiban.adapter.shopping.NetWorkAdapter;
import com.ralvonix.luoyiban.adapter.shopping.ProductDetailAdapter;
import com.ralvonix.luoyiban.model.ShopBean;
import com.ralvonix.luoyiban.model.shopping.NetWorkInfoBean;
import com.ralvonix.luoyiban.model.shopping.ProductInfoBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.CompanyInfoProtocol;
import com.ralvonix.luoyiban.protocol.ShopProductInfoProtocol;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.dialog.PhoneDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProductActivity extends BaseTitleBarActivity {
    private static final String TAG = ProductActivity.class.getSimpleName();


    /**
     * Assigned by ProductActivity_ViewBinding from the id recycler_shopping.
     */
    @BindView(R.id.recycler_shopping)
    RecyclerView mRecyclerView;
    /**
     * These header views are assigned only in getProductTop, so they stay null until initView has
     * run.
     */
    private Banner logo;
    private TextView title;
    private TextView type;
    private TextView price;
    private TextView cost_price;
    private TextView inventory;
    private TextView state;
    private TextView description;
    private Button minus;
    private TextView number;
    private Button plus;
    /**
     * Cover URLs split on commas; this stays null when the cover is empty, and then the banner is
     * never set up.
     */
    private String[] logoPhoto;
    private String[] detailPhoto;
    private RecyclerView recyclerView;

    private Context context;
    private ProductDetailAdapter productDetailAdapter = new ProductDetailAdapter();
    private NetWorkAdapter netWorkAdapter;
    /**
     * Empty until a product loads; callTel shows and dials whatever value is here, even when it is
     * empty.
     */
    private String tel = "";
    private ShopProductInfoProtocol shopProductInfoProtocol;
    private CompanyInfoProtocol companyInfoProtocol;
    /**
     * Null until a successful load; the store and buy clicks and the plus button check this before
     * using it.
     */
    private ShopBean productInfo;//商品信息

    /**
     * initData reads the productId extra; an empty or absent id means no request is made and the
     * page keeps its initial state.
     */
    public static void goProductActivity(Context context, String productId) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.product_detail);
    }

    @Override
    protected void initView() {
        context = this;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated and its views bound here, before any data arrives, because
        // showContent writes into those views.
        View getProductTop = getProductTop();
        productDetailAdapter.addHeaderView(getProductTop, 1);
        mRecyclerView.setAdapter(productDetailAdapter);
    }

    @Override
    protected void initData() {
        shopProductInfoProtocol = new ShopProductInfoProtocol();
        companyInfoProtocol = new CompanyInfoProtocol();
        String productId = getIntent().getStringExtra("productId");
        if (!TextUtils.isEmpty(productId)) {
            getProductInfo(productId);
        }
    }

    /**
     * bindToLifecycle ties the subscription to this activity's lifecycle so the callback does not
     * outlive the screen; on error the failure is only logged and showSuccess is never called.
     */
    private void getProductInfo(String productId) {
        shopProductInfoProtocol.getProductInfo(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, s + "");
                        // This is called before the body is checked, so the loading state ends
                        // even when the server reports a failure.
                        mBaseLoadService.showSuccess();
                        ProductInfoBean productInfoBean = JsonParser.fromJson(s, ProductInfoBean.class);
                        // Both code 200 and msg "success" are required; any other reply shows msg
                        // as a toast and leaves productInfo unchanged.
                        if (productInfoBean.getCode() == 200 && productInfoBean.getMsg().equals("success")) {
                            productInfo = productInfoBean.getData().getShopProduct();
                            showContent(productInfo);
                        } else {
                            UIUtils.showToast(productInfoBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, throwable + "");
                    }
                });

    }

    private void showContent(ShopBean productInfo) {
        String cover = productInfo.getCover();
        if (!TextUtils.isEmpty(cover)) {
            logoPhoto = cover.split(",");
        }
        // With an empty cover, logoPhoto keeps its earlier value, which is null on the first load.
        if (logoPhoto != null) {
            initBanner(logoPhoto);
        }
        title.setText(productInfo.getTitle());
        // stripTrailingZeros with toPlainString drops zeros without exponent form: 12.50 becomes
        // "¥12.5", and 100, which strips to 1E+2, still prints "¥100".
        String number1 = "¥" + productInfo.getPrice().stripTrailingZeros().toPlainString();
        SpannableString number2 = new SpannableString(number1);
        // The span covers only the first character, the currency sign, drawing it at 12 (true
        // makes the unit dip) while the digits keep the view's size.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
        number2.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        price.setText(number2);
        // When the cost price is null, the strike-through view keeps whatever text the layout
        // gives it.
        if (productInfo.getCostPrice() != null && !TextUtils.isEmpty(productInfo.getCostPrice().stripTrailingZeros().toPlainString())) {
            cost_price.setText("价格:¥" + productInfo.getCostPrice().stripTrailingZeros().toPlainString());
            cost_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        inventory.setText("库存" + String.valueOf(productInfo.getNum()) + "份");
        String postage = productInfo.getPostage();//是否包邮
        // "true" shows the free-postage threshold, while "false", empty or "null" hides the label;
        // any other value leaves its visibility unchanged.
        if (!TextUtils.isEmpty(postage) && !(postage.equals("null"))) {
            if (postage.equals("true")) {
                state.setVisibility(View.VISIBLE);
                state.setText("满" + productInfo.getFullPrice() + "包邮");
            } else if (postage.equals("false")) {
                state.setVisibility(View.GONE);
            }
        } else {
            state.setVisibility(View.GONE);
        }
        description.setText(productInfo.getDescription());
        String pics = productInfo.getPics();
        Log.d("pics", "" + pics);
        if (!TextUtils.isEmpty(pics)) {
            detailPhoto = pics.split(",");
            productDetailAdapter.setNewData(Arrays.asList(detailPhoto));
        }
        tel = productInfo.getServicePhone();
        // The purchase limit applies only when both flags are the string "true"; limit_num then
        // replaces stock as the cap used by the plus button.
        if (TextUtils.equals("true", productInfo.getIsrecom()) && TextUtils.equals("true", productInfo.getLimitStatus())) {
            type.setVisibility(View.VISIBLE);
            limit_num = productInfo.getLimitNum();
        }
        if (productInfo.getCompanyId() > 0) {
            getNetWorkInfo(productInfo.getCompanyId());
        }

    }

    /**
     * With a non-empty outlet list, the outlet footer is added first and the white footer second;
     * otherwise only the white footer is added. getNetWorkFootView creates netWorkAdapter, so it
     * must run before setNewData.
     */
    private void getNetWorkInfo(int shopId) {
        companyInfoProtocol.getCompanyNetWork(shopId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "门店地址：" + s);
                        NetWorkInfoBean netWorkInfoBean = JsonParser.fromJson(s, NetWorkInfoBean.class);
                        List<NetWorkInfoBean.DataBean.NetWorkListBean> netWorkList = netWorkInfoBean.getData().getNetWorkList();
                        if (netWorkList.size() > 0) {
                            productDetailAdapter.addFooterView(getNetWorkFootView(), 1);
                            productDetailAdapter.addFooterView(getFootView(), 2);
                            netWorkAdapter.setNewData(netWorkList);
                        } else {
                            productDetailAdapter.addFooterView(getFootView(),1);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, throwable + "");
                    }
                });
    }


    /**
     * The banner receives every cover URL and starts cycling straight away with a circle
     * indicator.
     */
    private void initBanner(String[] imgPaths) {
        logo.setAdapter(new BannerExampleAdapter(Arrays.asList(imgPaths)))
                .setIndicator(new CircleIndicator(this))
                .start();
    }

    /**
     * Store and buy do nothing until a product has loaded; the service button opens the dialog
     * regardless.
     */
    @OnClick({R.id.layout_product_store, R.id.layout_product_service, R.id.btn_product_buy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_product_store:        //进入店铺
                if (productInfo == null) {
                    break;
                }
                CompanyShoppingActivity.goCompanyShoppingActivity(context, productInfo.getCompanyId());
                break;
            case R.id.layout_product_service:      //客服电话
                callTel();
                break;
            case R.id.btn_product_buy:             //购买
                if (productInfo == null) {
                    break;
                }
                // count is the quantity chosen with the stepper, always at least 1.
                ConfirmOrderActivity.goConfirmOrderActivity(context, productInfo, count);
                break;
            default:
        }
    }

    //电话拨打
    private void callTel() {
        // The dialog is shown before its window attributes change; the width becomes 80% of the
        // display width, e.g. 864 px on a 1080 px screen, and the window is offset by -150
        // vertically from its centred position.
        PhoneDialog dialog = new PhoneDialog(context);
        TextView phone = (TextView) dialog.findViewById(R.id.tv_dialog_phone);
        TextView phone_cancel = (TextView) dialog.findViewById(R.id.tv_dialog_phone_cancel);
        TextView phone_sure = (TextView) dialog.findViewById(R.id.tv_dialog_phone_sure);
        dialog.show();
        phone.setText("客服电话：" + tel);
        Display dis = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (dis.getWidth() * 0.8);
        p.y = -150;
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.CENTER);
        phone_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        phone_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨號：激活系統的拨號組件
                dialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call and no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL); //调用系统dialer
                intent.setData(Uri.parse("tel:" + tel));
                context.startActivity(intent);
            }
        });
    }

    /**
     * The header is inflated against mRecyclerView without attaching, so its layout params fit the
     * RecyclerView.
     */
    private View getProductTop() {
        View inflate = getLayoutInflater().inflate(R.layout.item_prodouct, mRecyclerView, false);
        logo = (Banner) inflate.findViewById(R.id.iv_product_logo);
        title = (TextView) inflate.findViewById(R.id.tv_product_name);
        type = (TextView) inflate.findViewById(R.id.tv_product_type);
        price = (TextView) inflate.findViewById(R.id.tv_product_price);
        cost_price = (TextView) inflate.findViewById(R.id.tv_product_cost_price);
        inventory = (TextView) inflate.findViewById(R.id.tv_inventory);
        state = (TextView) inflate.findViewById(R.id.tv_product_state);
        description = (TextView) inflate.findViewById(R.id.tv_product_description);
        minus = (Button) inflate.findViewById(R.id.minus);
        number = (TextView) inflate.findViewById(R.id.number);
        plus = (Button) inflate.findViewById(R.id.plus);

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1: at count 1 the tap shows a toast instead.
                if (count >= 2) {
                    --count;
                    number.setText(String.valueOf(count));
                } else {
                    UIUtils.showToast("最少购买1件哦！");
                }
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive limit caps the count; for example, with limit_num 3 and count 3 the
                // tap only shows the limit toast. Otherwise stock is the cap, and before a product
                // loads every tap shows the out-of-stock toast.
                if ((limit_num != null) && limit_num > 0) {
                    if (count < limit_num) {
                        ++count;
                        number.setText(String.valueOf(count));
                    } else {
                        UIUtils.showToast("每人限购" + String.valueOf(limit_num) + "件哦~");
                    }
                } else {
                    if (productInfo != null && count < productInfo.getNum()) {
                        ++count;
                        number.setText(String.valueOf(count));
                    } else {
                        UIUtils.showToast("没有更多商品了~");
                    }
                }
            }
        });

        return inflate;
    }

    /**
     * limit_num stays null unless the recommended-and-limited case in showContent sets it; count
     * starts at 1 to match the minimum purchase.
     */
    private Integer limit_num;
    private Integer count = 1;

    @Override
    protected void onStart() {
        super.onStart();
        // Banner cycling runs only while the activity is visible, paired with the stop in onStop.
        logo.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        logo.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is released only here, after the rest of the activity is torn down.
        logo.destroy();
    }

    /**
     * Each call builds a new outlet list and replaces netWorkAdapter, which the outlet response
     * then fills.
     */
    private View getNetWorkFootView() {
        View layout_network = getLayoutInflater().inflate(R.layout.layout_foot_view_network, mRecyclerView, false);
        recyclerView = (RecyclerView) layout_network.findViewById(R.id.recyclerview_network);
        netWorkAdapter = new NetWorkAdapter(R.layout.item_network);
        netWorkAdapter.setAnimationEnable(true);
        netWorkAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(netWorkAdapter);
        return layout_network;
    }

    /**
     * A plain white footer added after the outlets, or alone when there are none.
     */
    private View getFootView() {
        View TightAttachFoot = getLayoutInflater().inflate(R.layout.layout_foot_view_white, mRecyclerView, false);
        return TightAttachFoot;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_product_detail;
    }

}

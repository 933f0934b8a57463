/*
 * Confirms a purchase of one product in a given quantity: it takes the product and count from the
 * launching Intent, shows the price and total, loads the default delivery address, the store's
 * pickup points and the usable coupons from the server, and then submits the order. Each request
 * is observed on the main thread and bound to the activity lifecycle. Its handler parses JSON and
 * treats code 200 with msg "success" as success; for 401 it clears stored user info and calls
 * ToolUtils.noTokenLogin. These handlers and the two bottom dialogs fill shared fields such as
 * totalPrice, addressId, networkId and cardCode, which the pay button reads when it builds the
 * order request. Once the server returns the order, payment goes to WeChat through its SDK, or to
 * Alipay on a worker thread whose result comes back through mHandler.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.CommonDiscountAdapter;
import com.ralvonix.luoyiban.adapter.shopping.NetWorkAdapter;
import com.ralvonix.luoyiban.event.RefreshAddressEvent;
import com.ralvonix.luoyiban.model.AddressDetailBean;
import com.ralvonix.luoyiban.model.AddressInfoBean;
import com.ralvonix.luoyiban.model.CommonBean;
import com.ralvonix.luoyiban.model.PayOrderBean;
import com.ralvonix.luoyiban.model.ShopBean;
import com.ralvonix.luoyiban.model.shopping.NetWorkInfoBean;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.AddressProtocol;
import com.ralvonix.luoyiban.protocol.CompanyInfoProtocol;
import com.ralvonix.luoyiban.protocol.ShopProtocol;
import com.ralvonix.luoyiban.protocol.UserCardProtocol;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.PayResult;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ConfirmOrderActivity extends BaseTitleBarActivity {
    @BindView(R.id.iv_order_goods)
    ImageView ivOrderGoods;
    @BindView(R.id.tv_order_goods_name)
    TextView tvOrderGoodsName;
    @BindView(R.id.tv_order_goods_price)
    TextView tvOrderGoodsPrice;
    @BindView(R.id.tv_order_goods_number)
    TextView tvOrderGoodsNumber;
    @BindView(R.id.tv_order_name_phone)
    TextView tvOrderNamePhone;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_network_info)
    TextView tvNetWorkInfo;
    @BindView(R.id.tv_order_integral_money)
    TextView tvOrderIntegralMoney;
    @BindView(R.id.layout_address_detail)
    RelativeLayout layout_address_detail;
    @BindView(R.id.tv_address_empty)
    TextView tv_address_empty;
    @BindView(R.id.tv_order_all)
    TextView tvOrderAll;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_order_integral)
    TextView tvOrderIntegral;
    @BindView(R.id.iv_network_next)
    ImageView ivNetWorkNext;
    @BindView(R.id.tv_order_company_name)
    TextView tvOrderCompany;
    @BindView(R.id.layout_net_work)
    RelativeLayout layoutNetWork;
    @BindView(R.id.rb_wxpay)
    RadioButton rb_wxpay;
    @BindView(R.id.rb_alipay)
    RadioButton rb_alipay;
    @BindView(R.id.et_order_remark)
    EditText etOrderRemark;

    /**
     * Values of payType. The radio buttons set it, and getUserOrder maps it to the server names
     * "weChatPay" or "aliPay".
     */
    public static final int WX_PAY = 0;//微信支付
    public static final int ALI_PAY = 1;//支付宝支付
    /**
     * Starts as Alipay, so an order submitted without touching the radio buttons is paid with
     * Alipay.
     */
    private int payType = ALI_PAY;
    /**
     * Server-side name of the pay method, rewritten from payType just before each order request.
     */
    private String pay = "";

    private Context context;
    private static final String TAG = ConfirmOrderActivity.class.getSimpleName();
    private AddressProtocol addressProtocol;
    private ShopProtocol shopProtocol; //商品
    private CompanyInfoProtocol companyInfoProtocol; //门店
    private ShopBean productInfo = new ShopBean();
    /**
     * Quantity from the launching Intent, 1 when none was passed. It is used for the "xN" label,
     * the total price and the shopNum parameter.
     */
    private Integer count;
    /**
     * Null means no delivery address is chosen, and onClick refuses to order a non-pickup product
     * while it is null. The default-address request, the address list result or showAddress set
     * it.
     */
    private Integer addressId;//收货人地址id
    private AddressInfoBean.AddressDataBean addressDataBean = new AddressInfoBean.AddressDataBean();
    private NetWorkAdapter netWorkAdapter;
    private List<NetWorkInfoBean.DataBean.NetWorkListBean> netWorkList;
    /**
     * Stays empty until a pickup point is tapped in the dialog, and is sent as networkId even when
     * empty.
     */
    private String networkId = "";//自提点Id
    private IWXAPI api;
    /**
     * Message what-code for the Alipay result that the pay thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private CommonDiscountAdapter commonDiscountAdapter;
    /**
     * Last coupon tapped in the coupon dialog.
     */
    private CommonBean.DataBean common = new CommonBean.DataBean();
    /**
     * Coupon sent with the order. It is first chosen automatically as the coupon with the largest
     * quota, then replaced by any coupon tapped in the dialog.
     */
    private String cardCode; //通用卡号
    private List<CommonBean.DataBean> commonTicketList = new ArrayList<>();
    /**
     * Created once in initDialog and reused: bottomDialog holds coupons and addressDialog holds
     * pickup points, and each opening replaces the content view.
     */
    private Dialog bottomDialog, addressDialog;
    /**
     * Unit price times count, computed in showProduct. It is the base that the coupon request is
     * sized by and from which every shown discount is subtracted.
     */
    private BigDecimal totalPrice; //商品总价
    /**
     * Cover string split on commas; only the first path is loaded.
     */
    private String[] logoPhoto;

    private KeyBoardUtils keyBoardUtils;

    /**
     * Request code for the address list; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_CODE_ADDRESS = 3;

    /**
     * Entry point: puts the Serializable product and the quantity under the keys that initData
     * reads back.
     */
    public static void goConfirmOrderActivity(Context context, ShopBean productInfo,
                                              Integer count) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("productInfo", productInfo);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.confirm_order);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected void initView() {
        // Shows the content at once; the separate requests fill it in place, and their failures
        // are only logged or toasted.
        mBaseLoadService.showSuccess();
        context = this;
        setEditText();
        initDialog();
    }

    private void initDialog() {
        bottomDialog = new Dialog(context, R.style.PrivacyThemeDialog);
        addressDialog = new Dialog(context, R.style.PrivacyThemeDialog);
    }

    /**
     * 键盘
     */
    private void setEditText() {
        // The remark field starts unfocusable, so it shows no cursor and takes no focus on its
        // own. A tap opens the keyboard, and keyBoardShow then makes the field focusable and
        // focuses it.
        etOrderRemark.setFocusable(false);
        etOrderRemark.setFocusableInTouchMode(false);
        etOrderRemark.setCursorVisible(false);

        keyBoardUtils = new KeyBoardUtils(this);
        keyBoardUtils.setListener(new KeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                etOrderRemark.setFocusable(true);
                etOrderRemark.setFocusableInTouchMode(true);
                etOrderRemark.setCursorVisible(true);
                etOrderRemark.requestFocus();
            }

            @Override
            public void keyBoardHide(int height) {
                etOrderRemark.setFocusable(false);
                etOrderRemark.setFocusableInTouchMode(false);
                etOrderRemark.setCursorVisible(false);
            }
        });

        // A tap on the still-unfocusable field opens the keyboard by hand, which in turn fires
        // keyBoardShow above.
        RxView.clicks(etOrderRemark)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> KeyBoardUtils.openKeybord(etOrderRemark, context));

        // Only the IME Done action passes the filter; it closes the keyboard, which fires
        // keyBoardHide.
        RxTextView.editorActions(etOrderRemark)
                .filter(integer -> integer == EditorInfo.IME_ACTION_DONE)
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer integer) {
                        return Observable.just(etOrderRemark.getText().toString().trim());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> KeyBoardUtils.closeKeybord(etOrderRemark, context));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getIntExtra falls back to 1 when the launcher passed no count.
        count = intent.getIntExtra("count", 1);
        productInfo = (ShopBean) intent.getSerializableExtra("productInfo");
        // showProduct has to run before getCommonInfo, because getCommonInfo reads totalPrice,
        // which showProduct computes.
        if (this.productInfo != null) {
            showProduct(productInfo);
        }
        addressProtocol = new AddressProtocol();
        shopProtocol = new ShopProtocol();
        companyInfoProtocol = new CompanyInfoProtocol();
        // The three requests run independently, and their results may arrive in any order.
        defaultAddress();
        getCommonInfo();
        //获取门店信息
        getNetWorkInfo(productInfo.getCompanyId());
    }

    /**
     * Fills the goods card. For example, a price of 12.50 with count 3 gives "¥ 12.5", "x3" and a
     * total of 37.50 shown as "37.5元". toPlainString keeps a value like 100 from printing as 1E+2
     * after stripTrailingZeros.
     */
    private void showProduct(ShopBean productInfo) {
        tvOrderCompany.setText(productInfo.getCompanyName());
        String cover = productInfo.getCover();
        if (!TextUtils.isEmpty(cover)) {
            // The cover may hold several comma-separated paths; only the first is loaded, prefixed
            // with the server root URL and a slash.
            logoPhoto = cover.split(",");
            Glide.with(UIUtils.getContext())
                    .load(HttpUrl.getRootUrl() + "/" + logoPhoto[0])
                    .centerCrop()
                    .placeholder(R.mipmap.default_goods)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(ivOrderGoods);
        }
        tvOrderGoodsName.setText(productInfo.getTitle());
        String price = "¥ " + productInfo.getPrice().stripTrailingZeros().toPlainString();
        SpannableString priceSpan = new SpannableString(price);
        // The span covers index 0 to 1, which is only the currency sign, and draws it at 12 in dp
        // units.
        priceSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvOrderGoodsPrice.setText(priceSpan);
        tvOrderGoodsNumber.setText("x" + count);
        // BigDecimal keeps the amount exact; this total is later reduced by the chosen coupon
        // quota for display.
        totalPrice = productInfo.getPrice().multiply(new BigDecimal(count));
        tvOrderIntegralMoney.setText(totalPrice.stripTrailingZeros().toPlainString() + "元");
    }

    /**
     * Click dispatch for the bound views. The two radio buttons are set by hand so that exactly
     * one is checked and payType matches it.
     */
    @OnClick({R.id.layout_net_work, R.id.tv_order_pay, R.id.layout_order_address, R.id.layout_discount, R.id.rb_wxpay, R.id.rb_alipay})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_net_work://选择自提点
                showNetWorkDialog(netWorkList);
                break;
            case R.id.layout_discount://选择优惠券
                showDiscountCardDailog(commonTicketList);
                break;
            case R.id.layout_order_address://选择收货人地址
                Intent intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("from_order", "order_page");
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.rb_wxpay:
                rb_wxpay.setChecked(true);
                rb_alipay.setChecked(false);
                payType = WX_PAY;
                break;
            case R.id.rb_alipay:
                rb_wxpay.setChecked(false);
                rb_alipay.setChecked(true);
                payType = ALI_PAY;
                break;
            case R.id.tv_order_pay://提交订单
                // Products whose isrecom is the string "true" are collected at a pickup point, and
                // the shown pickup text must be non-empty. Other products are delivered and need
                // addressId.
                if (TextUtils.equals("true", productInfo.getIsrecom())) {
                    if (TextUtils.isEmpty(tvNetWorkInfo.getText().toString().trim())) {
                        UIUtils.showToast("请选择自提地址");
                    } else {
                        getUserOrder();
                    }
                } else {
                    if (addressId == null) {
                        UIUtils.showToast("请填写收货地址");
                    } else {
                        getUserOrder();
                    }
                }
                break;
        }
    }

    /**
     * Loads the store's pickup points into netWorkList for the pickup dialog and hides the pickup
     * row when the list is empty. Failures are only logged.
     */
    private void getNetWorkInfo(int companyId) {
        companyInfoProtocol.getCompanyNetWork(companyId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(s -> {
                    Log.d(TAG, "门店地址：" + s);
                    NetWorkInfoBean netWorkInfoBean = JsonParser.fromJson(s, NetWorkInfoBean.class);
                    // Replaces any earlier list, so the dialog always shows the latest response.
                    netWorkList = netWorkInfoBean.getData().getNetWorkList();
                    if (netWorkList.size() == 0) {
                        layoutNetWork.setVisibility(View.GONE);
                    } else {
                        layoutNetWork.setVisibility(View.VISIBLE);
                    }
                }, throwable -> Log.d(TAG, "" + throwable));
    }

    /**
     * 展示自提点地址
     *
     * @param netWorkList
     */
    private void showNetWorkDialog(List<NetWorkInfoBean.DataBean.NetWorkListBean> netWorkList) {
        // Builds a new list view and adapter on every opening and shows them in addressDialog as a
        // bottom sheet. The sheet is full screen width and 70% of screen height, for example 1400
        // px on a 2000 px screen.
        View bottomView = LayoutInflater.from(context).inflate(R.layout.dialog_net_work, null);
        addressDialog.setContentView(bottomView);
        RecyclerView recyclerView = bottomView.findViewById(R.id.recyclerview_network);
        Button btnSure = bottomView.findViewById(R.id.btn_discount_sure);

        netWorkAdapter = new NetWorkAdapter(R.layout.item_address);
        netWorkAdapter.setAnimationEnable(true);
        netWorkAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Picking a point shows its address, hides the arrow, stores its id as a string in
        // networkId and closes the dialog. The submit check then finds the text non-empty.
        netWorkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NetWorkInfoBean.DataBean.NetWorkListBean adapterData = (NetWorkInfoBean.DataBean.NetWorkListBean)
                        adapter.getData().get(position);
                tvNetWorkInfo.setText(adapterData.getAddress());
                ivNetWorkNext.setVisibility(View.GONE);
                networkId = String.valueOf(adapterData.getId());
                addressDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(netWorkAdapter);
        // An empty list gets a placeholder view saying the product cannot be picked up.
        if (netWorkList.size() == 0) {
            netWorkAdapter.setNewData(netWorkList);
            netWorkAdapter.setEmptyView(getEmptyNetWorkView(recyclerView));
        } else {
            Log.d(TAG, "显示======");
            netWorkAdapter.setNewData(netWorkList);
        }
        netWorkAdapter.notifyDataSetChanged();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) ((double) getResources().getDisplayMetrics().heightPixels * 0.7);
        bottomView.setLayoutParams(layoutParams);
        // Tapping outside or on the confirm button only closes the dialog; a choice is kept only
        // through an item tap.
        addressDialog.setCanceledOnTouchOutside(true);
        addressDialog.getWindow().setGravity(Gravity.BOTTOM);
        addressDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//应用动画
        addressDialog.show();
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressDialog.dismiss();
            }
        });
    }

    /**
     * Asks the server for coupons usable for the current total, sent as a plain decimal string. On
     * success it auto-selects the best coupon through showDiscountInfo; other codes show the
     * server message.
     */
    private void getCommonInfo() {
        UserCardProtocol userCardProtocol = new UserCardProtocol();
        userCardProtocol.getUserCommon(totalPrice.stripTrailingZeros().toPlainString())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(s -> {
                    Log.d(TAG, "" + s);
                    CommonBean commonBean = JsonParser.fromJson(s, CommonBean.class);
                    if (commonBean.getCode() == 200 && commonBean.getMsg().equals("success")) {
                        // Replaces the list that the coupon dialog shows.
                        commonTicketList = commonBean.getData();
                        showDiscountInfo(commonTicketList);//优惠券信息
                    } else if (commonBean.getCode() == 401) {
                        UIUtils.showToast(R.string.no_token);
                        SPUtils.clearUserInfo();
                        ToolUtils.noTokenLogin(this);
                    } else {
                        UIUtils.showToast(commonBean.getMsg());
                    }
                }, throwable -> Log.d(TAG, "" + throwable));
    }


    /**
     * @param commonData (选择系统自动算出的最大限额的券码)
     */
    private void showDiscountInfo(List<CommonBean.DataBean> commonData) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < commonData.size(); i++) {
            list.add(commonData.get(i).getCardQuota());
        }
        String max = Collections.max(list, (a, b) -> new BigDecimal(a).compareTo(new BigDecimal(b)));
        tvOrderIntegral.setText("- ¥ " + max);
        tvOrderIntegralMoney.setText(totalPrice.subtract(new BigDecimal(max)).stripTrailingZeros().toPlainString() + "元");
        // The max string comes from the list itself, so at least one entry matches it. When
        // several coupons share that quota, the last match sets cardCode.
        for (int k = 0; k < commonData.size(); k++) {
            if (commonData.get(k).getCardQuota().equals(max)) {
                cardCode = commonData.get(k).getCardCode();
            }
        }
    }

    /**
     * 创建订单
     */
    private void getUserOrder() {
        // Maps the int choice to the name the server expects.
        if (payType == ALI_PAY) {
            pay = "aliPay";
        } else if (payType == WX_PAY) {
            pay = "weChatPay";
        }
        RequestParams params = new RequestParams();
        params.put("addressId", addressId);
        params.put("cardCode", cardCode);
        params.put("networkId", networkId);
        params.put("payType", pay);
        params.put("remarks", etOrderRemark.getText().toString().trim());
        params.put("shopId", productInfo.getId());
        params.put("shopNum", count);
        shopProtocol.userOrder(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(s -> {
                    Log.d(TAG, "" + s);
                    PayOrderBean payOrderBean = JsonParser.fromJson(s, PayOrderBean.class);
                    if (payOrderBean.getCode() == 200 && payOrderBean.getMsg().equals("success")) {
                        if (payOrderBean.getData().getOrderCode().equals("ERROR")) {
                            UIUtils.showToast("特价商品只能购买一次");
                        } else {
                            Log.d("订单", "下单时订单号：" + payOrderBean.getData().getOrder().getOrderNumber());
                            // Kept in preferences; mHandler clears it again when Alipay reports a
                            // cancel.
                            SPUtils.putString("userOrderNumber", payOrderBean.getData().getOrder().getOrderNumber());
                            switch (payType) {
                                case WX_PAY:
                                    wechatPay(payOrderBean.getData().getParameterMap());
                                    break;
                                case ALI_PAY:
                                    aliPay(payOrderBean.getData().getSign());
                                    break;
                            }
                        }
                    } else if (payOrderBean.getCode() == 401) {
                        UIUtils.showToast(R.string.no_token);
                        SPUtils.clearUserInfo();
                        ToolUtils.noTokenLogin(this);
                    } else {
                        UIUtils.showToast(payOrderBean.getMsg());
                    }
                }, throwable -> {
                    Log.d(TAG, "" + throwable);
                    JsonParser.fromError(throwable, this);
                });
    }

    /**
     * Loads the default address. Null data means there is none: the empty hint shows and addressId
     * is reset to null, which blocks delivery orders. refreshAddress also calls this.
     */
    private void defaultAddress() {
        addressProtocol.getAddressDefault()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(s -> {
                    Log.d(TAG, "" + s);
                    AddressDetailBean addressBeans = JsonParser.fromJson(s, AddressDetailBean.class);
                    if (addressBeans.getCode() == 200 && addressBeans.getMsg().equals("success")) {
                        if (addressBeans.getData() == null) {
                            layout_address_detail.setVisibility(View.GONE);
                            tv_address_empty.setVisibility(View.VISIBLE);
                            addressId = null;
                        } else {
                            layout_address_detail.setVisibility(View.VISIBLE);
                            tv_address_empty.setVisibility(View.GONE);
                            showAddress(addressBeans.getData());
                        }
                    } else if (addressBeans.getCode() == 401) {
                        UIUtils.showToast(R.string.no_token);
                        SPUtils.clearUserInfo();
                        ToolUtils.noTokenLogin(this);
                    } else {
                        UIUtils.showToast(addressBeans.getMsg());
                    }
                }, throwable -> Log.d(TAG, "" + throwable));
    }


    /**
     * Setting addressId lets the delivery check in onClick pass. Name and phone are shown
     * separated by two spaces.
     */
    private void showAddress(AddressDetailBean.AddressBean addressData) {
        this.addressId = addressData.getId();
        tvOrderNamePhone.setText(addressData.getUserName() + "  " + addressData.getPhone());
        tvOrderAddress.setText(addressData.getAddress());
    }

    /**
     * 调用微信
     *
     * @param wxBean
     */
    private void wechatPay(PayOrderBean.DataBean.ParameterMapBean wxBean) {
        // The app id comes from the server response and is registered before the installed check.
        api = WXAPIFactory.createWXAPI(this, wxBean.getAppid());
        api.registerApp(wxBean.getAppid());
        if (!api.isWXAppInstalled()) {
            UIUtils.showToast("请安装微信客户端");
        } else {
            // The PayReq is built from the server's prepay fields, except packageValue, which is
            // the fixed "Sign=WXPay".
            PayReq request = new PayReq();
            request.appId = wxBean.getAppid();
            request.partnerId = wxBean.getPartnerid();
            request.prepayId = wxBean.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxBean.getNoncestr();
            // The timestamp is converted because PayReq holds its fields as strings.
            request.timeStamp = String.valueOf(wxBean.getTimestamp());
            request.sign = wxBean.getSign();
            //发送请求到微信
            api.sendReq(request);
        }
    }

    /**
     * 调用支付宝
     *
     * @param orderInfo
     */
    private void aliPay(String orderInfo) {
        // payV2 runs on a new thread rather than the main thread; the true argument asks the SDK
        // to show its loading view. The result map is posted to mHandler as an SDK_PAY_FLAG
        // message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //展示常用优惠券
    private void showDiscountCardDailog(List<CommonBean.DataBean> commonTicketList) {
        // Uses the same bottom-sheet setup as the pickup dialog, in bottomDialog, listing the
        // coupons fetched by getCommonInfo.
        View bottomView = LayoutInflater.from(context).inflate(R.layout.dialog_common_discount, null);
        bottomDialog.setContentView(bottomView);
        RecyclerView recyclerView = bottomView.findViewById(R.id.recyclerview);
        Button btnSure = bottomView.findViewById(R.id.btn_discount_sure);

        commonDiscountAdapter = new CommonDiscountAdapter();
        commonDiscountAdapter.setAnimationEnable(true);
        commonDiscountAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Tapping a coupon replaces the auto-picked one: its code goes into cardCode and the
        // payable amount is recomputed from totalPrice. For example, 37.50 minus a quota of 5
        // shows "32.5元".
        commonDiscountAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                common = (CommonBean.DataBean) adapter.getData().get(position);
                cardCode = common.getCardCode();
                tvOrderIntegral.setText("- ¥ " + common.getCardQuota());
                tvOrderIntegralMoney.setText(totalPrice.subtract(new BigDecimal(common.getCardQuota())).stripTrailingZeros().toPlainString() + "元");
                bottomDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(commonDiscountAdapter);
        // An empty list gets the no-coupon placeholder view.
        if (commonTicketList.size() == 0) {
            commonDiscountAdapter.setNewData(commonTicketList);
            commonDiscountAdapter.setEmptyView(getEmptyDataView(recyclerView));
        } else {
            commonDiscountAdapter.setNewData(commonTicketList);
        }
        commonDiscountAdapter.notifyDataSetChanged();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) ((double) getResources().getDisplayMetrics().heightPixels * 0.7);
        bottomView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//应用动画
        bottomDialog.show();
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REQUEST_CODE_ADDRESS is used. The picked address arrives as
        // the Serializable "address" extra and replaces both the shown address and addressId.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_ADDRESS) {
                addressDataBean = (AddressInfoBean.AddressDataBean) data.getSerializableExtra("address");
                layout_address_detail.setVisibility(View.VISIBLE);
                tv_address_empty.setVisibility(View.GONE);
                addressId = addressDataBean.getId();
                tvOrderNamePhone.setText(addressDataBean.getUserName() + "  " + addressDataBean.getPhone());
                tvOrderAddress.setText(addressDataBean.getAddress());
            }
        }
    }

    //优惠券为空
    private View getEmptyDataView(RecyclerView recyclerView) {
        // Placeholder for an empty coupon list. The empty click listener makes it clickable, so
        // taps on it do nothing.
        View notDataView = getLayoutInflater().inflate(R.layout.empty_card_view, recyclerView, false);
        ImageView iv_emptyPhoto = (ImageView) notDataView.findViewById(R.id.iv_empty_photo);
        TextView tv_emptyHint = (TextView) notDataView.findViewById(R.id.tv_empty_hint);
        iv_emptyPhoto.setBackgroundResource(R.mipmap.default_empty);
        tv_emptyHint.setText("还没有优惠券哦~");
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return notDataView;
    }

    //网点为空
    private View getEmptyNetWorkView(RecyclerView recyclerView) {
        // Same placeholder layout for a store without pickup points, with its own hint.
        View notDataView = getLayoutInflater().inflate(R.layout.empty_card_view, recyclerView, false);
        ImageView iv_emptyPhoto = (ImageView) notDataView.findViewById(R.id.iv_empty_photo);
        TextView tv_emptyHint = (TextView) notDataView.findViewById(R.id.tv_empty_hint);
        iv_emptyPhoto.setBackgroundResource(R.mipmap.default_empty);
        tv_emptyHint.setText("本商品不支持自提哦~");
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return notDataView;
    }

    //刷新地址
    @Subscribe
    public void refreshAddress(RefreshAddressEvent event) {
        defaultAddress();
    }

    /**
     * Created along with the activity on the main thread, so messages from the Alipay thread are
     * handled on that thread and may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PaySuccessActivity.goPaySuccessActivity(context);
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            SPUtils.putString("userOrderNumber", "");
                            UIUtils.showToast("取消支付");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            UIUtils.showToast("支付失败");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            UIUtils.showToast("网络连接出错");
                        } else {
                            UIUtils.showToast("支付结果" + payResult);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refreshAddress receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows one card's details for the id passed in the "id" extra. initView reads that id and makes
 * the action bar's left area go back. initData fetches the card through UserCardProtocol, with the
 * subscription tied to the activity lifecycle. A 200 reply fills the name, discount, QR image,
 * short code, goods, company text and validity dates; a 401 clears the user info and goes to
 * login. Other codes toast the message, and a failed request shows the ErrorCallBack page.
 */
package com.ralvonix.luoyiban.activity.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.king.zxing.util.CodeUtils;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.model.CardBagDataBean;
import com.ralvonix.luoyiban.model.CardDetailBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.UserCardProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.TimeUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CardDetailActivity extends BaseTitleBarActivity {

    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_discount)
    TextView tvCardDiscount;
    @BindView(R.id.tv_card_unit)
    TextView tvCardUnit;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_qr_code)
    TextView tvQrCode;
    @BindView(R.id.tv_card_goods_name)
    TextView tvCardGoodsName;
    @BindView(R.id.tv_card_company_name)
    TextView tvCardCompanyName;
    @BindView(R.id.tv_card_ticket_time_start)
    TextView tvCardTicketTimeStart;
    @BindView(R.id.tv_card_ticket_time_end)
    TextView tvCardTicketTimeEnd;

    private UserCardProtocol userCardProtocol;
    private String id;

    private CardBagDataBean.DataBean cardBagean = new CardBagDataBean.DataBean();

    /**
     * The card id travels as the "id" string extra that initView reads back.
     */
    public static void goCardDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, CardDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras id stays null, and that null is what the request later receives.
        if (bundle != null) {
            id = bundle.getString("id");
        }

        // throttleFirst lets only the first tap in any 2-second window call back, so quick repeats
        // do not trigger it again.
        RxView.clicks(common_bar.getLayoutCommonActionBarLeft()).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                back();
            }
        });

    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected String getContentTitle() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_card_detail;
    }

    @Override
    protected void initData() {
        mBaseLoadService.showSuccess();
        userCardProtocol = new UserCardProtocol();
        // The request uses the id read in initView, so initView must already have run.
        getCardDetailData(id);
    }

    private void getCardDetailData(String id) {
        // bindToLifecycle ends the subscription with the activity, so the callbacks do not touch
        // views after it is gone.
        userCardProtocol.getUserCardInfoByCode(id).observeOn(AndroidSchedulers.mainThread()).compose(this.<String>bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.e("-------","call: "+s);
                CardDetailBean cardDetailBean = JsonParser.fromJson(s, CardDetailBean.class);

                if (cardDetailBean.getCode() == 200) {
                    mBaseLoadService.showSuccess();
                    showCardDetail(cardDetailBean.getData());
                } else if (cardDetailBean.getCode() == 401) {
                    UIUtils.showToast(R.string.no_token);
                    SPUtils.clearUserInfo();
                    ToolUtils.noTokenLogin(CardDetailActivity.this);
                } else {
                    UIUtils.showToast(cardDetailBean.getMsg());
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("-------","call: "+throwable.toString());
                mBaseLoadService.showCallback(ErrorCallBack.class);
            }
        });
    }

    private void showCardDetail(CardDetailBean.DataBean listBean) {

        // Names longer than 8 characters are cut to their first 8 plus an ellipsis; a 10-character
        // name shows 8 characters and "… ". Both branches add a trailing space.
        if (listBean.getComName().length() > 8) {
            tvCardName.setText(listBean.getComName().substring(0,8) + "… ");
        } else {
            tvCardName.setText(listBean.getComName() + " ");
        }

        // "full" shows the threshold and reduction with a yuan unit; "discount" shows the discount
        // quota as a discount ticket; "all" shows the quota in yuan. Any other type leaves the
        // discount and unit views unchanged.
        if (listBean.getCardType().equals("full")) {
            tvCardDiscount.setText("满" + listBean.getFullPrice() + "减" + listBean.getCardQuota());
            tvCardUnit.setText("元");
        } else if (listBean.getCardType().equals("discount")) {
            tvCardDiscount.setText(listBean.getDiscountQuota());
            tvCardUnit.setText("折券");
        } else if (listBean.getCardType().equals("all")) {
            tvCardDiscount.setText(listBean.getCardQuota());
            tvCardUnit.setText("元");
        }
        createQRCode(listBean.getCardCode());
        // The QR image encodes the whole card code, but only its last 6 characters are shown as
        // text. A 12-character code shows substring(6), and substring needs the code to have at
        // least 6 characters.
        tvQrCode.setText(listBean.getCardCode().substring(listBean.getCardCode().length() - 6));

        tvCardGoodsName.setText(listBean.getComUnit());
        tvCardCompanyName.setText(listBean.getCompanyDesc());
        // Both validity timestamps are turned into readable dates by TimeUtils.stampToDate.
        tvCardTicketTimeStart.setText("开始时间：" + TimeUtils.stampToDate(listBean.getVaildStart()));
        tvCardTicketTimeEnd.setText("结束时间：" + TimeUtils.stampToDate(listBean.getVaildEnd()));
    }

    /**
     * Generates the bitmap off the main thread and posts setImageBitmap back to the UI thread.
     */
    private void createQRCode(String content) {
        new Thread(() -> {
            Bitmap bitmap = CodeUtils.createQRCode(content, 600);
            runOnUiThread(() -> ivQrCode.setImageBitmap(bitmap));
        }).start();
    }

    /**
     * The hardware back key takes the same path as the throttled action bar button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        Log.d("once", "1");
        finish();
    }
}

/*
 * Shows the stored order number once the base class has inflated the layout, and turns its two
 * buttons into navigation that restarts MainActivity. BaseTitleBarActivity calls getContentTitle,
 * getContentView and initView. Nothing is fetched for this screen, so initData and onNetReload do
 * nothing.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.event.ShopEvent;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功: shows the number of the order just paid (stored when the order was placed) and leads
 * to the order list or back to the shop.
 */
public class PaySuccessActivity extends BaseTitleBarActivity {

    @BindView(R.id.tv_pay_order_number)
    TextView tvPayOrderNumber;

    /**
     * Starts the screen with no extras, so the order number must already be saved in SPUtils under
     * USER_ORDER_NUMBER.
     */
    public static void goPaySuccessActivity(Context context) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.pay_success);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        // Shows the content state straight away, since no request is made that would switch it
        // later.
        mBaseLoadService.showSuccess();
        // The fixed label is joined with the stored text, e.g. a stored A1001 shows as 订单号：A1001.
        tvPayOrderNumber.setText("订单号：" + SPUtils.getString(SPUtils.USER_ORDER_NUMBER));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onNetReload() {
    }

    /**
     * Both ways out go through the home screen, which closes the product and order screens of the
     * paid order.
     */
    @OnClick({R.id.tv_pay_look_order, R.id.tv_pay_back_shop})
    void onClick(View view) {
        Intent main = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes every screen above an existing MainActivity and hands
        // it the intent through onNewIntent, instead of creating a second instance.
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        switch (view.getId()) {
            case R.id.tv_pay_look_order:
                // OrderListActivity is stacked on top of the reset MainActivity, so Back from the
                // order list lands on the home screen.
                startActivities(new Intent[]{main, new Intent(this, OrderListActivity.class)});
                break;
            case R.id.tv_pay_back_shop:
                startActivity(main);
                // ShopEvent carries no data; its subscribers act on its arrival alone.
                EventBus.getDefault().post(new ShopEvent());
                break;
        }
        // Finished in both cases so that Back never returns to the confirmation.
        finish();
    }
}

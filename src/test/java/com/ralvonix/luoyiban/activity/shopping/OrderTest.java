package com.ralvonix.luoyiban.activity.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Launch;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.LoginActivity;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.MyAppointmentActivity;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * Confirm an order and pay, my orders and an order's details, express tracking, my group-buy
 * appointments; the order page's rules. The pay SDKs can't take a payment here: no outside network is reachable
 * (only the loopback backend stand-in), so Alipay answers 4000 and WeChat is not installed; the order stays unpaid.
 */
public class OrderTest extends JobCase {

    /**
     * USER has a default address, coupons, one shipped order and one appointment.
     */
    private static final String USER = "13800000001";
    /**
     * NO_ADDRESS_USER has no address and, as the appointment test shows, no appointments.
     */
    private static final String NO_ADDRESS_USER = "13800000002";

    @Before
    public void setUp() {
        // every host but the loopback goes to a closed port; this stays for the run, as the pay SDK's threads may outlive a test
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** My tab, then one of its rows (4 my orders, 5 my appointments). */
    private static void userRow(MainActivity main, int row) {
        main.findViewById(R.id.rb_user).performClick();
        // The test waits for the recycler because the tab's view is built after the click.
        Screens.waitFor(() -> main.findViewById(R.id.recycler_user) != null);
        // The row index counts data rows after the headers, as Shop.row does.
        Shop.row((RecyclerView) main.findViewById(R.id.recycler_user), row).performClick();
        // This lets the click's start request be recorded before the caller reads it with
        // Screens.next.
        Screens.waitFor(() -> true);
    }

    @Test
    public void confirmAnOrderWithACouponAndPayLeavesItUnpaid() throws Exception {
        MainActivity main = Launch.launch();
        Screens.logIn(USER, "123456");
        main.findViewById(R.id.rb_shopping).performClick();
        RecyclerView food = Shop.goods(main, "food");
        // The return value is not used; the call only waits until the grid has data before row 0
        // is asked for.
        Shop.rows(food);
        Shop.row(food, 0).performClick();
        ProductActivity product = Screens.next(main, ProductActivity.class);
        Screens.waitFor(() -> "胡辣汤礼盒".equals(text(product, R.id.tv_product_name)));
        // Two plus taps raise the count from 1 to 3, which gives the 3 x 29.9 in the price check
        // below.
        product.findViewById(R.id.plus).performClick();
        product.findViewById(R.id.plus).performClick();
        tap(product, R.id.btn_product_buy);
        ConfirmOrderActivity order = Screens.next(product, ConfirmOrderActivity.class);
        // 3 x 29.9 = 89.7, less the largest general coupon the user holds (10)
        Screens.waitFor(() -> "- ¥ 10".equals(text(order, R.id.tv_order_integral)));
        // 89.7 - 10 = 79.7.
        assertEquals("79.7元", text(order, R.id.tv_order_integral_money));
        // the default address comes by its own request
        Screens.waitFor(() -> "王小明  13800000001".equals(text(order, R.id.tv_order_name_phone)));
        // the user takes the 5 yuan coupon instead
        tap(order, R.id.layout_discount);
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        // The dialog offers two coupons, with the 5 yuan coupon in the first row.
        assertEquals(2, Shop.rows(coupons));
        assertEquals("5元通用券", Shop.rowText(coupons, 0, R.id.tv_ticket_name));
        Shop.row(coupons, 0).performClick();
        // 89.7 - 5 = 84.7: the chosen coupon replaces the larger one.
        assertEquals("84.7元", text(order, R.id.tv_order_integral_money));
        type(order, R.id.et_order_remark, "周末送达");
        // the Alipay SDK refuses calls within 3 s of the last (from 0, the clock's start here; a phone has been on longer)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        order.findViewById(R.id.tv_order_pay).performClick();
        Screens.waitFor(() -> "支付失败".equals(Shop.toast()));
        // The order number is stored before payment, so it exists even though the payment failed.
        String number = SPUtils.getString(SPUtils.USER_ORDER_NUMBER);
        assertTrue(number, number.startsWith("LY"));

        // the order is listed first in my orders, at its price after the coupon, with no paid state
        userRow(main, 4);
        OrderListActivity orders = Screens.next(main, OrderListActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_shopping);
        // The new order joins the seeded one and is listed first.
        assertEquals(2, Shop.rows(list));
        assertEquals("84.7", Shop.rowText(list, 0, R.id.tv_order_goods_price));
        // The state text is empty for the unpaid order, while the seeded order shows its shipped
        // state.
        assertEquals("", Shop.rowText(list, 0, R.id.tv_order_state));
        Shop.row(list, 0).performClick();
        OrderDetailActivity detail = Screens.next(orders, OrderDetailActivity.class);
        assertEquals(number, text(detail, R.id.tv_order_serial_number));
        assertEquals("¥5", text(detail, R.id.tv_order_discount));
        assertEquals("周末送达", text(detail, R.id.tv_order_remark));
    }

    /** Logged in, my orders, the seeded order (shipped by express) opened. */
    private static OrderDetailActivity shippedOrder() throws Exception {
        MainActivity main = Launch.launch();
        Screens.logIn(USER, "123456");
        userRow(main, 4);
        OrderListActivity orders = Screens.next(main, OrderListActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_shopping);
        // Before any new order, this user has exactly one order, and it is already shipped.
        assertEquals(1, Shop.rows(list));
        assertEquals("卖家已发货", Shop.rowText(list, 0, R.id.tv_order_state));
        Shop.row(list, 0).performClick();
        return Screens.next(orders, OrderDetailActivity.class);
    }

    @Test
    public void myOrdersOpenAnOrdersDetails() throws Exception {
        OrderDetailActivity detail = shippedOrder();
        assertEquals("卖家已发货", text(detail, R.id.tv_order_state));
        assertEquals("王小明  13800000001", text(detail, R.id.tv_order_name));
        assertEquals("ZT7500012345", text(detail, R.id.tv_order_express_number));
        assertEquals("中通快递", text(detail, R.id.tv_order_express_company));
        assertEquals("支付宝支付", text(detail, R.id.tv_order_pay_type));
        assertEquals("无优惠", text(detail, R.id.tv_order_discount));
        // The extract-code block is hidden for this express order; the self-pickup test reads it
        // for a pickup order.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_extract_code).getVisibility());
        tap(detail, R.id.tv_order_business_name);
        // The seller's name opens its shop page, with companyId 1 passed as an extra; 0 would mean
        // the extra was missing.
        assertEquals(1, Screens.next(detail, CompanyShoppingActivity.class).getIntent().getIntExtra("companyId", 0));
    }

    @Test
    public void trackAnExpressDelivery() throws Exception {
        OrderDetailActivity detail = shippedOrder();
        tap(detail, R.id.tv_look_express);
        ExpressActivity express = Screens.next(detail, ExpressActivity.class);
        // The test waits on the status view, which is present only once the trace reply is in.
        Screens.waitFor(() -> express.findViewById(R.id.tv_express_status) != null);
        assertEquals("已签收", text(express, R.id.tv_express_status));
        assertEquals("ZT7500012345", text(express, R.id.tv_express_number));
        RecyclerView trace = express.findViewById(R.id.recycler_shopping);
        assertEquals(3, Shop.rows(trace));
        // The newest trace entry, the signed-for one, comes first.
        assertEquals("快件已在漯河源汇区网点签收", Shop.rowText(trace, 0, R.id.tv_info));
    }

    @Test
    public void myGroupBuyAppointments() throws Exception {
        MainActivity main = Launch.launch();
        Screens.logIn(USER, "123456");
        userRow(main, 5);
        MyAppointmentActivity appointments = Screens.next(main, MyAppointmentActivity.class);
        RecyclerView list = appointments.findViewById(R.id.recycler_shopping);
        assertEquals(1, Shop.rows(list));
        assertEquals("周末水果拼团", Shop.rowText(list, 0, R.id.tv_group_order_goods_name));
        assertEquals("使用期限：2020-05-03", Shop.rowText(list, 0, R.id.tv_group_order_goods_end_time));

        // The first user's session is cleared before the second logs in, so the new activity loads
        // that user's appointments.
        SPUtils.clearUserInfo();
        Screens.logIn(NO_ADDRESS_USER, "123456");
        // The activity is built directly, since main still shows the first user's tab.
        MyAppointmentActivity none = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        // An empty list is shown as a text, which is found by searching the whole window.
        Screens.waitFor(() -> find(none.getWindow().getDecorView(), "您还没有预约的订单哦~") != null);
    }

    @Test
    public void weChatPayWithoutTheClientAsksToInstallIt() {
        Screens.logIn(USER, "123456");
        ConfirmOrderActivity order = Shop.confirm("2", 1);
        // A filled address line means the order page's requests have answered, so paying is not
        // refused for a missing address.
        Screens.waitFor(() -> text(order, R.id.tv_order_name_phone).length() > 0);
        // No WeChat client is installed here, so WeChat pay stops with a prompt to install it.
        tap(order, R.id.rb_wxpay);
        order.findViewById(R.id.tv_order_pay).performClick();
        Screens.waitFor(() -> "请安装微信客户端".equals(Shop.toast()));
    }

    @Test
    public void selfPickupNeedsAPointAndASpecialOfferSellsOnce() throws Exception {
        Screens.logIn(USER, "123456");
        ConfirmOrderActivity order = Shop.confirm("24", 1);
        // Product 24 is a special offer sold by self-pickup, so the pickup-point row is shown
        // instead of an address.
        Screens.waitFor(() -> order.findViewById(R.id.layout_net_work).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.tv_order_pay).performClick();
        // Paying before a pickup point is chosen is refused.
        assertEquals("请选择自提地址", Shop.toast());
        tap(order, R.id.layout_net_work);
        RecyclerView points = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_network);
        assertEquals("嵩山路店", Shop.rowText(points, 1, R.id.tv_network_name));
        Shop.row(points, 1).performClick();
        assertEquals("召陵区嵩山路20号", text(order, R.id.tv_network_info));
        tap(order, R.id.rb_wxpay);
        // The payment fails, but the order is already created, as the list read below shows.
        order.findViewById(R.id.tv_order_pay).performClick();
        Screens.waitFor(() -> "请安装微信客户端".equals(Shop.toast()));

        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler_shopping);
        Shop.rows(list);
        Shop.row(list, 0).performClick();
        OrderDetailActivity detail = Screens.next(orders, OrderDetailActivity.class);
        // For a pickup order, the express fields hold the point's name and address and the pickup
        // label, and the extract code has six characters.
        assertEquals("嵩山路店 召陵区嵩山路20号", text(detail, R.id.tv_order_express_number));
        assertEquals("自提", text(detail, R.id.tv_order_express_company));
        assertEquals(6, text(detail, R.id.tv_order_extract_code).length());

        // Paying a second time for the same special offer is refused: the earlier unpaid order
        // already counts as its one purchase.
        order.findViewById(R.id.tv_order_pay).performClick();
        Screens.waitFor(() -> "特价商品只能购买一次".equals(Shop.toast()));
    }

    @Test
    public void withoutAnAddressNoOrderIsSentAndNoCouponIsShown() {
        Screens.logIn(NO_ADDRESS_USER, "123456");
        ConfirmOrderActivity order = Shop.confirm("2", 2);
        Screens.waitFor(() -> order.findViewById(R.id.tv_address_empty).getVisibility() == View.VISIBLE);
        // No coupon is taken off, so the total for two items is the plain price.
        assertEquals("36元", text(order, R.id.tv_order_integral_money));
        order.findViewById(R.id.tv_order_pay).performClick();
        assertEquals("请填写收货地址", Shop.toast());
    }

    @Test
    public void loggedOutTheOrderPageSendsToLogin() {
        ConfirmOrderActivity order = Shop.confirm("2", 1);
        // Without a login, the order page finishes itself and starts LoginActivity.
        Screens.waitFor(order::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // The expected text is read from the app's no_token string resource, not written into the
        // test.
        assertEquals(order.getString(R.string.no_token), Shop.toast());
    }
}

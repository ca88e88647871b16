/*
 * Runs the take-out order screen against a stubbed ShopServer. setUp stubs the order list with two
 * accepted orders, one delivered by the shop and one picked up, plus the state counts, so both
 * tests start from the same data. The controller is kept in a field so tearDown can idle the main
 * looper and destroy the screen before the server stops. One test accepts an order with auto print
 * on and checks the request, the toast and the print service intent; the other switches to the
 * second tab and marks the first order delivered.
 */
package com.velriro.lxq.manager.module.main.goodorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.goodorder.bean.TakeOutOrderBean;
import com.velriro.lxq.manager.util.printer.service.BtService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Take-out orders: a new order is accepted and printed, an order in progress is delivered. */
@RunWith(RobolectricTestRunner.class)
public class GoodOrderActivityTest {

    /**
     * GO1 has sendMode merSend, shown as 外送, and an item list; GO2 has selfGet, shown as 自提, and
     * no items.
     */
    private static final String ORDERS = "[{\"goodsOrderNo\":\"GO1\",\"orderState\":\"accepted\",\"sendMode\":\"merSend\","
            + "\"addTime\":\"2024-05-01 10:00:00\",\"memName\":\"李\",\"phone\":\"139\",\"address\":\"幸福路1号\","
            + "\"sendFee\":\"3\",\"totalPrice\":\"30\",\"payPrice\":\"30\",\"incomeGoodsVOList\":"
            + "[{\"goodsName\":\"奶茶\",\"goodsPrice\":\"13.5\",\"buyNum\":\"2\"}]},"
            + "{\"goodsOrderNo\":\"GO2\",\"orderState\":\"accepted\",\"sendMode\":\"selfGet\",\"addTime\":\"2024-05-01 11:00:00\","
            + "\"realName\":\"赵\",\"siteName\":\"一店\",\"sendFee\":\"0\",\"totalPrice\":\"8\",\"payPrice\":\"8\"}]";

    private ShopServer server;
    /**
     * The controller, not just the activity, is kept so tearDown can destroy the screen.
     */
    private ActivityController<GoodOrderActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // ok returns the server, so the stubs chain; both counts are 2.
        server.ok("/order-list", ORDERS).ok("/order-state-number", "{\"newOrderNum\":2,\"goingOrderNum\":2}");
    }

    @After
    public void tearDown() throws Exception {
        // Runs the main-thread tasks still queued so they do not run against a destroyed screen.
        shadowOf(Looper.getMainLooper()).idle();
        screen.destroy(); // its order lists stay registered on EventBus otherwise
        server.stop();
    }

    @Test
    public void newOrderIsAcceptedAndPrinted() throws Exception {
        // Set before the screen is built, so accepting an order also starts the print service.
        ShopSettings.getInstance().setAutoPrint(true);
        screen = Robolectric.buildActivity(GoodOrderActivity.class).setup();
        GoodOrderActivity orders = screen.get();
        server.settle();
        TextView receive = orders.findViewById(R.id.tv_receive);
        // The label counts the order now shown against the two new orders.
        assertEquals("接单(1/2)", receive.getText().toString());

        server.ok("/take-order", "null");
        receive.performClick();
        server.settle();

        assertEquals("GO1", server.request("/take-order").queryParameter("goodsOrderNo"));
        assertEquals("已成功接单", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title)).getText());
        // The print service is started through the application context, so it is read from the
        // application's shadow and not the activity's.
        Intent print = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BtService.class.getName(), print.getComponent().getClassName());
        assertEquals("action_print_good_order", print.getAction());
        // The whole order travels as a Serializable under "data"; only its order number is
        // checked.
        assertEquals("GO1", ((TakeOutOrderBean) print.getSerializableExtra("data")).getGoodsOrderNo());
    }

    @Test
    public void orderInProgressIsDelivered() throws Exception {
        screen = Robolectric.buildActivity(GoodOrderActivity.class).setup();
        GoodOrderActivity orders = screen.get();
        server.settle();
        // The TabLayout's first child is the strip holding the tab views; index 1 is the second
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tablayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // Idling commits the fragment switch before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView going = null;
        for (android.support.v4.app.Fragment tab : orders.getSupportFragmentManager().getFragments()) {
            if (tab.isVisible() && tab.getView().findViewById(R.id.listView) != null) {
                going = tab.getView().findViewById(R.id.listView);
            }
        }
        View first = going.getChildAt(0);
        assertEquals("订单号:GO1", ((TextView) first.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals("外送", ((TextView) first.findViewById(R.id.tv_mode)).getText().toString());
        assertEquals("自提", ((TextView) going.getChildAt(1).findViewById(R.id.tv_mode)).getText().toString());

        server.ok("/set-order-close", "null");
        // The arrived action on GO1's row sends set-order-close with that order's number and shows
        // 已送达.
        first.findViewById(R.id.ll_arrived).performClick();
        server.settle();
        assertEquals("GO1", server.request("/set-order-close").queryParameter("goodsOrderNo"));
        assertEquals("已送达", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title)).getText());
    }
}

/*
 * Opens each member account screen the way the member detail does, with a Gson-built member under
 * "bean". Each test checks the request, keyed by the member's memCode, and what the screen draws.
 * The history screen shows totals, shows a refunded entry as a negative amount with a refund
 * state, and opens either the bill detail or the refund detail by id. The points list signs each
 * amount, and the balance screen shows its three totals and a signed trade.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.billflow.BillDetailActivity;
import com.velriro.lxq.manager.module.main.billflow.BillDetailRefundActivity;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member's consumption history, points and balance, each opened from the member's detail. */
@RunWith(RobolectricTestRunner.class)
public class MemberAccountsTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The screen as the detail opens it, with the member it shows under "bean". */
    private <T extends Activity> T open(Class<T> screen) throws Exception {
        // Only memCode and realName are set, and memCode M1 is what every request below must
        // carry.
        MemberInfoBean member = new Gson().fromJson("{\"memCode\":\"M1\",\"realName\":\"张三\"}", MemberInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bean", member);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Settled so the first load is recorded before the caller reads server.request.
        server.settle();
        return activity;
    }

    private static String text(Activity screen, int id) {
        // Searches from the decor view, so any view in the window can be found.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void historyShowsTotalsAndOpensTheBillOrItsRefund() throws Exception {
        // Two entries: B1 is income with an empty refund state, and B2 is not income, with
        // refundState success.
        server.ok("/member-income-detail-list", "{\"payNum\":2,\"consumeSum\":30.5,\"incomeDetailList\":["
                + "{\"orderNumber\":\"B1\",\"qcodeName\":\"收银台\",\"tradeFee\":\"20\",\"incomeState\":true,\"refundState\":\"\"},"
                + "{\"orderNumber\":\"B2\",\"qcodeName\":\"收银台\",\"tradeFee\":\"5\",\"incomeState\":false,\"refundState\":\"success\"}]}");
        HistoryConsumptionActivity history = open(HistoryConsumptionActivity.class);
        assertEquals("M1", server.request("/member-income-detail-list").queryParameter("memCode"));
        // payNum 2 and consumeSum 30.5 are shown with fixed wording around them, as "消费次数：2次" and
        // "累计消费：¥30.5".
        assertEquals("消费次数：2次", text(history, R.id.tv_number));
        assertEquals("累计消费：¥30.5", text(history, R.id.tv_consumption));

        RecyclerView list = history.findViewById(R.id.recycler_view);
        // In this list, positions 1 and 2 hold B1 and B2; B2's tradeFee "5" appears as "-¥5" with
        // the refund label.
        assertEquals("-¥5", text(Taps.row(list, 2), R.id.tv_money));
        assertEquals("退款成功", text(Taps.row(list, 2), R.id.tv_refund_state));
        // Tapping B1 opens the ordinary bill detail, with its order number as id.
        Taps.tap(list, 1);
        Intent bill = shadowOf(history).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("B1", bill.getStringExtra("id"));
        // Tapping the refunded B2 opens the refund detail instead, again with its order number as
        // id.
        Taps.tap(list, 2);
        Intent refund = shadowOf(history).getNextStartedActivity();
        assertEquals(BillDetailRefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("B2", refund.getStringExtra("id"));
    }

    @Test
    public void pointsListTheMembersPointChanges() throws Exception {
        server.ok("/get-member-point-log", "[{\"pointDisp\":\"消费积分\",\"pointAmount\":12,\"addTime\":\"2020-05-01\"},"
                + "{\"pointDisp\":\"积分兑换\",\"pointAmount\":-5,\"addTime\":\"2020-05-02\"}]");
        MemberIntegralActivity points = open(MemberIntegralActivity.class);
        assertEquals("M1", server.request("/get-member-point-log").queryParameter("memCode"));
        RecyclerView list = points.findViewById(R.id.recycler_view);
        // Positive amounts gain a "+" ("+12") and negative ones keep their own minus ("-5"); in
        // this list, position 0 is the first entry.
        assertEquals("+12", text(Taps.row(list, 0), R.id.tv_total));
        assertEquals("积分兑换", text(Taps.row(list, 1), R.id.tv_name));
        assertEquals("-5", text(Taps.row(list, 1), R.id.tv_total));
    }

    @Test
    public void balanceShowsTheAccountAndItsTrades() throws Exception {
        // Three totals sent as strings and one trade with a double amount.
        server.ok("/get-member-store-detail", "{\"balance\":\"80.00\",\"consumeAmount\":\"20.00\",\"storeAmount\":\"100.00\","
                + "\"tradeDetail\":[{\"happenMoney\":100.0,\"tradeTypeStr\":\"充值\",\"addTimeStr\":\"05-01\"}]}");
        MemberMoneyBalanceActivity balance = open(MemberMoneyBalanceActivity.class);
        assertEquals("M1", server.request("/get-member-store-detail").queryParameter("memCode"));
        // balance, consumeAmount and storeAmount appear unchanged in tv_payment, tv_payment_num
        // and tv_rate.
        assertEquals("80.00", text(balance, R.id.tv_payment));
        assertEquals("20.00", text(balance, R.id.tv_payment_num));
        assertEquals("100.00", text(balance, R.id.tv_rate));
        View row = Taps.row(balance.findViewById(R.id.recycler_view), 0);
        assertEquals("充值", text(row, R.id.tv_name));
        // happenMoney 100.0 is shown as "+100.0", keeping the double's decimal.
        assertEquals("+100.0", text(row, R.id.tv_total));
    }
}

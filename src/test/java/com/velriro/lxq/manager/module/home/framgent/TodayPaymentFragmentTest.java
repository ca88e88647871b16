/*
 * Checks the today-summary block on the shop tab. The amount, the income count and the rate come
 * from the today-summary answer. A click opens ChartBillActivity once F_BILL_REPORT_MGT is among
 * the saved permissions.
 */
package com.velriro.lxq.manager.module.home.framgent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.main.chartbill.activity.ChartBillActivity;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Today's takings on the shop tab: the summary loads with the tab's refresh and opens the bill charts. */
@RunWith(RobolectricTestRunner.class)
public class TodayPaymentFragmentTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        ShopSettings.getInstance().setShopStatus(1);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void showsTodaysSummaryAndOpensTheBillCharts() throws Exception {
        // onDayRate is an empty string here, and the block must show it as 0%.
        server.ok("/v1/bill/today-summary", "{\"todayTradeAmount\":1234.5,\"incomeNum\":8,\"goodOrderNum\":3,\"onDayRate\":\"\"}");
        // As SelectShopActivity stored them when the shop was chosen.
        AccountPermissionUtils.savePermissions(RuntimeEnvironment.getApplication(),
                new Gson().fromJson("[{\"functionCode\":\"F_BILL_REPORT_MGT\"}]", Object.class));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the main looper 600 ms forward and settles the server before any view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        server.settle();

        // findViewById on the activity returns the first view with id rl_root in its hierarchy.
        View today = home.findViewById(R.id.rl_root);
        // 1234.5 is shown as sent, without padding to two decimals.
        assertEquals("1234.5", ((TextView) today.findViewById(R.id.tv_payment)).getText().toString());
        assertEquals("8", ((TextView) today.findViewById(R.id.tv_payment_num)).getText().toString());
        assertEquals("0%", ((TextView) today.findViewById(R.id.tv_rate)).getText().toString());
        // The click is expected to open the charts because the saved permissions include
        // F_BILL_REPORT_MGT.
        today.performClick();
        assertEquals(ChartBillActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

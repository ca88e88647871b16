/*
 * Opens the bill tab of HomeActivity, opens the filter screen from it, and checks how the filter's
 * choices come back as query parameters of the next bill-record-v2 request. dynamic-search-field
 * supplies the pay types, trade types, statuses and cashiers the filter grids offer. openFilter
 * starts the filter from the bill tab's right-hand button each time, so choices made once are
 * expected to survive reopening until reset. Every check goes through server.request, after a
 * settle() so that the request has been made.
 */
package com.velriro.lxq.manager.module.main.billflow;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.home.HomeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Filtering the bill flow: the filter screen from the bill tab, the choices back in the bill request. */
@RunWith(RobolectricTestRunner.class)
public class BillScreenActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // The shop status is set before HomeActivity is built, so the home screen sees it while
        // starting.
        ShopSettings.getInstance().setShopStatus(1);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void chosenFiltersAndDatesReloadTheBillsComeBackSelectedAndReset() throws Exception {
        // Two pay types, one trade type, one status and two cashiers. The grid positions tapped
        // below map onto these lists: pay position 1 is alipay, cashier position 1 is merId 102.
        server.ok("/v1/bill/bill-record-v2", "{\"orderList\":[],\"priceMap\":[]}")
                .ok("/v1/bill/dynamic-search-field", "{\"payTypes\":[{\"title\":\"微信\",\"type\":\"weixin\"},"
                        + "{\"title\":\"支付宝\",\"type\":\"alipay\"}],\"tradeTypes\":[{\"title\":\"APP收款\",\"type\":\"appGather\"}],"
                        + "\"payStatus\":[{\"title\":\"成功\",\"type\":\"1\"}],"
                        + "\"cashierList\":[{\"merId\":101,\"realName\":\"李\"},{\"merId\":102,\"realName\":\"张\"}]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1).performClick();
        server.settle();
        View bills = home.getSupportFragmentManager().getFragments().get(1).getView();
        BillScreenActivity filter = openFilter(home, bills);
        // The cashier section is expected to be visible in this setup, where dynamic-search-field
        // returns two cashiers.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.ll_cashier).getVisibility());
        tap(filter.findViewById(R.id.grid_view_pay), 1);
        tap(filter.findViewById(R.id.grid_view_cashier), 1);
        ((EditText) filter.findViewById(R.id.et_search)).setText("王");
        click(filter, R.id.layout_select_time);
        DialogFragment dates = (DialogFragment) filter.getSupportFragmentManager().findFragmentByTag("selectDate");
        // Confirming the date dialog without changing anything is expected to pick today for both
        // ends of the range.
        click(dates.getDialog().findViewById(R.id.tv_sure));
        click(filter, R.id.tv_bottom_right);
        server.settle();

        HttpUrl sent = server.request("/v1/bill/bill-record-v2");
        assertEquals("alipay", sent.queryParameter("payType"));
        assertEquals("102", sent.queryParameter("merIdStr"));
        assertEquals("王", sent.queryParameter("searchName"));
        // No trade type was tapped, so tradeType is sent empty rather than left out.
        assertEquals("", sent.queryParameter("tradeType"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, sent.queryParameter("startTime"));
        assertEquals(today, sent.queryParameter("endTime"));
        // A filtered reload starts again from page 0.
        assertEquals("0", sent.queryParameter("pageNo"));

        // Reopening the filter and confirming at once must resend the same choices, so the filter
        // is expected to come back with them selected.
        click(openFilter(home, bills), R.id.tv_bottom_right);
        server.settle();
        sent = server.request("/v1/bill/bill-record-v2");
        assertEquals("alipay", sent.queryParameter("payType"));
        assertEquals("102", sent.queryParameter("merIdStr"));
        assertEquals("王", sent.queryParameter("searchName"));

        // Reset clears every choice and the date range, and confirming then sends empty values for
        // all of them.
        click(openFilter(home, bills), R.id.tv_bottom_left, R.id.tv_bottom_right); // 重置, 确定
        server.settle();
        sent = server.request("/v1/bill/bill-record-v2");
        assertEquals("", sent.queryParameter("payType"));
        assertEquals("", sent.queryParameter("merIdStr"));
        assertEquals("", sent.queryParameter("searchName"));
        assertEquals("", sent.queryParameter("startTime"));
    }

    /**
     * Taps the bill list's right-hand button, builds the filter from the Intent HomeActivity
     * started, and settles so dynamic-search-field has filled the grids before the caller taps
     * them.
     */
    private BillScreenActivity openFilter(HomeActivity home, View bills) throws Exception {
        click(bills.findViewById(R.id.tv_right));
        BillScreenActivity filter = Robolectric.buildActivity(BillScreenActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        server.settle();
        return filter;
    }
}

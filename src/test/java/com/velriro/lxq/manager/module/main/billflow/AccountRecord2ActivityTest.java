/*
 * Starts AccountRecord2Activity against canned account-record answers. It checks the range, the
 * total and the day header, then the detail screen the header leads to. In the first test one
 * record groups two channels on one day. Tapping the header starts a detail activity, built from
 * that intent, which must request account-detail with the first channel's code and date. The
 * second test confirms the range picker untouched and expects today as both ends and page 0.
 */
package com.velriro.lxq.manager.module.main.billflow;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Account records: arrivals grouped by day with the range's sum, a record's detail by channel and
 * day, another date range.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRecord2ActivityTest {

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

    /**
     * Reads a TextView under any root view, so one helper serves both the decor view and a list
     * row.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void dayHeaderOpensTheChannelsDetailForThatDay() throws Exception {
        // The ok calls are chained, so both answers are registered before the activity starts.
        server.ok("/v1/account/account-record-list", "{\"startDate\":\"2024-04-01\",\"endDate\":\"2024-05-01\","
                + "\"dateRangeSum\":50,\"accountRecords\":[{\"mayArriveSum\":\"50.00\",\"chunnelCounts\":["
                + "{\"mayArriveDate\":\"2024-05-01\",\"mayArriveSum\":30.0,\"chunnelName\":\"微信\",\"chunnelCode\":\"WX\"},"
                + "{\"mayArriveDate\":\"2024-05-01\",\"mayArriveSum\":20.0,\"chunnelName\":\"支付宝\",\"chunnelCode\":\"ALI\"}]}]}")
                .ok("/v1/account/account-detail", "{\"accountTotal\":{\"mayArriveDate\":\"2024-05-01\",\"chunnelName\":\"微信\","
                        + "\"mayArriveSum\":30.0,\"payFee\":0.2},\"accountDetails\":[{\"payType\":\"weixin\",\"tradeFee\":10.0},"
                        + "{\"payType\":\"weixin\",\"tradeFee\":20.0}]}");
        AccountRecord2Activity records = Robolectric.buildActivity(AccountRecord2Activity.class).setup().get();
        server.settle();
        // startDate and endDate are shown joined by " 至 ".
        assertEquals("2024-04-01 至 2024-05-01", text(records.getWindow().getDecorView(), R.id.tv_select_time));
        // dateRangeSum 50 is shown with two decimals as ¥50.00.
        assertEquals("¥50.00", text(records.getWindow().getDecorView(), R.id.tv_account_record_total));
        View header = ((RecyclerView) records.findViewById(R.id.recycler_view)).getChildAt(0);
        // The day header appends the weekday to mayArriveDate.
        assertEquals("2024-05-01周三", text(header, R.id.tv_date));
        // 50.00 equals the two channels' 30.0 + 20.0.
        assertEquals("总到账：¥50.00", text(header, R.id.tv_total));

        // tap idles the looper first so the row at adapter position 0 is laid out.
        tap(records.findViewById(R.id.recycler_view), 0);
        Intent toDetail = shadowOf(records).getNextStartedActivity();
        AccountRecordDetailActivity detail = Robolectric.buildActivity(AccountRecordDetailActivity.class, toDetail).setup().get();
        server.settle();
        HttpUrl asked = server.request("/v1/account/account-detail");
        // The detail request carries the first channel's chunnelCode, WX, and its mayArriveDate.
        assertEquals("WX", asked.queryParameter("chunnelCode"));
        assertEquals("2024-05-01", asked.queryParameter("mayArriveDate"));
        View screen = detail.getWindow().getDecorView();
        assertEquals("2024-05-01周三", text(screen, R.id.tv_time));
        // accountTotal's mayArriveSum is shown as sent, ¥30.0 with one decimal, unlike the list's
        // two.
        assertEquals("¥30.0", text(screen, R.id.tv_money));
        // The trade count is the number of accountDetails entries, here 2.
        assertEquals("交易明细（2笔）", text(screen, R.id.tv_trade_number));
    }

    @Test
    public void pickedDateRangeReloadsTheRecords() throws Exception {
        // An empty record list is enough, since only the next request is examined.
        server.ok("/v1/account/account-record-list", "{\"accountRecords\":[]}");
        AccountRecord2Activity records = Robolectric.buildActivity(AccountRecord2Activity.class).setup().get();
        server.settle();
        click(records, R.id.tv_select_time);
        // The range picker is a support DialogFragment under the tag year_month.
        DialogFragment picker = (DialogFragment) records.getSupportFragmentManager().findFragmentByTag("year_month");
        // Confirming without turning the wheels keeps the picker's starting values.
        click(picker.getDialog().findViewById(R.id.tv_sure));
        server.settle();

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        HttpUrl asked = server.request("/v1/account/account-record-list");
        // Both ends equal today, so the untouched picker starts on today's date.
        assertEquals(today, asked.queryParameter("startDate"));
        assertEquals(today, asked.queryParameter("endDate"));
        // A newly picked range restarts paging at page 0.
        assertEquals("0", asked.queryParameter("pageNo"));
    }
}

/*
 * Opens the bill tab of HomeActivity against canned ShopServer answers and checks the first page
 * of bills, then paging after a failed page. order builds one bill's JSON, and its day field is
 * the first ten characters of its time. The tests date bills today so the header shows the today
 * label. The second test swaps the answer for invalid JSON and asks for more twice. It expects the
 * rows to stay unchanged and the same pageNo to be requested again.
 */
package com.velriro.lxq.manager.module.home.framgent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.main.billflow.BillDetailRefundActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The bill tab of home: a page of bills grouped by day with the day's income, a row opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class BillFragmentTest {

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

    /**
     * time.substring(0, 10) keeps the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss time. income is
     * written as a bare JSON boolean.
     */
    private String order(String number, String time, boolean income) {
        return "{\"orderNumber\":\"" + number + "\",\"qcodeName\":\"前台\",\"clientDateShow\":\"" + time.substring(0, 10)
                + "\",\"addTime\":\"" + time + "\",\"tradeFee\":\"10.00\",\"payType\":\"weixin\",\"incomeState\":" + income + "}";
    }

    @Test
    public void listsTodaysBillsUnderOneDayHeaderAndOpensARefund() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // priceMap carries the day's income total of 30 that the header shows, separate from the
        // two 10.00 bills.
        server.ok("/v1/bill/bill-record-v2", "{\"orderList\":[" + order("N1", today + " 09:05:30", true) + ","
                + order("N2", today + " 10:00:00", false) + "],\"priceMap\":[{\"clientDateShow\":\"" + today + "\",\"tradeFee\":30}]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabLayout)).getChildAt(0);
        // Child 1 of the tab strip is the bill tab. The server is settled before any view is read.
        tabs.getChildAt(1).performClick();
        server.settle();

        // The bill request must carry the merchant id that ShopServer.logIn set up.
        assertEquals("88", server.request("/v1/bill/bill-record-v2").queryParameter("merId"));
        RecyclerView bills = home.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listView);
        View first = bills.getChildAt(0);
        assertEquals("今天", ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("收入:¥30.00", ((TextView) first.findViewById(R.id.tv_total)).getText().toString());
        // Only HH:mm of addTime is shown, so 09:05:30 becomes 09:05.
        assertEquals("09:05", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        View second = bills.getChildAt(1);
        // N2 falls on the same day as N1, so its row hides the day header.
        assertEquals(View.GONE, second.findViewById(R.id.rl_group).getVisibility());
        // incomeState false is shown as an outflow, with a minus sign before the amount.
        assertEquals("-¥10.00", ((TextView) second.findViewById(R.id.tv_money)).getText().toString());
        second.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(BillDetailRefundActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the bill's orderNumber as the id extra.
        assertEquals("N2", detail.getStringExtra("id"));
    }

    @Test
    public void aFailedLaterPageKeepsTheBillsAndIsAskedForAgain() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        server.ok("/v1/bill/bill-record-v2", "{\"orderList\":[" + order("N1", today + " 09:05:30", true) + "],\"priceMap\":[]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        server.settle();
        BillFragment fragment = (BillFragment) home.getSupportFragmentManager().getFragments().get(1);
        BaseQuickAdapter bills = (BaseQuickAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.listView)).getAdapter();
        // Only the pages asked for here are loaded.
        bills.setEnableLoadMore(false);
        // Row count after the first page, compared again after the failed load.
        int rows = bills.getData().size();

        server.answer("/v1/bill/bill-record-v2", "not json");
        // Calls the fragment's load-more handler directly.
        fragment.onLoadMoreRequested();
        server.settle();
        assertEquals(rows, bills.getData().size());
        // pageNo of the failed request. The retry must ask for the same page, so a failure must
        // not move the page on.
        String failedPage = server.request("/v1/bill/bill-record-v2").queryParameter("pageNo");
        fragment.onLoadMoreRequested();
        server.settle();
        assertEquals(failedPage, server.request("/v1/bill/bill-record-v2").queryParameter("pageNo"));
    }
}

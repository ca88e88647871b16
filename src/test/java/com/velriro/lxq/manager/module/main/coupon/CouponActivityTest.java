/*
 * Opens the coupon list through Taps.start, reads its first row and checks the intent that tapping
 * the row starts. Taps.endAll runs in tearDown before the server stops.
 */
package com.velriro.lxq.manager.module.main.coupon;

import static com.velriro.lxq.manager.module.main.Taps.list;
import static com.velriro.lxq.manager.module.main.Taps.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.module.main.coupon.activity.CouponActivity;
import com.velriro.lxq.manager.module.main.coupon.activity.CouponDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coupons by state: each tab lists its coupons, a row opens the coupon's detail. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        Taps.endAll();
        server.stop();
    }

    @Test
    public void listsPublishedCouponsAndOpensOne() throws Exception {
        // A useLimit of 50 shows as 满50元可用, and validEndDate is shown as given after 有效期至.
        server.ok("/v1/ticket/voucher/list-data", "[{\"ticketNumber\":\"T9\",\"parValue\":10,\"useLimit\":50,"
                + "\"validEndDate\":\"2030-01-31\",\"levelName\":\"金卡\",\"syncWechatStatus\":\"success\","
                + "\"publishStatus\":\"using\"}]");
        CouponActivity coupons = start(CouponActivity.class);
        server.settle();

        RecyclerView list = list(coupons, R.id.recycler_view);
        TextView limit = list.getChildAt(0).findViewById(R.id.tv_limit);
        assertEquals("满50元可用", limit.getText().toString());
        assertEquals("有效期至2030-01-31", ((TextView) list.getChildAt(0).findViewById(R.id.tv_validity)).getText().toString());
        // The detail screen is told which coupon to show by ticketNumber, and it also receives
        // syncWechatStatus as a string extra.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(coupons).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T9", next.getStringExtra("ticketNumber"));
        assertEquals("success", next.getStringExtra("syncWechatStatus"));
    }
}

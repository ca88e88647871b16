/*
 * Tests choosing which cashier a received payment belongs to. The screen is opened with the order
 * number and its current cashier, and it lists cashiers, filtering by the search text. Once a row
 * is picked and confirmed, it sends the order and the new cashier alias to the platform. It then
 * finishes, handing the new cashier's real name back.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing the cashier of a received payment: search, pick, and the platform records it. */
@RunWith(RobolectricTestRunner.class)
public class SelectCashierActivityTest {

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

    @Test
    public void chosenCashierIsRecordedForTheOrder() throws Exception {
        // The same reply serves both the first load and the search, so row 1 is 王五 (C2) either
        // way.
        server.ok("/list-data-v2", "[{\"casherAlias\":\"C1\",\"realName\":\"李四\"},{\"casherAlias\":\"C2\",\"realName\":\"王五\"}]");
        // as ReceiptSuccessActivity opens it for the order's current cashier
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCashierActivity.class)
                .putExtra("orderNumber", "P20240501").putExtra("cashierAlias", "C1").putExtra("cashierRealName", "李四");
        SelectCashierActivity select = Robolectric.buildActivity(SelectCashierActivity.class, intent).setup().get();
        server.settle();

        ((EditText) select.findViewById(R.id.edt_search)).setText("王");
        server.settle();
        // The search text is sent unchanged as the keyword parameter.
        assertEquals("王", server.request("/list-data-v2").queryParameter("keyword"));
        ((RecyclerView) select.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        // Stubbed after the pick and before OK, because the update request is sent only when OK is
        // pressed.
        server.ok("/update-income-detail-cashier", "{}");
        select.findViewById(R.id.tv_ok).performClick();
        server.settle();

        HttpUrl sent = server.request("/update-income-detail-cashier");
        assertEquals("P20240501", sent.queryParameter("orderNumber"));
        assertEquals("C2", sent.queryParameter("cashierAlias"));
        // On success the screen sets result 310, puts the new cashier's real name in
        // cashierRealName and finishes.
        assertEquals(310, shadowOf(select).getResultCode());
        assertEquals("王五", shadowOf(select).getResultIntent().getStringExtra("cashierRealName"));
        assertTrue(select.isFinishing());
    }
}

/*
 * Opens BonusRecordActivity for account A1 and follows its first list-bounty-record request, then
 * a filtered request, then a tap on a record. The type filter is a second RecyclerView shown by
 * tv_right, and choosing a type reloads the list and hides the filter. The stub returns the same
 * two records for every request, so the list rows stay the same after filtering. idle() advances
 * the main looper by 100 ms between taps so rows appear and posted work runs.
 */
package com.velriro.lxq.manager.module.main.bonus.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

import java.time.Duration;

/** The bonus records: the list of the account, filtered by a record type, and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class BonusRecordActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // Lets ButterKnife's click debouncing re-enable clicks before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void listsTheRecordsOfATypeAndOpensOne() throws Exception {
        // R1 is a bonus and R2 a pending withdrawal. The second list row is therefore R2 when it
        // is tapped at the end.
        server.ok("/list-bounty-record", "[{\"recordNo\":\"R1\",\"recordType\":\"BOUNTY\",\"money\":3,"
                + "\"payMoney\":10,\"addTime\":0},{\"recordNo\":\"R2\",\"recordType\":\"CASH\","
                + "\"status\":\"PENDING\",\"money\":5,\"addTime\":0}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BonusRecordActivity.class)
                .putExtra("accountCode", "A1");
        BonusRecordActivity records = Robolectric.buildActivity(BonusRecordActivity.class, intent).setup().get();
        server.settle();
        HttpUrl first = server.request("/list-bounty-record");
        assertEquals("A1", first.queryParameter("accountCode"));
        // With no type chosen yet, the first request sends recordType empty, meaning all types.
        assertEquals("", first.queryParameter("recordType"));

        records.findViewById(R.id.tv_right).performClick();
        idle();
        RecyclerView types = records.findViewById(R.id.recycler_view_type);
        // The filter offers six types. The third, index 2, is labelled withdraw and maps to
        // recordType CASH.
        assertEquals(6, types.getChildCount());
        assertEquals(records.getString(R.string.bonus_withdraw),
                ((TextView) types.getChildAt(2).findViewById(R.id.tv_type)).getText().toString());
        types.getChildAt(2).performClick();
        server.settle();
        assertEquals("CASH", server.request("/list-bounty-record").queryParameter("recordType"));
        // Choosing a type closes the filter panel as well as reloading.
        assertEquals(View.GONE, records.findViewById(R.id.rl_filter).getVisibility());

        idle();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(BonusRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the record number, "R2", under the extra named "type".
        assertEquals("R2", detail.getStringExtra("type"));
    }

    /**
     * Runs main-looper tasks due within the next 100 ms, not only those due now as idle() would,
     * so that rows and clicks have time to appear.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}

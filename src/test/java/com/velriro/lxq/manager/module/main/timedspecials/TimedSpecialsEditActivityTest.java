/*
 * Opens the edit screen with an activity detail answered by the ShopServer; open builds that
 * detail from a chosen status and an end time relative to the current clock. One test removes a
 * goods and checks that the selection screen refuses goods still in the activity but accepts the
 * removed one. It then changes the buy limit and checks the update request. The other test uses an
 * end time already past: saving is refused, the screen restarts itself with status "ended", and
 * that copy shows the sales count and goods but no save button.
 */
package com.velriro.lxq.manager.module.main.timedspecials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Editing a timed special opened from the list: goods taken out of it may be chosen again while
 * the ones still in it may not, and saving updates the activity; an activity past its end turns
 * read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class TimedSpecialsEditActivityTest {

    /**
     * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000; the L suffix makes the product a
     * long.
     */
    private static final long DAY = 24 * 3600 * 1000L;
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
     * The start time is one day before now and the end time is the caller's, so the caller decides
     * whether the activity is still running. G1 carries two priced specs and G2 one, and the name
     * assertion confirms the detail reply reached the screen.
     */
    private TimedSpecialsEditActivity open(String status, long endTime) throws Exception {
        long now = System.currentTimeMillis();
        server.ok("/v1/goods/activity/activity-detail", "{\"activityNumber\":\"A1\",\"activityName\":\"周末特价\","
                + "\"startTime\":" + (now - DAY) + ",\"endTime\":" + endTime + ",\"buyLimit\":2,\"saleNum\":7,\"goodsList\":["
                + "{\"goodsNumber\":\"G1\",\"goodsName\":\"红茶\",\"specialPriceRange\":\"¥3.5-5\",\"hadActivityPrice\":true,"
                + "\"specList\":[{\"specNumber\":\"S1\",\"salePrice\":6,\"specialPrice\":5},{\"specNumber\":\"S2\",\"salePrice\":4,\"specialPrice\":3.5}]},"
                + "{\"goodsNumber\":\"G2\",\"goodsName\":\"绿茶\",\"specialPriceRange\":\"¥2\",\"specList\":[{\"specNumber\":\"S3\",\"salePrice\":3,\"specialPrice\":2}]}]}");
        // The activity number travels in the "type" extra, matching what the list screen sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimedSpecialsEditActivity.class)
                .putExtra("type", "A1").putExtra("activityStatus", status);
        TimedSpecialsEditActivity edit = Robolectric.buildActivity(TimedSpecialsEditActivity.class, intent).setup().get();
        server.settle();
        assertEquals("周末特价", ((EditText) edit.findViewById(R.id.edt_name)).getText().toString());
        return edit;
    }

    @Test
    public void removedGoodsMayBeChosenAgainAndTheEditIsSaved() throws Exception {
        // G1 comes first and G2 second, which the row clicks on the select screen rely on.
        server.ok("/v2/goods/list-activity-select", "[{\"goodsNumber\":\"G1\",\"goodsName\":\"红茶\",\"stockNum\":5},"
                + "{\"goodsNumber\":\"G2\",\"goodsName\":\"绿茶\",\"stockNum\":5}]");
        server.ok("/v1/goods/activity/update-activity", "null");
        TimedSpecialsEditActivity edit = open("started", System.currentTimeMillis() + DAY);
        // With status started the start time is locked, and clicking its row shows a toast instead
        // of a picker.
        edit.findViewById(R.id.ll_start_time).performClick();
        assertEquals("活动已开始，开始时间不能修改", ShadowToast.getTextOfLatestToast());
        RecyclerView goods = edit.findViewById(R.id.recycler_view);
        // Removes row 1, G2, from the activity.
        goods.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        edit.findViewById(R.id.tv_add).performClick();
        Intent choose = shadowOf(edit).getNextStartedActivity();
        TimedSpecialsSelectGoodsActivity select = Robolectric.buildActivity(TimedSpecialsSelectGoodsActivity.class, choose).setup().get();
        server.settle();
        RecyclerView rows = select.findViewById(R.id.recycler_view);
        // G1 is still in the activity, so its row is refused with a toast and not counted.
        rows.getChildAt(0).performClick();
        assertEquals("该商品已在活动中", ShadowToast.getTextOfLatestToast());
        // G2 was removed above, so it may be chosen again, bringing the count to one.
        rows.getChildAt(1).performClick();
        assertEquals("确定（已选1件）", ((TextView) select.findViewById(R.id.tv_ok)).getText().toString());

        ((EditText) edit.findViewById(R.id.edt_limit)).setText("3");
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_right).performClick();
        server.settle();
        JsonObject sent = new JsonParser().parse(server.request("/v1/goods/activity/update-activity")
                .queryParameter("activityInfoInParam")).getAsJsonObject();
        assertEquals("A1", sent.get("activityNumber").getAsString());
        assertEquals(3, sent.get("buyLimit").getAsInt());
        // G1's specs go out in the order of the detail reply, S1 before S2, with prices written as
        // decimals.
        assertEquals("[{\"goodsNumber\":\"G1\",\"specList\":[{\"specNumber\":\"S1\",\"specialPrice\":5.0},"
                + "{\"specNumber\":\"S2\",\"specialPrice\":3.5}]}]", sent.get("goodsList").toString());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void anActivityPastItsEndOpensReadOnly() throws Exception {
        // The end is one minute in the past while the status still says started, so the screen
        // must detect the end from the time itself.
        TimedSpecialsEditActivity edit = open("started", System.currentTimeMillis() - 60000);
        // Saving is refused with a toast, and the screen starts itself again with status "ended".
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        Intent reopen = shadowOf(edit).getNextStartedActivity();
        assertEquals("ended", reopen.getStringExtra("activityStatus"));

        // The detail answer registered in open serves this second load as well, since the sales
        // count below comes from it.
        TimedSpecialsEditActivity detail = Robolectric.buildActivity(TimedSpecialsEditActivity.class, reopen).setup().get();
        server.settle();
        // In read-only mode the save button is hidden, saleNum 7 is shown and both goods are
        // listed.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_right).getVisibility());
        assertEquals("7", ((TextView) detail.findViewById(R.id.tv_sales)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}

/*
 * Drives the timed-specials list screen against a ShopServer that answers the list and delete
 * endpoints, with a session logged in before each test. One activity row is loaded and its title
 * and status text are checked. A click on the row opens it for editing. The row is then deleted
 * through its option popup and the confirm dialog, and the test checks the delete request and the
 * toast that follows.
 */
package com.velriro.lxq.manager.module.main.timedspecials;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The timed specials list: its rows, opening one for editing, deleting one from its menu. */
@RunWith(RobolectricTestRunner.class)
public class TimedSpecialsActivityTest {

    /**
     * Created in setUp and stopped in tearDown, so each test registers its own endpoint answers.
     */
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
    public void listsOpensAndDeletesActivities() throws Exception {
        // The row title joins activityName and goodsNum, so "周末特价" with goodsNum 2 must read
        // 周末特价（2件商品）. The status view shows activityStatusStr as given, not the raw
        // activityStatus.
        server.ok("/v1/goods/activity/activity-list", "[{\"activityNumber\":\"A1\",\"activityName\":\"周末特价\","
                + "\"activityStatus\":\"started\",\"activityStatusStr\":\"进行中\",\"goodsNum\":2,"
                + "\"goodsImgList\":[\"goods/a.jpg\",\"goods/b.jpg\"]}]");
        server.ok("/v1/goods/activity/delete-activity", "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimedSpecialsActivity.class);
        TimedSpecialsActivity list = Robolectric.buildActivity(TimedSpecialsActivity.class, intent).setup().get();
        // Lets the list request be answered before the recycler is read; without it the recycler
        // has no child at index 0 yet.
        server.settle();

        View row = ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("周末特价（2件商品）", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("进行中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.performClick();
        // The edit screen gets the activityNumber under the extra "type", and the raw
        // activityStatus rather than its display text.
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(TimedSpecialsEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("A1", edit.getStringExtra("type"));
        assertEquals("started", edit.getStringExtra("activityStatus"));

        // Idles the main looper before the second click on the same row so that click is handled
        // after the first has settled.
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.iv_option).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete).performClick();
        // The delete request is checked only after tv_positive in the confirm dialog is clicked
        // and settle lets the call complete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        server.settle();
        assertEquals("A1", server.request("/v1/goods/activity/delete-activity").queryParameter("activityNumber"));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }
}

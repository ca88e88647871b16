/*
 * Checks the stored value screen. Loading the shop's setting sets the switch and labels without
 * posting anything back, while tapping the switch posts the new state. The discount row opens the
 * discount rules screen. The members row opens ReceiveUserActivity, which asks for page 0 of
 * stored value members with no discount card number and renders each row, including a member with
 * only a code.
 */
package com.velriro.lxq.manager.module.main.storedvalue.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.list;
import static com.velriro.lxq.manager.module.main.Taps.next;
import static com.velriro.lxq.manager.module.main.Taps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.module.main.discountcard.ReceiveUserActivity;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stored value: the shop's setting, switching it off, and the members who hold stored value. */
@RunWith(RobolectricTestRunner.class)
public class StoredValueActivityTest {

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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSettingSwitchesItOffAndListsTheMembers() throws Exception {
        server.ok("/api/card/store/shop-store-card-info", "{\"openStatus\":true,\"takeNum\":5,\"hasDiscount\":true}");
        // This answer is registered before the activity starts, so a post caused by setting the
        // switch from loaded data would be recorded. The null check below shows that none happens.
        server.ok("/api/card/store/update-store-open-status", "null");
        StoredValueActivity stored = start(StoredValueActivity.class);
        server.settle();
        assertTrue(((CompoundButton) stored.findViewById(R.id.sbtn_open)).isChecked());
        assertNull("showing the loaded setting posts nothing", server.request("/api/card/store/update-store-open-status"));
        // takeNum 5 becomes the member count label, and hasDiscount true gives the set label.
        assertEquals("共5人", text(stored, R.id.tv_member_stored_value_user));
        assertEquals("已设置", text(stored, R.id.tv_member_stored_value_discount));

        click(stored, R.id.sbtn_open);
        server.settle();
        // The switch was loaded as on, so the tap sends openStatus false.
        assertEquals("false", server.request("/api/card/store/update-store-open-status").queryParameter("openStatus"));

        click(stored, R.id.ll_member_stored_value_discount);
        assertEquals(StoredValueDiscountActivity.class.getName(),
                shadowOf(stored).getNextStartedActivity().getComponent().getClassName());

        // The second member carries only memCode, to show the fallbacks for missing fields.
        server.ok("/api/card/store/list-store-member", "[{\"memCode\":1001,\"memName\":\"王五\",\"payNum\":4,"
                + "\"consumeSum\":88.5,\"storeMoney\":120,\"memberLevelName\":\"金卡会员\"},{\"memCode\":1002}]");
        click(stored, R.id.ll_member_stored_value_user);
        ReceiveUserActivity members = next(stored, ReceiveUserActivity.class);
        server.settle();
        HttpUrl asked = server.request("/api/card/store/list-store-member");
        assertEquals("0", asked.queryParameter("pageNo"));
        // ReceiveUserActivity is shared with discount cards; no discountCardNo is sent, so this is
        // the stored value member list, with its own title.
        assertNull(asked.queryParameter("discountCardNo"));
        assertEquals("储值用户", text(members, R.id.tv_title));
        RecyclerView list = list(members, R.id.recycler_view);
        assertEquals("王五", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // payNum 4 and consumeSum 88.5 give the visit count and the sum with two decimals, 88.50.
        assertEquals("消费4次，共¥88.50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_trade_data)).getText().toString());
        // With no memName the row shows a fixed prefix followed by memCode.
        assertEquals("会员1002", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }
}

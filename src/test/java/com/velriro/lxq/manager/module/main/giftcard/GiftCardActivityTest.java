/*
 * Works the gift card list, which lives in a fragment of GiftCardActivity, then adds a gift and
 * checks that the list shows it. Each screen is built directly with Robolectric.buildActivity from
 * the intent the previous screen started, and results are passed back by hand with receiveResult.
 * The second list-data response puts the new gift first, and the last assertion relies on the list
 * reloading after the add.
 */
package com.velriro.lxq.manager.module.main.giftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.coupon.activity.GetConditionActivity;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.util.DateUtils;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Gift cards: the list of those on offer, opening one, and adding one that the list then shows. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardActivityTest {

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

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Builds one gift's JSON in which only the number and name vary. The fixed start and end times
     * are what the row shows as a date range.
     */
    private static String gift(String number, String name) {
        return "{\"giftNumber\":\"" + number + "\",\"giftName\":\"" + name + "\",\"startDate\":\"2020-01-01 00:00:00\","
                + "\"endDate\":\"2020-12-31 23:59:59\",\"limitLevelName\":\"全部会员\",\"useStatus\":true}";
    }

    @Test
    public void listsGiftsOpensOneAndAddsOne() throws Exception {
        server.ok("/ticket/gift/list-data", "[" + gift("G1", "电影票") + "]");
        // The level keys 0 and 1 are what the form sends; item 1 is picked below, so limitLevel
        // goes out as 1.
        server.ok("/load-discount-card-data", "{\"limitLevel\":{\"0\":\"全部会员\",\"1\":\"VIP\"}}");
        server.ok("/add-gift-info", "null");
        GiftCardActivity gifts = Robolectric.buildActivity(GiftCardActivity.class).setup().get();
        server.settle();
        // The list is reached through the view of the activity's first fragment.
        View list = gifts.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        assertEquals("电影票", text(Taps.row(list, 0), R.id.tv_gift_name));
        // The row drops the times from both ends and joins the two dates with 至.
        assertEquals("2020-01-01至2020-12-31", text(Taps.row(list, 0), R.id.tv_gift_time));
        Taps.tap(list, 0);
        Intent detail = shadowOf(gifts).getNextStartedActivity();
        assertEquals(GiftCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The gift number travels in the extra named type.
        assertEquals("G1", detail.getStringExtra("type"));

        Taps.click(gifts.findViewById(R.id.iv_add));
        // The add screen is built from the intent the list started, so it receives the same
        // extras. settle lets its level data arrive before the pickers are used.
        AddGiftCardActivity add = Robolectric.buildActivity(AddGiftCardActivity.class,
                shadowOf(gifts).getNextStartedActivity()).setup().get();
        server.settle();
        ((EditText) add.findViewById(R.id.et_name)).setText("咖啡券");
        ((EditText) add.findViewById(R.id.et_count)).setText("100");
        ((EditText) add.findViewById(R.id.et_clause)).setText("限周末");
        Taps.click(add.findViewById(R.id.ll_active_time));
        // The date dialog is confirmed without changes, so the startDate and endDate sent both
        // equal this value.
        String today = DateUtils.getData(DateUtils.mDateFormat_yMd, System.currentTimeMillis());
        // The date picker is a DialogFragment found by the tag selectDate. Tapping its sure button
        // keeps the preset dates.
        DialogFragment dates = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("selectDate");
        Taps.click(dates.getDialog().findViewById(R.id.tv_sure));
        Taps.click(add.findViewById(R.id.ll_level));
        Taps.pick(add, 1);
        Taps.click(add.findViewById(R.id.ll_condition));
        Intent toCondition = shadowOf(add).getNextStartedActivity();
        // The condition screen is the coupon's GetConditionActivity. Its result code and intent
        // are relayed to the form by hand, which gives 50积分兑换 and later takeCondition pointChange
        // with changePoint 50.
        Activity condition = Robolectric.buildActivity(GetConditionActivity.class, toCondition).setup().get();
        Taps.click(condition.findViewById(R.id.tv_credit));
        ((EditText) condition.findViewById(R.id.edt_credit)).setText("50");
        Taps.click(condition.findViewById(R.id.tv_right));
        shadowOf(add).receiveResult(toCondition, shadowOf(condition).getResultCode(), shadowOf(condition).getResultIntent());
        assertEquals("50积分兑换", text(add.getWindow().getDecorView(), R.id.tv_condition));

        // Registered before saving because a successful add reloads the list, after which row 0
        // shows the new gift.
        server.ok("/ticket/gift/list-data", "[" + gift("G2", "咖啡券") + "," + gift("G1", "电影票") + "]");
        Taps.click(add.findViewById(R.id.tv_ok));
        server.settle();
        HttpUrl sent = server.request("/add-gift-info");
        assertEquals("咖啡券", sent.queryParameter("giftName"));
        assertEquals("100", sent.queryParameter("publishNum"));
        assertEquals(today, sent.queryParameter("startDate"));
        assertEquals(today, sent.queryParameter("endDate"));
        assertEquals("1", sent.queryParameter("limitLevel"));
        assertEquals("pointChange", sent.queryParameter("takeCondition"));
        assertEquals("50", sent.queryParameter("changePoint"));
        assertEquals("限周末", sent.queryParameter("remark"));
        assertTrue(add.isFinishing());
        assertEquals("咖啡券", text(Taps.row(list, 0), R.id.tv_gift_name));
    }
}

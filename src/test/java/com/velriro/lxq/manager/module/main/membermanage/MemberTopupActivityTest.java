/*
 * Tests how MemberTopupActivity matches the entered amount against a list of bonus tiers. For
 * example, 250 reaches both the 100 and 200 tiers; D200 is shown and sent as storeDiscountNo. 50
 * reaches no tier, so none is sent. The test class subscribes to the default EventBus to catch the
 * refresh event posted after a successful top-up. It registers in setUp and unregisters in
 * tearDown, so it stops receiving events after each test.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberInfoBean;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Topping up a member: the amount picks the bonus tier it reaches, and the top-up is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class MemberTopupActivityTest {

    private ShopServer server;
    /**
     * Holds the last TaggedValue posted while the test is registered; it is null until an event
     * arrives.
     */
    private TaggedValue refreshed;

    @Subscribe
    public void event(TaggedValue value) {
        refreshed = value;
    }

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private MemberTopupActivity open() throws Exception {
        // Two tiers: 100 gives 10 and 200 gives 30.
        server.ok("/charge-store-discount-list", "[{\"discountNo\":\"D100\",\"storeMoney\":100,\"giveMoney\":10},"
                + "{\"discountNo\":\"D200\",\"storeMoney\":200,\"giveMoney\":30}]");
        server.ok("/mem-store-charge-cash", "null");
        MemberInfoBean member = new Gson().fromJson("{\"memCode\":\"M1\"}", MemberInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberTopupActivity.class).putExtra("bean", member);
        MemberTopupActivity topup = Robolectric.buildActivity(MemberTopupActivity.class, intent).setup().get();
        server.settle();
        return topup;
    }

    @Test
    public void topsUpWithTheTierTheAmountReaches() throws Exception {
        MemberTopupActivity topup = open();
        EditText money = topup.findViewById(R.id.et_money);

        // An amount of 0 is rejected with the money-range toast.
        money.setText("0");
        topup.findViewById(R.id.tv_ok).performClick();
        assertEquals(topup.getString(R.string.str_member_topup_activity_money_range), ShadowToast.getTextOfLatestToast());

        money.setText("250");
        // 250 reaches both tiers, and the larger one, which gives 30, is shown as "送30元" right
        // after typing.
        assertEquals("送30元", ((TextView) topup.findViewById(R.id.tv_give_money)).getText().toString());
        // Idling runs any work posted by the text change before the confirm tap.
        shadowOf(Looper.getMainLooper()).idle();
        topup.findViewById(R.id.tv_ok).performClick();
        // tv_ok opens a confirmation dialog, and the charge request goes out from its positive
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        server.settle();

        HttpUrl sent = server.request("/mem-store-charge-cash");
        assertEquals("250", sent.queryParameter("storeMoney"));
        assertEquals("D200", sent.queryParameter("storeDiscountNo"));
        assertEquals("M1", sent.queryParameter("memCode"));
        // The refresh event carries the member code as its value.
        assertEquals("refresh_member_info_succ", refreshed.getTag());
        assertEquals("M1", refreshed.getValue());
        // On success the screen opens the balance screen and finishes.
        Intent balance = shadowOf(topup).getNextStartedActivity();
        assertEquals(MemberMoneyBalanceActivity.class.getName(), balance.getComponent().getClassName());
        assertTrue(topup.isFinishing());
    }

    @Test
    public void aSmallerAmountDropsTheTierItNoLongerReaches() throws Exception {
        MemberTopupActivity topup = open();
        EditText money = topup.findViewById(R.id.et_money);

        // Typing 250 first selects D200. Then 50 falls below the 100 tier, and the request must
        // not keep the earlier choice.
        money.setText("250");
        money.setText("50");
        shadowOf(Looper.getMainLooper()).idle();
        topup.findViewById(R.id.tv_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        server.settle();

        HttpUrl sent = server.request("/mem-store-charge-cash");
        assertEquals("50", sent.queryParameter("storeMoney"));
        // With no tier reached, the parameter is absent from the request rather than empty.
        assertEquals(null, sent.queryParameter("storeDiscountNo"));
    }
}

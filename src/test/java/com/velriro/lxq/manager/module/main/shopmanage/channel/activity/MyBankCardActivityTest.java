/*
 * Tests the list of the shop's bank cards. One request loads the cards and a note; the list shows
 * one row per card followed by a footer holding the note and a contact button. Tapping that button
 * opens a tel: view intent.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My bank cards (from the account records): the shop's cards, the platform's note and its phone. */
@RunWith(RobolectricTestRunner.class)
public class MyBankCardActivityTest {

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
    public void showsTheShopsCardsAndCallsThePlatform() throws Exception {
        server.ok("/v1/bankcard/finance-bankcard-info", "{\"descript\":\"结算款将提现到以上银行卡\",\"bankCarList\":["
                + "{\"chunnelCode\":\"chunnel13\",\"cardChunnelDesp\":\"网商银行\",\"bankName\":\"招商银行\","
                + "\"acctName\":\"李四\",\"account\":\"6225 **** **** 1234\"}]}");
        MyBankCardActivity cards = start(MyBankCardActivity.class);
        server.settle();
        // shopId is added to the request by the activity, not passed in by the test.
        assertEquals("12", server.request("/finance-bankcard-info").queryParameter("shopId"));
        // Row 0 holds the single card; row 1 is the footer showing descript from the same
        // response.
        RecyclerView rows = list(cards.findViewById(R.id.recycler_view));
        assertEquals("招商银行", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("结算款将提现到以上银行卡", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_desc)).getText().toString());

        // The contact button opens the dialler with ACTION_VIEW and a fixed tel: number, not one
        // from the response.
        click(rows.getChildAt(1).findViewById(R.id.tv_contact_us));
        Intent call = shadowOf(cards).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }
}

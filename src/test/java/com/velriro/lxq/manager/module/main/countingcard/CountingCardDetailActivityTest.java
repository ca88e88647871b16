/*
 * Builds the detail screen from a CountingCardListBean that carries only the card number and
 * title. The screen fetches the rest from /get-count-card using that number. A single test then
 * works through the switch, edit and delete in that order on the same screen, registering each
 * answer just before the action that needs it.
 */
package com.velriro.lxq.manager.module.main.countingcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.countingcard.bean.CountingCardDetailBean;
import com.velriro.lxq.manager.module.main.countingcard.bean.CountingCardListBean;
import com.velriro.lxq.manager.module.main.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A counting card's detail: what it is, switching it off (back on failure), editing, deleting. */
@RunWith(RobolectricTestRunner.class)
public class CountingCardDetailActivityTest {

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

    private static String text(CountingCardDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void showsSwitchesEditsAndDeletesTheCard() throws Exception {
        // A validMonthNum of 0 shows as 不限, payBuy with a payMoney of 99 shows as 99元购买, and a
        // takeNum of 0 shows as 0人.
        server.ok("/get-count-card", "{\"countCardNo\":\"C1\",\"cardTitle\":\"洗车10次\",\"validMonthNum\":\"0\","
                + "\"takeCondition\":\"payBuy\",\"payMoney\":\"99\",\"useAllNum\":\"10\",\"takeNum\":\"0\","
                + "\"limitLevelName\":\"全部会员\",\"useStatus\":true,\"backgroundPic\":\"bg/1.png\"}");
        CountingCardListBean card = new Gson().fromJson("{\"countCardNo\":\"C1\",\"cardTitle\":\"洗车10次\"}", CountingCardListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountingCardDetailActivity.class).putExtra("bean", card);
        CountingCardDetailActivity detail = Robolectric.buildActivity(CountingCardDetailActivity.class, intent).setup().get();
        server.settle();
        assertEquals("C1", server.request("/get-count-card").queryParameter("countCardNo"));
        assertEquals("洗车10次", text(detail, R.id.tv_card_title));
        assertEquals("不限", text(detail, R.id.tv_active_time));
        assertEquals("99元购买", text(detail, R.id.tv_receive_confition));
        assertEquals("0人", text(detail, R.id.tv_receive_user));

        CompoundButton release = detail.findViewById(R.id.sbtn_is_release);
        // The first tap comes before any /update-use-status answer is registered, and the switch
        // is expected to stay checked.
        release.performClick();
        server.settle();
        assertTrue("the platform refused: the switch goes back", release.isChecked());
        server.ok("/update-use-status", "null");
        // Once the answer exists, the tap sends useStatus false, the switch turns off and the
        // share entry is hidden.
        release.performClick();
        server.settle();
        assertEquals("false", server.request("/update-use-status").queryParameter("useStatus"));
        assertFalse(release.isChecked());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_share).getVisibility());

        // Edit passes a CountingCardDetailBean, not the list bean the screen was opened with,
        // under the bean key with type edit. That is the pair AddCountingCardActivity is started
        // with in edit mode.
        Taps.click(detail.findViewById(R.id.tv_ok));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddCountingCardActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("type"));
        assertEquals("C1", ((CountingCardDetailBean) edit.getSerializableExtra("bean")).getCountCardNo());

        server.ok("/delete-count-card", "null");
        // Delete goes through a confirmation dialog. Only its tv_positive sends the request, after
        // which the screen finishes with result code 311.
        Taps.click(detail.findViewById(R.id.tv_right));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        server.settle();
        assertEquals("C1", server.request("/delete-count-card").queryParameter("countCardNo"));
        assertEquals(311, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }
}

/*
 * Opens the discount card detail with a bean that Gson builds from DiscountCardActivityTest.CARD.
 * It checks the shown terms, the takers list, the release switch, editing through
 * AddDiscountCardActivity, and deleting. The detail renders from the bean alone, so openFromList
 * neither registers a response nor settles. Later requests are registered just before the action
 * that sends them. Delete is offered only when nobody took the card, which the second test sets up
 * by rewriting takeNum to 0.
 */
package com.velriro.lxq.manager.module.main.discountcard;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.confirm;
import static com.velriro.lxq.manager.module.main.Taps.handBack;
import static com.velriro.lxq.manager.module.main.Taps.next;
import static com.velriro.lxq.manager.module.main.Taps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.module.main.discountcard.bean.DiscountCardListBean;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A discount card's detail as the list opens it: its terms, the members who took it, release switch, editing and deleting. */
@RunWith(RobolectricTestRunner.class)
public class DiscountCardDetailActivityTest {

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

    /**
     * Builds the bean the list would pass by parsing the card JSON into DiscountCardListBean.
     */
    private DiscountCardDetailActivity openFromList(String card) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountCardDetailActivity.class)
                .putExtra("bean", new Gson().fromJson(card, DiscountCardListBean.class));
        return open(DiscountCardDetailActivity.class, intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCardSwitchesItOffAndEditsIt() throws Exception {
        DiscountCardDetailActivity detail = openFromList(DiscountCardActivityTest.CARD);
        // The title shows only the rate, 8.5. validMonthNum 6, changePoint 120 and takeNum 3
        // become the term, condition and taker texts.
        assertEquals("8.5", text(detail, R.id.tv_card_title));
        assertEquals("6个月", text(detail, R.id.tv_active_time));
        assertEquals("120积分兑换", text(detail, R.id.tv_receive_confition));
        assertEquals("3人", text(detail, R.id.tv_receive_user));
        // With three takers, the delete button tv_right stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_right).getVisibility());

        server.ok("/api/card/discount/list-take-member", "[{\"memCode\":1001,\"nickname\":\"小李\"}]");
        click(detail, R.id.ll_receive_user);
        ReceiveUserActivity takers = next(detail, ReceiveUserActivity.class);
        server.settle();
        // The takers screen asks for members by discountCardNo. It lists one row for each member
        // returned, so the single member here gives one row.
        assertEquals("D7", server.request("/api/card/discount/list-take-member").queryParameter("discountCardNo"));
        assertEquals("领取用户", text(takers, R.id.tv_title));
        assertEquals(1, ((BaseQuickAdapter) ((RecyclerView) takers.findViewById(R.id.recycler_view)).getAdapter()).getData().size());

        server.ok("/api/card/discount/update-use-status", "null");
        // On a card with useStatus true, tapping the release switch sends useStatus false and
        // hides the share button.
        click(detail, R.id.sbtn_is_release);
        server.settle();
        HttpUrl status = server.request("/api/card/discount/update-use-status");
        assertEquals("D7", status.queryParameter("discountCardNo"));
        assertEquals("false", status.queryParameter("useStatus"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_share).getVisibility());

        click(detail, R.id.tv_ok);
        AddDiscountCardActivity edit = next(detail, AddDiscountCardActivity.class);
        // Editing reuses the add form, filled from the card including its condition text. Saving
        // sends the card number and the unchanged values, among them B1 and changePoint 120.
        assertEquals("8.5", text(edit, R.id.edt_value));
        assertEquals("120积分兑换", text(edit, R.id.tv_condition));
        server.ok("/api/card/discount/update-discount-card", "null");
        // The fetched card has validMonthNum 0 in place of 6. The replacement targets the quoted
        // "6", which occurs in CARD only as the month.
        server.ok("/api/card/discount/get-discount-card", DiscountCardActivityTest.CARD.replace("\"6\"", "\"0\""));
        click(edit, R.id.tv_ok);
        server.settle();
        HttpUrl sent = server.request("/api/card/discount/update-discount-card");
        assertEquals("D7", sent.queryParameter("discountCardNo"));
        assertEquals("8.5折卡", sent.queryParameter("cardTitle"));
        assertEquals("6", sent.queryParameter("validMonthNum"));
        assertEquals("v1", sent.queryParameter("limitLevel"));
        assertEquals("B1", sent.queryParameter("picCode"));
        assertEquals("120", sent.queryParameter("changePoint"));
        assertTrue(edit.isFinishing());

        // Returning from the edit makes the detail fetch the card again by number, and the term
        // now reads 不限 from validMonthNum 0.
        handBack(detail, edit);
        server.settle();
        assertEquals("D7", server.request("/api/card/discount/get-discount-card").queryParameter("discountCardNo"));
        assertEquals("不限", text(detail, R.id.tv_active_time));
    }

    @Test
    public void deletesACardNobodyTook() throws Exception {
        // With takeNum 0 the delete button is visible. After confirming, the detail sends the card
        // number, shows a toast, sets result 311 for the list and finishes.
        DiscountCardDetailActivity detail = openFromList(DiscountCardActivityTest.CARD.replace("\"takeNum\":\"3\"", "\"takeNum\":\"0\""));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_right).getVisibility());
        server.ok("/api/card/discount/delete-discount-card", "null");
        click(detail, R.id.tv_right);
        confirm();
        server.settle();
        assertEquals("D7", server.request("/api/card/discount/delete-discount-card").queryParameter("discountCardNo"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(311, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }
}

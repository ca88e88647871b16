/*
 * Opens the coupon detail screen as the list would, with a ticket number and a sync status in the
 * intent, and checks what the screen shows and sends. The detail request is answered from the
 * DETAIL template. Before an action whose outcome reloads the detail, that response is registered
 * again with new values, so the assertions that follow see the updated coupon. The first test
 * covers the figures, the takers screen and an edit round trip. The second invalidates the coupon
 * and then deletes it.
 */
package com.velriro.lxq.manager.module.main.coupon.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.confirm;
import static com.velriro.lxq.manager.module.main.Taps.next;
import static com.velriro.lxq.manager.module.main.Taps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A coupon's detail as the list opens it: its figures, its takers, editing, invalidating and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailActivityTest {

    /**
     * Filled by String.format with publishNum for %d and publishStatus for %s. personGetNum -1
     * shows as the unlimited text and freeGet as the free-to-take text. gotNum 3 and gotPersonNum
     * 2 give the taken and taker counts asserted below.
     */
    private static final String DETAIL = "{\"ticketNumber\":\"T9\",\"ticketName\":\"满50减10\",\"parValue\":10,"
            + "\"useLimit\":50,\"publishNum\":%d,\"personGetNum\":-1,\"gotNum\":3,\"usedNum\":1,\"gotPersonNum\":2,"
            + "\"getConditionType\":\"freeGet\",\"getLevel\":\"all\",\"levelName\":\"所有会员\","
            + "\"validBeginDate\":\"2030-01-01\",\"validEndDate\":\"2030-01-31\",\"syncWechatStatus\":\"success\","
            + "\"publishStatus\":\"%s\",\"qcodeUrl\":\"https://q.example/T9\"}";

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
     * Starts the detail screen with the extras the list passes, then settles, so callers must
     * register the get-detail response before calling it. The screen it returns already holds the
     * loaded figures.
     */
    private CouponDetailActivity openFromList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class)
                .putExtra("ticketNumber", "T9").putExtra("syncWechatStatus", "success");
        CouponDetailActivity detail = open(CouponDetailActivity.class, intent);
        server.settle();
        return detail;
    }

    /**
     * Casts the view to TextView, so an id that names another view type throws ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCouponAndEditsIt() throws Exception {
        server.ok("/v1/ticket/voucher/get-detail", String.format(DETAIL, 100, "using"));
        CouponDetailActivity detail = openFromList();
        // The detail is fetched by the ticket number taken from the intent extra.
        assertEquals("T9", server.request("/v1/ticket/voucher/get-detail").queryParameter("ticketNumber"));
        assertEquals("100张", text(detail, R.id.tv_distribution));
        assertEquals("不限", text(detail, R.id.tv_per_limit));
        assertEquals("免费领取", text(detail, R.id.tv_get_condition));
        assertEquals("3张", text(detail, R.id.tv_get_total));
        assertEquals("2人", text(detail, R.id.tv_get_user));
        assertEquals("已同步微信卡包", text(detail, R.id.tv_sync_status));

        click(detail, R.id.ll_get_user);
        // The takers screen is only checked through its intent and is never built. It gets the
        // type coupon and the plain ticket number in the bean extra.
        Intent takers = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReceiveUserActivity.class.getName(), takers.getComponent().getClassName());
        assertEquals("coupon", takers.getStringExtra("type"));
        assertEquals("T9", takers.getStringExtra("bean"));

        click(detail, R.id.tv_ok);
        // The edit screen starts filled from the loaded coupon, so parValue 10 appears as 10.
        EditCouponActivity edit = next(detail, EditCouponActivity.class);
        assertEquals("10", text(edit, R.id.edt_value));
        ((EditText) edit.findViewById(R.id.edt_distribution_total)).setText("200");
        // Both responses go in before saving: first the edit, then a detail with publishNum 200.
        // That second response is why the detail reads 200张 at the end.
        server.ok("/v1/ticket/voucher/edit-voucher-info", "null");
        server.ok("/v1/ticket/voucher/get-detail", String.format(DETAIL, 200, "using"));
        click(edit, R.id.tv_ok);
        server.settle();

        HttpUrl sent = server.request("/v1/ticket/voucher/edit-voucher-info");
        assertEquals("T9", sent.queryParameter("ticketNumber"));
        // The edit sends the ticket number as its own parameter and the coupon as JSON. Fields
        // left untouched keep their loaded values: personGetNum -1, freeGet and all.
        JsonObject coupon = new JsonParser().parse(sent.queryParameter("voucherJsonStr")).getAsJsonObject();
        assertEquals("200", coupon.get("publishNum").getAsString());
        assertEquals("-1", coupon.get("personGetNum").getAsString());
        assertEquals("freeGet", coupon.get("getConditionType").getAsString());
        assertEquals("all", coupon.get("getLevel").getAsString());
        assertTrue(edit.isFinishing());
        assertEquals("200张", text(detail, R.id.tv_distribution));
    }

    @Test
    public void invalidatesTheCouponThenDeletesIt() throws Exception {
        server.ok("/v1/ticket/voucher/get-detail", String.format(DETAIL, 100, "using"));
        server.ok("/v1/ticket/voucher/invalid-voucher-info", "null");
        server.ok("/v1/ticket/voucher/delete-voucher-info", "null");
        CouponDetailActivity detail = openFromList();

        click(detail, R.id.tv_right);
        // Registered again before confirming, so the reload after invalidating returns
        // publishStatus invalid. That status turns the right button into the delete text, shows
        // iv_valid and hides the edit button.
        server.ok("/v1/ticket/voucher/get-detail", String.format(DETAIL, 100, "invalid"));
        // The click opens a confirmation, which confirm accepts before settle lets the invalidate
        // request go out.
        confirm();
        server.settle();
        assertEquals("T9", server.request("/v1/ticket/voucher/invalid-voucher-info").queryParameter("ticketNumber"));
        assertEquals("删除", text(detail, R.id.tv_right));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_valid).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_ok).getVisibility());

        // The same right button now deletes. After confirming, the screen sends the ticket number,
        // shows a success toast and finishes.
        click(detail, R.id.tv_right);
        confirm();
        server.settle();
        assertEquals("T9", server.request("/v1/ticket/voucher/delete-voucher-info").queryParameter("ticketNumber"));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }
}

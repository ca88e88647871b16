/*
 * Drives the add-coupon screen under Robolectric. A ShopServer answers the screen's requests, the
 * Taps helpers fill the form and its wheel pickers, the get-condition screen is opened with next
 * and its result returned with handBack, and the coupon is read back from the request the screen
 * sent. setUp makes a fresh server and logs in before each test. tearDown calls Taps.endAll before
 * stopping the server.
 */
package com.velriro.lxq.manager.module.main.coupon.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.handBack;
import static com.velriro.lxq.manager.module.main.Taps.next;
import static com.velriro.lxq.manager.module.main.Taps.picker;
import static com.velriro.lxq.manager.module.main.Taps.pressSure;
import static com.velriro.lxq.manager.module.main.Taps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jzxiang.pickerview.wheel.WheelView;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.util.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a coupon: the form with its pickers, the get condition chosen on its own screen (points
 * below 1 refused), and the coupon sent as JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCouponActivityTest {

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
    public void addsACouponWithAPointsCondition() throws Exception {
        // Both responses are registered before start, because the level data is asked for as the
        // screen opens. With no level picked, the form shows the text of the all entry, and all is
        // also the getLevel sent at the end.
        server.ok("/api/card/discount/load-discount-card-data", "{\"limitLevel\":{\"all\":\"所有会员\",\"v1\":\"金卡会员\"}}");
        server.ok("/v1/ticket/voucher/add-voucher-info", "null");
        AddCouponActivity add = start(AddCouponActivity.class);
        // settle is called after each step that sends a request and before that step's result is
        // read.
        server.settle();
        assertEquals("所有会员", ((TextView) add.findViewById(R.id.tv_limit_level)).getText().toString());

        ((EditText) add.findViewById(R.id.edt_value)).setText("10");
        ((EditText) add.findViewById(R.id.edt_condition)).setText("50");
        ((EditText) add.findViewById(R.id.edt_distribution_total)).setText("100");
        click(add, R.id.ll_per_limit);
        ((WheelView) picker(add, "").findViewById(R.id.year)).setCurrentItem(2);
        pressSure(add, "");
        assertEquals("2张", ((TextView) add.findViewById(R.id.tv_per_limit)).getText().toString());
        // Both date pickers are confirmed without being moved, so validBeginDate and validEndDate
        // both come out as today's date in the yMd format.
        click(add, R.id.ll_start_time);
        pressSure(add, "time");
        click(add, R.id.ll_end_time);
        pressSure(add, "time");

        click(add, R.id.tv_get_condition);
        GetConditionActivity condition = next(add, GetConditionActivity.class);
        // Choosing points reveals the credit field. A value of 0 is refused with a toast naming
        // the range 1 to 99999, and the screen stays open. A value of 200 is accepted and the
        // screen finishes.
        click(condition, R.id.tv_credit);
        ((EditText) condition.findViewById(R.id.edt_credit)).setText("0");
        click(condition, R.id.tv_right);
        assertEquals("积分须在1至99999之间", ShadowToast.getTextOfLatestToast());
        ((EditText) condition.findViewById(R.id.edt_credit)).setText("200");
        click(condition, R.id.tv_right);
        assertTrue(condition.isFinishing());
        // handBack delivers the condition screen's result to the form, which then shows the points
        // text built from 200.
        handBack(add, condition);
        assertEquals("200积分兑换", ((TextView) add.findViewById(R.id.tv_get_condition)).getText().toString());

        click(add, R.id.tv_ok);
        server.settle();
        // The whole coupon travels as one JSON string in the voucherJsonStr query parameter, so it
        // is parsed before any field is checked.
        JsonObject coupon = new JsonParser().parse(server.request("/v1/ticket/voucher/add-voucher-info")
                .queryParameter("voucherJsonStr")).getAsJsonObject();
        // The fields are compared through getAsString, so a JSON number or a string both pass.
        // getPoint below is read as an int instead.
        assertEquals("10", coupon.get("parValue").getAsString());
        assertEquals("50", coupon.get("useLimit").getAsString());
        assertEquals("100", coupon.get("publishNum").getAsString());
        assertEquals("2", coupon.get("personGetNum").getAsString());
        String today = DateUtils.getData(DateUtils.mDateFormat_yMd, System.currentTimeMillis());
        assertEquals(today, coupon.get("validBeginDate").getAsString());
        assertEquals(today, coupon.get("validEndDate").getAsString());
        // The level key all is sent, not its display text. pointChange is the type recorded for a
        // points condition.
        assertEquals("all", coupon.get("getLevel").getAsString());
        assertEquals("pointChange", coupon.get("getConditionType").getAsString());
        assertEquals(200, coupon.get("getPoint").getAsInt());
        // A successful save closes the form.
        assertTrue(add.isFinishing());
    }
}

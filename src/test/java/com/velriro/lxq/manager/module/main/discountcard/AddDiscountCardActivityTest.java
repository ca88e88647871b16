/*
 * Fills the add-discount-card form. The term and level come from wheel pickers, a background from
 * SelectBackgroundActivity, and a purchase condition from ConditionActivity. The test then checks
 * the query parameters of the save request and the result code handed back. Each sub-screen is
 * reached with next and its result returned with handBack, so the form already shows each choice
 * before the next step starts.
 */
package com.velriro.lxq.manager.module.main.discountcard;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.handBack;
import static com.velriro.lxq.manager.module.main.Taps.list;
import static com.velriro.lxq.manager.module.main.Taps.next;
import static com.velriro.lxq.manager.module.main.Taps.picker;
import static com.velriro.lxq.manager.module.main.Taps.pressSure;
import static com.velriro.lxq.manager.module.main.Taps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jzxiang.pickerview.wheel.WheelView;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a discount card: term and level from the pickers, a background and a paid condition from
 * their own screens (a price in yuan and cents; an amount below 0.01 refused), and the card saved.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDiscountCardActivityTest {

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
    public void addsACardBoughtWithMoney() throws Exception {
        // Both wheels follow the order of their maps. Item 1 of the month map picks 6 and shows
        // 6个月; item 1 of the level map picks v1 and shows 金卡会员. The keys are sent, not the labels.
        server.ok("/api/card/discount/load-discount-card-data", "{\"month\":{\"0\":\"不限\",\"6\":\"6个月\"},"
                + "\"limitLevel\":{\"all\":\"所有会员\",\"v1\":\"金卡会员\"}}");
        server.ok("/api/card/discount/list-discount-background-pic", "[{\"backgroundPic\":\"card/b1.png\",\"picCode\":\"B1\"},"
                + "{\"backgroundPic\":\"card/b2.png\",\"picCode\":\"B2\"}]");
        server.ok("/api/card/discount/save-discount-card", "null");
        AddDiscountCardActivity add = start(AddDiscountCardActivity.class);
        server.settle();

        ((EditText) add.findViewById(R.id.edt_value)).setText("8.5");
        click(add, R.id.ll_active_time);
        ((WheelView) picker(add, "").findViewById(R.id.year)).setCurrentItem(1);
        pressSure(add, "");
        assertEquals("6个月", text(add, R.id.tv_active_time));
        click(add, R.id.ll_level);
        ((WheelView) picker(add, "").findViewById(R.id.year)).setCurrentItem(1);
        pressSure(add, "");
        assertEquals("金卡会员", text(add, R.id.tv_level));

        click(add, R.id.ll_background);
        SelectBackgroundActivity backgrounds = next(add, SelectBackgroundActivity.class);
        // The background list loads only when that screen opens, so it is settled before its rows
        // are read. The second row, index 1, is the one with picCode B2, and B2 is what is sent.
        server.settle();
        RecyclerView pictures = list(backgrounds, R.id.recycler_view);
        click(pictures.getChildAt(1));
        click(backgrounds, R.id.tv_right);
        handBack(add, backgrounds);

        click(add, R.id.ll_condition);
        ConditionActivity condition = next(add, ConditionActivity.class);
        click(condition, R.id.tv_money);
        ((EditText) condition.findViewById(R.id.edt_credit)).setText("0");
        // The amount must lie between 0.01 and 99999.99. A value of 0 is refused with a toast. A
        // value of 20.5 is accepted, shown on the form as 20.5元购买 and sent as payMoney with
        // takeCondition payBuy.
        click(condition, R.id.tv_right);
        assertEquals("支付金额须在0.01至99999.99之间", ShadowToast.getTextOfLatestToast());
        ((EditText) condition.findViewById(R.id.edt_credit)).setText("20.5");
        click(condition, R.id.tv_right);
        handBack(add, condition);
        assertEquals("20.5元购买", text(add, R.id.tv_condition));
        ((EditText) add.findViewById(R.id.tv_clause)).setText("周末可用");
        click(add, R.id.tv_ok);
        server.settle();

        HttpUrl sent = server.request("/api/card/discount/save-discount-card");
        assertEquals("8.5折卡", sent.queryParameter("cardTitle"));
        assertEquals("6", sent.queryParameter("validMonthNum"));
        assertEquals("v1", sent.queryParameter("limitLevel"));
        assertEquals("B2", sent.queryParameter("picCode"));
        assertEquals("payBuy", sent.queryParameter("takeCondition"));
        assertEquals("20.5", sent.queryParameter("payMoney"));
        assertEquals("周末可用", sent.queryParameter("useCondition"));
        // A successful save finishes the form with result code 311. DiscountCardActivityTest shows
        // the list reloading when it receives that code.
        assertEquals(311, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
    }
}

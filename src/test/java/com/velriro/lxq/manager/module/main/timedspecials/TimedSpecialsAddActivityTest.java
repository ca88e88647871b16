/*
 * Walks the whole add flow across four screens: list, add, goods selection and set-price. Each
 * screen is built by Robolectric from the intent the previous one started, and each screen's
 * result is handed back by hand through receiveResult. Start and end are picked on two wheel
 * dialogs and compared with today's date at the chosen hour. Prices entered per spec are
 * summarised on the add screen as a range, and the saved activity is read back from the JSON that
 * the add-activity request carried. A second test checks that a goods with no specs can still
 * leave the set-price screen.
 */
package com.velriro.lxq.manager.module.main.timedspecials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jzxiang.pickerview.wheel.WheelView;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsDetailBean2;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a timed special from the list: name, start and end picked on the day and clock wheels,
 * a buy limit, a goods chosen on the select screen and its specs priced on the set-price screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TimedSpecialsAddActivityTest {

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

    /**
     * Runs pending main-looper work, such as fragment transactions and posted clicks, before the
     * next step reads or clicks the UI.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Today at the given hour, picked on the day wheel then the clock wheel of the row's pickers. */
    static long pickToday(AppCompatActivity screen, int row, int hour) {
        // The row click shows the "day" dialog and its sure button leads on to the "time" dialog.
        // Each dialog is looked up by fragment tag only after idling, because showing a
        // DialogFragment commits a transaction that runs on the main looper.
        idle();
        screen.findViewById(row).performClick();
        for (String tag : new String[]{"day", "time"}) {
            idle();
            Dialog picker = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
            ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(hour);
            picker.findViewById(R.id.tv_sure).performClick();
        }
        idle();
        // The expected value is today's date at hour:00:00.000 in the default time zone. For hour
        // 10 that is 10:00:00.000 today, so the screen must zero the minutes, seconds and
        // milliseconds when it builds the time.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, hour);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    @Test
    public void addsAnActivityWithPricedGoods() throws Exception {
        // An empty activity list is enough here, since only the add button is used on the list
        // screen.
        server.ok("/v1/goods/activity/activity-list", "[]");
        // G1 has two specs priced 6 and 4 and G2 has one. Only the first row, G1, is chosen below.
        server.ok("/v2/goods/list-activity-select", "[{\"goodsNumber\":\"G1\",\"goodsName\":\"红茶\",\"stockNum\":5,"
                + "\"specList\":[{\"spec\":\"大杯\",\"salePrice\":6,\"specNumber\":\"S1\"},"
                + "{\"spec\":\"小杯\",\"salePrice\":4,\"specNumber\":\"S2\"}]},"
                + "{\"goodsNumber\":\"G2\",\"goodsName\":\"绿茶\",\"stockNum\":5,\"specList\":[{\"salePrice\":3,\"specNumber\":\"S3\"}]}]");
        server.ok("/v1/goods/activity/add-activity", "null");
        TimedSpecialsActivity list = Robolectric.buildActivity(TimedSpecialsActivity.class).setup().get();
        list.findViewById(R.id.iv_add).performClick();
        TimedSpecialsAddActivity add = Robolectric.buildActivity(TimedSpecialsAddActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.edt_name)).setText("周末特价");
        ((EditText) add.findViewById(R.id.edt_limit)).setText("2");
        long start = pickToday(add, R.id.ll_start_time, 10);
        long end = pickToday(add, R.id.ll_end_time, 22);

        add.findViewById(R.id.tv_add).performClick();
        Intent choose = shadowOf(add).getNextStartedActivity();
        // The select screen is built from the exact intent the add screen started, so the later
        // receiveResult matches that request.
        TimedSpecialsSelectGoodsActivity select = Robolectric.buildActivity(TimedSpecialsSelectGoodsActivity.class, choose).setup().get();
        server.settle();
        ((RecyclerView) select.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        TextView ok = select.findViewById(R.id.tv_ok);
        // Clicking one row raises the count on the confirm button to one before it is pressed.
        assertEquals("确定（已选1件）", ok.getText().toString());
        idle();
        ok.performClick();
        // The select screen's result code and intent are handed to the add screen by hand, because
        // the two activities are built separately.
        shadowOf(add).receiveResult(choose, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle();

        RecyclerView goods = add.findViewById(R.id.recycler_view);
        // A goods with no special prices set shows 未设置 until the set-price screen returns.
        assertEquals("未设置", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_set)).getText().toString());
        goods.getChildAt(0).performClick();
        Intent price = shadowOf(add).getNextStartedActivity();
        TimedSpecialsSetPriceActivity setPrice = Robolectric.buildActivity(TimedSpecialsSetPriceActivity.class, price).setup().get();
        RecyclerView specs = setPrice.findViewById(R.id.recycler_view);
        ((EditText) specs.getChildAt(0).findViewById(R.id.edt_specials)).setText("5");
        ((EditText) specs.getChildAt(1).findViewById(R.id.edt_specials)).setText("3.5");
        setPrice.findViewById(R.id.tv_ok).performClick();
        shadowOf(add).receiveResult(price, shadowOf(setPrice).getResultCode(), shadowOf(setPrice).getResultIntent());
        idle();
        // The range reads lowest-highest, so prices 5 and 3.5 give ¥3.5-5.
        assertEquals("¥3.5-5", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_set)).getText().toString());

        // tv_right saves, and the activity travels as JSON in the query parameter
        // activityInfoInParam.
        add.findViewById(R.id.tv_right).performClick();
        server.settle();
        JsonObject sent = new JsonParser().parse(server.request("/v1/goods/activity/add-activity")
                .queryParameter("activityInfoInParam")).getAsJsonObject();
        assertEquals("周末特价", sent.get("activityName").getAsString());
        assertEquals(2, sent.get("buyLimit").getAsInt());
        assertEquals(start, sent.get("startTime").getAsLong());
        assertEquals(end, sent.get("endTime").getAsLong());
        // The expected goodsList puts S2 (3.5) before S1 (5.0), and prices are written as
        // decimals, so 5 appears as 5.0. A change in spec order or number type breaks this exact
        // string match.
        assertEquals("[{\"goodsNumber\":\"G1\",\"specList\":[{\"specNumber\":\"S2\",\"specialPrice\":3.5},"
                + "{\"specNumber\":\"S1\",\"specialPrice\":5.0}]}]", sent.get("goodsList").toString());
        // A successful save finishes the add screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void aGoodWithoutSpecsComesBackFromTheSetPriceScreen() {
        // The bean has no specList at all, which is the edge case under test.
        GoodsDetailBean2 good = new Gson().fromJson("{\"goodsNumber\":\"G3\",\"goodsName\":\"白水\"}", GoodsDetailBean2.class);
        TimedSpecialsSetPriceActivity setPrice = Robolectric.buildActivity(TimedSpecialsSetPriceActivity.class,
                new Intent().putExtra("bean", good)).setup().get();
        setPrice.findViewById(R.id.tv_ok).performClick();
        // 310 is the result code the screen is expected to set on leaving, and the same goods must
        // come back under the "bean" extra.
        assertEquals(310, shadowOf(setPrice).getResultCode());
        assertEquals("G3", ((GoodsDetailBean2) shadowOf(setPrice).getResultIntent().getSerializableExtra("bean")).getGoodsNumber());
    }
}

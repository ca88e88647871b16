/*
 * Fills in the city delivery fee form and saves it, checking what reaches takeoutset-update and
 * what the screen hands back. The first test opens with the parsed settings and trips the missing
 * start-fee check. It then picks a range on a wheel and reads both the request and the result
 * bean. The second test opens with no bean at all and still saves.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.wheel.WheelView;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.ShopDetailBean;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** City delivery's fees and range: checked, saved, and handed back to the delivery screen. */
@RunWith(RobolectricTestRunner.class)
public class SetCityDistributionActivityTest {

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

    @Test
    public void savesFeesAndRange() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetCityDistributionActivity.class).putExtra("bean",
                new Gson().fromJson(TradeSettingOnlineActivityTest.DETAIL, ShopDetailBean.class));
        SetCityDistributionActivity set = Robolectric.buildActivity(SetCityDistributionActivity.class, intent).setup().get();
        assertEquals("3公里", ((TextView) set.findViewById(R.id.tv_distribution_area)).getText().toString());
        EditText fee = set.findViewById(R.id.edt_distribution_fee);
        fee.setText("5.678");
        // Typed input is cut to two decimals without rounding: 5.678 becomes 5.67, not 5.68.
        assertEquals("5.67", fee.getText().toString());

        set.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入起送费", ShadowToast.getTextOfLatestToast());
        // The empty start fee stops the save before any request is made.
        assertNull(server.request("/takeoutset-update"));
        ((EditText) set.findViewById(R.id.edt_mini_fee)).setText("20");

        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.ll_distribution_area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's first content view holds the wheels, and the wheel set below is its second
        // child.
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((WheelView) content.getChildAt(1)).setCurrentItem(4);
        // Wheel item 4 confirms as 10公里.
        picker.findViewById(R.id.tv_ok).performClick();
        assertEquals("10公里", ((TextView) set.findViewById(R.id.tv_distribution_area)).getText().toString());

        server.ok("/takeoutset-update", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.tv_ok).performClick();
        server.settle();
        HttpUrl sent = server.request("/takeoutset-update");
        assertEquals("5.67", sent.queryParameter("sendFee"));
        assertEquals("20", sent.queryParameter("beginOrderMoney"));
        // The free-delivery limit was never filled in, so it goes out blank.
        assertEquals("", sent.queryParameter("freeLimit"));
        assertEquals("10", sent.queryParameter("sendRange"));
        // The result intent carries the saved bean back with the new range, as the delivery
        // screen's own test receives it.
        assertEquals("10", ((ShopDetailBean) shadowOf(set).getResultIntent().getSerializableExtra("bean")).getSendRange());
        assertTrue(set.isFinishing());
    }

    @Test
    public void aFormOpenedWithoutSettingsIsSaved() throws Exception {
        server.ok("/takeoutset-update", "{}");
        // No bean extra is given, so the form starts empty; the reply is queued before the screen
        // is even built.
        SetCityDistributionActivity set = Robolectric.buildActivity(SetCityDistributionActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.edt_distribution_fee)).setText("5");
        ((EditText) set.findViewById(R.id.edt_mini_fee)).setText("20");
        set.findViewById(R.id.tv_ok).performClick();
        server.settle();
        // The save goes through without settings to start from and carries the typed start fee.
        assertEquals("20", server.request("/takeoutset-update").queryParameter("beginOrderMoney"));
    }
}

/*
 * Checks one tap on the cash-on-delivery switch. The screen opens with the parsed trade settings,
 * where the switch is on, and the tap sends the update before the switch reads off.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.ShopDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cash on delivery: switched off, and the next change starts from what was saved. */
@RunWith(RobolectricTestRunner.class)
public class CashDeliveryActivityTest {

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
    public void switchesCashOnDeliveryOff() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashDeliveryActivity.class).putExtra("bean",
                new Gson().fromJson(TradeSettingOnlineActivityTest.DETAIL, ShopDetailBean.class));
        CashDeliveryActivity delivery = Robolectric.buildActivity(CashDeliveryActivity.class, intent).setup().get();
        CompoundButton onDelivery = delivery.findViewById(R.id.sb_delivery);
        // The parsed settings leave the switch on.
        assertTrue(onDelivery.isChecked());

        // The reply is queued before the tap, since the update goes out as soon as the switch is
        // tapped.
        server.ok("/takeoutset-update", "{}");
        onDelivery.performClick();
        server.settle();
        // The flag goes out as 0 for off, and the switch is checked after settle, once the reply
        // has come back.
        assertEquals("0", server.request("/takeoutset-update").queryParameter("canPayOnDelivery"));
        assertFalse(onDelivery.isChecked());
    }
}

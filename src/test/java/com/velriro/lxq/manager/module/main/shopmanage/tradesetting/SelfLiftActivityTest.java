/*
 * Follows the self-pickup switch through a successful switch-on and a refused switch-off. Each
 * time it checks the selfGet flag sent with the takeoutset-update request. On a refused reply the
 * switch returns to its earlier state and the reply's message is shown as a toast.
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
import org.robolectric.shadows.ShadowToast;

/** Self-pickup: switched on, and back off when the platform fails. */
@RunWith(RobolectricTestRunner.class)
public class SelfLiftActivityTest {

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
    public void switchesSelfPickupOnAndKeepsItWhenSwitchingOffFails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfLiftActivity.class).putExtra("bean",
                new Gson().fromJson(TradeSettingOnlineActivityTest.DETAIL, ShopDetailBean.class));
        SelfLiftActivity selfLift = Robolectric.buildActivity(SelfLiftActivity.class, intent).setup().get();
        CompoundButton selfGet = selfLift.findViewById(R.id.sb_delivery);
        // The parsed settings leave self-pickup off.
        assertFalse(selfGet.isChecked());

        server.ok("/takeoutset-update", "{}");
        selfGet.performClick();
        server.settle();
        assertEquals("1", server.request("/takeoutset-update").queryParameter("selfGet"));
        assertTrue(selfGet.isChecked());

        // answer queues this body as given: resultCode 0 with a message, which the screen handles
        // as a failure.
        server.answer("/takeoutset-update", "{\"resultCode\":0,\"resultMsg\":\"失败\"}");
        selfGet.performClick();
        server.settle();
        // The off value 0 is still sent before the refusal comes back.
        assertEquals("0", server.request("/takeoutset-update").queryParameter("selfGet"));
        assertTrue(selfGet.isChecked()); // back to what the platform holds
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
    }
}

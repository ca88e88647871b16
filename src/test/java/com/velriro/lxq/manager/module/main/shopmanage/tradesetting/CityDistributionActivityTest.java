/*
 * Covers the city delivery screen in two states of the stored shop location. Both tests open it
 * through open() with the settings parsed from TradeSettingOnlineActivityTest.DETAIL. Without a
 * longitude the switch is refused, and a dialog sends the user to the address map. With
 * coordinates the switch sends merSend, and the settings returned by the fee form are shown. The
 * location is read from ShopSettings, so each test sets it before opening.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.shopmanage.shopinfo.ShopAddressMapActivity;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.ShopDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** City delivery: only for a located shop; switched off, and its fees and range set. */
@RunWith(RobolectricTestRunner.class)
public class CityDistributionActivityTest {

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
     * Builds the screen from freshly parsed settings, so neither test sees the other's changes to
     * the bean.
     */
    private CityDistributionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityDistributionActivity.class).putExtra("bean",
                new Gson().fromJson(TradeSettingOnlineActivityTest.DETAIL, ShopDetailBean.class));
        return Robolectric.buildActivity(CityDistributionActivity.class, intent).setup().get();
    }

    @Test
    public void unlocatedShopIsSentToLocateFirst() throws Exception {
        // With the longitude cleared, the shop counts as unlocated.
        ShopSettings.getInstance().setShopLongitude("");
        CityDistributionActivity city = open();
        CompoundButton merSend = city.findViewById(R.id.sb_distribution);
        merSend.performClick();

        // The tap does not flip the switch while the shop has no location.
        assertTrue(merSend.isChecked());
        server.settle();
        // Even after settling, no update request was made.
        assertNull(server.request("/takeoutset-update"));
        TextView locate = ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive);
        assertEquals("去定位", locate.getText().toString());
        // Location is granted first, so the dialog's button goes straight to the map screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        locate.performClick();
        assertEquals(ShopAddressMapActivity.class.getName(),
                shadowOf(city).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchesOffAndSetsTheFeesAndRange() throws Exception {
        ShopSettings.getInstance().setShopLongitude("113.94");
        ShopSettings.getInstance().setShopLatitude("22.54");
        CityDistributionActivity city = open();
        // Range and free fee come from the parsed settings; a missing free fee reads 未设置.
        assertEquals("3公里", ((TextView) city.findViewById(R.id.tv_range)).getText().toString());
        assertEquals("未设置", ((TextView) city.findViewById(R.id.tv_free_fee)).getText().toString());

        server.ok("/takeoutset-update", "{}");
        CompoundButton merSend = city.findViewById(R.id.sb_distribution);
        merSend.performClick();
        server.settle();
        // Unlike the unlocated shop, a located one sends merSend 0 at once.
        assertEquals("0", server.request("/takeoutset-update").queryParameter("merSend"));
        assertFalse(merSend.isChecked());

        city.findViewById(R.id.ll_set_distribution).performClick();
        // ll_set_distribution opens the fee form for a result.
        ShadowActivity.IntentForResult set = shadowOf(city).getNextStartedActivityForResult();
        ShopDetailBean saved = new Gson().fromJson("{\"merSend\":false,\"sendFee\":\"5.00\",\"sendRange\":\"10\"}", ShopDetailBean.class);
        // The returned bean is applied here even though the result code is RESULT_CANCELED.
        shadowOf(city).receiveResult(set.intent, Activity.RESULT_CANCELED, new Intent().putExtra("bean", saved));
        // sendFee 5.00 is shown with 元, and sendRange 10 with 公里.
        assertEquals("5.00元", ((TextView) city.findViewById(R.id.tv_send_fee)).getText().toString());
        assertEquals("10公里", ((TextView) city.findViewById(R.id.tv_range)).getText().toString());
        // Flushes work posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Opens the bound speaker screen with the bind status bean in its intent, then checks the labels,
 * the network setup link and the guide link. It also checks the unbind flow: a confirmation
 * dialog, then a request that names the device, a toast and the screen finishing. Because the
 * speaker flag is static, setUp sets it before each test, and it decides the deviceChannel that is
 * sent.
 */
package com.velriro.lxq.manager.module.main.shopmanage.wifispeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.shopmanage.SpeakerSettingsActivity;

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

/** A bound speaker: its number and status, network setup, its guide, and unbinding after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class WiFiSpeakerBoundActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // True selects the zhilianwifi channel sent with the unbind request; the scan test sets
        // false and expects feishi4G.
        SpeakerSettingsActivity.setWifiSpeaker(true);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void showsTheSpeakerAndUnbindsIt() throws Exception {
        // as SpeakerSettingsActivity hands the status on
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WiFiSpeakerBoundActivity.class)
                .putExtra("bean", new Gson().fromJson("{\"bindStatus\":\"bind\",\"deviceNo\":\"D100\","
                        + "\"onlineStatus\":\"online\"}", WiFiSpeakerBindStatusBean.class));
        // The bean is built with Gson from the same JSON shape the status check returns, so
        // onlineStatus online should show as the online text.
        WiFiSpeakerBoundActivity bound = Robolectric.buildActivity(WiFiSpeakerBoundActivity.class, intent).setup().get();
        assertEquals("D100", ((TextView) bound.findViewById(R.id.tv_device_no)).getText().toString());
        assertEquals("在线", ((TextView) bound.findViewById(R.id.tv_online_status)).getText().toString());

        bound.findViewById(R.id.ll_set_network).performClick();
        assertEquals(WiFiSpeakerSetNetWorkActivity.class.getName(),
                shadowOf(bound).getNextStartedActivity().getComponent().getClassName());

        // ButterKnife's click listener ignores further clicks until a task posted on the main
        // looper runs, so the looper is idled between taps.
        shadowOf(Looper.getMainLooper()).idle();
        bound.findViewById(R.id.ll_use_guide).performClick();
        // The guide is opened in another activity, with its address passed as the params-url
        // extra.
        assertEquals("http://m.shop.example/app/wifi-tutorial.html",
                shadowOf(bound).getNextStartedActivity().getStringExtra("params-url"));

        // The unbind answer is registered before the dialog is confirmed, because confirming sends
        // the request.
        server.ok("/unbind-device", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        bound.findViewById(R.id.tv_unbind).performClick();
        // tv_positive is the confirming button of the latest dialog; the request is only sent
        // after it is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        server.settle();
        HttpUrl sent = server.request("/unbind-device");
        assertEquals("D100", sent.queryParameter("deviceNo"));
        // The channel follows the speaker flag set in setUp.
        assertEquals("zhilianwifi", sent.queryParameter("deviceChannel"));
        assertEquals("S01", sent.queryParameter("shopAlias"));
        assertEquals("音箱已解除绑定", ShadowToast.getTextOfLatestToast());
        // A successful unbind shows the toast and closes the screen.
        assertTrue(bound.isFinishing());
    }
}

/*
 * Drives the speaker settings screen against a local stub of the platform's API. Each speaker row
 * click sends a device-status query carrying that row's own channel, and the reply's bindStatus
 * decides which screen opens next. Setup logs in before any screen is built, and teardown stops
 * the stub server. Within the test the stubbed reply for the same path is replaced before the
 * second click, so one screen can be checked against both answers.
 */
package com.velriro.lxq.manager.module.main.shopmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.shopmanage.wifispeaker.WiFiSpeakerBindStatusBean;
import com.velriro.lxq.manager.module.main.shopmanage.wifispeaker.WiFiSpeakerBoundActivity;
import com.velriro.lxq.manager.module.main.shopmanage.wifispeaker.WiFiSpeakerUnbindActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Speaker settings: the chosen speaker's binding status decides the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerSettingsActivityTest {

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
    public void boundSpeakerOpensItsStatusAndUnboundOneTheBinding() throws Exception {
        SpeakerSettingsActivity settings = Robolectric.buildActivity(SpeakerSettingsActivity.class).setup().get();

        // The reply stubbed before the click is what the status query gets; "bind" with a device
        // number leads to the bound-status screen, which carries that device in its "bean" extra.
        server.ok("/query-device-online-status", "{\"bindStatus\":\"bind\",\"deviceNo\":\"D100\",\"onlineStatus\":\"online\"}");
        settings.findViewById(R.id.ll_wifi_speaker).performClick();
        // Lets the request and its reply finish before the recorded query and the started intent
        // are read.
        server.settle();
        // The channel value tells the WiFi row from the 4G row, which sends feishi4G to the same
        // path below.
        assertEquals("zhilianwifi", server.request("/query-device-online-status").queryParameter("deviceChannel"));
        assertEquals("S01", server.request("/query-device-online-status").queryParameter("shopAlias"));
        Intent bound = shadowOf(settings).getNextStartedActivity();
        assertEquals(WiFiSpeakerBoundActivity.class.getName(), bound.getComponent().getClassName());
        assertEquals("D100", ((WiFiSpeakerBindStatusBean) bound.getSerializableExtra("bean")).getDeviceNo());

        // An "unbind" reply with no device number is enough to send the screen to the binding
        // flow.
        server.ok("/query-device-online-status", "{\"bindStatus\":\"unbind\"}");
        // Runs what the first start left pending on the main looper before the second row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.ll_4g_speaker).performClick();
        server.settle();
        assertEquals("feishi4G", server.request("/query-device-online-status").queryParameter("deviceChannel"));
        assertEquals(WiFiSpeakerUnbindActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}

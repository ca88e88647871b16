/*
 * Drives the offline trade settings screen against the canned answers of ShopServer. The shop's
 * stored Alipay channel is loaded when the activity starts. Tapping the Alipay row lists the
 * channels in a popup. A channel still being checked is ignored, and a channel whose openState is
 * success is submitted, after which the settings are read again. Each answer is registered with ok
 * before the action that asks for it, and settle is called before anything sent or shown is read.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Offline trade settings: each payment's channel, switched to another channel that is open. */
@RunWith(RobolectricTestRunner.class)
public class TradeSettingOfflineActivityTest {

    /**
     * Each test gets a new server, and tearDown stops it.
     */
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
    public void switchesToAnOpenChannel() throws Exception {
        server.ok("/find-shop-offline-payment-chunnel", "{\"alipayChunnelCode\":\"A1\",\"alipayChunnelName\":\"支付宝一\"}");
        TradeSettingOfflineActivity offline = Robolectric.buildActivity(TradeSettingOfflineActivity.class).setup().get();
        server.settle();
        TextView alipay = offline.findViewById(R.id.tv_alipay);
        assertEquals("支付宝一", alipay.getText().toString());
        // The answer carried no wechat code or name, so that row falls back to the unset text.
        assertEquals("未设置", ((TextView) offline.findViewById(R.id.tv_wechat)).getText().toString());

        server.ok("/list-payment-chunnel", "[{\"chunnelCode\":\"A1\",\"openState\":\"success\"},"
                + "{\"chunnelCode\":\"A2\",\"openState\":\"checking\"},{\"chunnelCode\":\"A3\",\"openState\":\"success\"}]");
        offline.findViewById(R.id.ll_alipay).performClick();
        server.settle();
        // The channel list is requested with the pay type of the tapped row and onlineFlag false,
        // which keeps it apart from the online screen's list.
        assertEquals("alipay", server.request("/list-payment-chunnel").queryParameter("payType"));
        assertEquals("false", server.request("/list-payment-chunnel").queryParameter("onlineFlag"));
        RecyclerView channels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView);
        channels.getChildAt(1).performClick(); // still being checked: not taken
        // Null means no submit request was recorded at all, not that an empty one was sent.
        assertNull(server.request("/submit-offline-payment-chunnel-config"));

        // Both answers are registered before the tap: first the submit, then the fresh settings
        // read that carries the new channel name.
        server.ok("/submit-offline-payment-chunnel-config", "{}");
        server.ok("/find-shop-offline-payment-chunnel", "{\"alipayChunnelCode\":\"A3\",\"alipayChunnelName\":\"支付宝三\"}");
        // Index 2 is A3, the second channel whose openState is success, so this tap is submitted.
        channels.getChildAt(2).performClick();
        server.settle();
        assertEquals("A3", server.request("/submit-offline-payment-chunnel-config").queryParameter("chunnelCode"));
        assertEquals("支付宝三", alipay.getText().toString());
    }
}

/*
 * Checks the online trade settings screen, which loads one detail record and sends it back as a
 * whole after each switch change. The first test reads the detail into the labels and toggles the
 * print switch. It then picks another wechat channel from the popup, which submits the channel and
 * re-reads the detail. Finally it opens the business time screen with the loaded bean. The second
 * test shows that a rejected save puts the switch back and shows the server's message.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Online trade settings: the take-out switches, the online payment channels and the sub-settings. */
@RunWith(RobolectricTestRunner.class)
public class TradeSettingOnlineActivityTest {

    /**
     * In businessDay the first and last flags are 0 and the five middle ones are 1, so five day
     * names are expected. merSend is true and selfGet is false, so one row reads enabled and the
     * other not. Only a wechatol channel is configured, so the alipay row stays unset.
     */
    static final String DETAIL = "{\"chunnelCode\":\"CH1\",\"openTime\":\"09:00\",\"closeTime\":\"21:00\","
            + "\"businessDay\":\"0,1,1,1,1,1,0\",\"merSend\":true,\"selfGet\":false,\"canPayOnDelivery\":true,"
            + "\"serviceOpen\":true,\"autoPrint\":false,\"autoReceive\":true,\"sendRange\":\"3\","
            + "\"onlinePaymentChunnelConfig\":{\"wechatolChunnelCode\":\"W1\",\"wechatolChunnelName\":\"微信通道一\"}}";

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
     * Reads a label's current text by view id.
     */
    private static String text(TradeSettingOnlineActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSettingsAndChangesThem() throws Exception {
        server.ok("/takeoutset-detail", DETAIL);
        TradeSettingOnlineActivity online = Robolectric.buildActivity(TradeSettingOnlineActivity.class).setup().get();
        server.settle();
        // The expected text is openTime, a dash, closeTime, a newline, then the names of the days
        // flagged 1, joined by semicolons.
        assertEquals("09:00-21:00\n周一;周二;周三;周四;周五", text(online, R.id.tv_business_time));
        assertEquals("已开启", text(online, R.id.tv_distribution));
        assertEquals("未开启", text(online, R.id.tv_self_lift));
        assertEquals("微信通道一", text(online, R.id.tv_wechat));
        assertEquals("未设置", text(online, R.id.tv_alipay));

        server.ok("/takeoutset-update", "{}");
        online.findViewById(R.id.sb_print).performClick();
        server.settle();
        HttpUrl sent = server.request("/takeoutset-update");
        // autoPrint was false in DETAIL and the tap turns it on. The unchanged autoReceive and
        // chunnelCode go along as well, with booleans sent as 1, so the update carries the whole
        // setting.
        assertEquals("1", sent.queryParameter("autoPrint"));
        assertEquals("1", sent.queryParameter("autoReceive"));
        assertEquals("CH1", sent.queryParameter("chunnelCode"));

        server.ok("/list-payment-chunnel", "[{\"chunnelCode\":\"W1\",\"chunnelName\":\"微信通道一\",\"openState\":\"success\"},"
                + "{\"chunnelCode\":\"W2\",\"chunnelName\":\"微信通道二\",\"openState\":\"success\"}]");
        online.findViewById(R.id.ll_wechat).performClick();
        server.settle();
        // Unlike the offline screen, this list is requested with onlineFlag true.
        assertEquals("true", server.request("/list-payment-chunnel").queryParameter("onlineFlag"));
        PopupWindow channels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        server.ok("/submit-online-payment-chunnel-config", "{}");
        // After the submit the detail is read again. The replace only swaps the wechat channel
        // name, so the label can be seen to follow the server.
        server.ok("/takeoutset-detail", DETAIL.replace("微信通道一", "微信通道二"));
        ((RecyclerView) channels.getContentView().findViewById(R.id.listView)).getChildAt(1).performClick();
        server.settle();
        assertEquals("W2", server.request("/submit-online-payment-chunnel-config").queryParameter("chunnelCode"));
        // The wechat row submits with payType weixin.
        assertEquals("weixin", server.request("/submit-online-payment-chunnel-config").queryParameter("payType"));
        assertEquals("微信通道二", text(online, R.id.tv_wechat));

        online.findViewById(R.id.ll_business_time).performClick();
        // Business time opens for a result and receives the loaded detail as a serializable extra
        // named bean.
        ShadowActivity.IntentForResult time = shadowOf(online).getNextStartedActivityForResult();
        assertEquals(BusinessTimeActivity.class.getName(), time.intent.getComponent().getClassName());
        assertEquals("09:00", ((ShopDetailBean) time.intent.getSerializableExtra("bean")).getOpenTime());
        // Runs the tasks still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchReturnsWhenTheSaveFails() throws Exception {
        server.ok("/takeoutset-detail", DETAIL);
        TradeSettingOnlineActivity online = Robolectric.buildActivity(TradeSettingOnlineActivity.class).setup().get();
        server.settle();

        // Here the answer is a failure: resultCode 0 with a message, instead of the plain success
        // body of ok.
        server.answer("/takeoutset-update", "{\"resultCode\":0,\"resultMsg\":\"店铺未开通\"}");
        CompoundButton open = online.findViewById(R.id.sb_shop_state);
        open.performClick();
        server.settle();
        // serviceOpen was true, so the tap sends 0.
        assertEquals("0", server.request("/takeoutset-update").queryParameter("serviceOpen"));
        // The failed save turns the switch back to checked, and the server's resultMsg becomes the
        // toast.
        assertTrue(open.isChecked());
        assertEquals("店铺未开通", ShadowToast.getTextOfLatestToast());
    }
}

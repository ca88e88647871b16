/*
 * Feeds push payloads into the Getui SDK as it would receive them, then runs the resulting intent
 * services by hand, since Robolectric only records started services. setUp logs in, starts the
 * third-party SDKs and drains the services they started, so each test begins with the client id
 * stored. push wraps a message object in the result envelope, delivers it, and returns the TTS
 * request if one came; other started services collect in otherServices. The tests check
 * notifications, their tap intents, spoken text, volume handling, and the auto-printing of a
 * take-out order.
 */
package com.velriro.lxq.manager.util.push.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.module.main.billflow.BillDetailActivity;
import com.velriro.lxq.manager.module.main.goodorder.GoodOrderActivity;
import com.velriro.lxq.manager.module.main.goodorder.bean.TakeOutOrderBean;
import com.velriro.lxq.manager.util.printer.print.PrintUtil;
import com.velriro.lxq.manager.util.printer.service.BtService;
import com.velriro.lxq.manager.util.push.TtsIntentService;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Push messages as Getui hands them to the app: a notification, the text spoken, a new take-out order printed. */
@RunWith(RobolectricTestRunner.class)
public class GetuiPushIntentServiceTest {

    /**
     * The application whose started services and notifications every check reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;
    /** Other services the app started while the intent services ran. */
    private final List<Intent> otherServices = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        App.getInstance().initThirdPartySdks(); // as the splash does after consent
        // Drains the services the SDK start queued, so later pushes begin with an empty queue.
        runServices();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        ShopSettings.getInstance().reset(); // push settings outlive a test otherwise
    }

    /** Runs the intent services started so far, as the system would; returns the TTS request if one came. */
    private Intent runServices() {
        Intent tts = null;
        // Takes each recorded start once; a Getui service run here may start more services, and
        // the loop picks those up before it ends.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            String name = started.getComponent().getClassName();
            // Getui intents are handled on the spot, because they turn a payload into
            // notifications, speech and further starts.
            if (name.equals(GetuiPushIntentService.class.getName())) {
                Robolectric.buildIntentService(GetuiPushIntentService.class, started).create().handleIntent();
            } else if (name.equals(TtsIntentService.class.getName())) {
                // Returned rather than run, so tests can check the text and run TTS themselves; if
                // more than one comes, the last wins.
                tts = started;
            } else {
                // Kept so that tests can look for other services, such as the print service.
                otherServices.add(started);
            }
        }
        return tts;
    }

    private Intent push(String resultObj) {
        // For example, push("{\"msgType\":7}") sends {"resultCode":1,"resultObj":{"msgType":7}} as
        // UTF-8 bytes.
        byte[] payload = ("{\"resultCode\":1,\"resultObj\":" + resultObj + "}").getBytes(StandardCharsets.UTF_8);
        // The SDK must accept the payload, so a rejected delivery fails here rather than at a
        // missing notification.
        assertTrue(PushManager.getInstance().deliverMessage(app, "task-1", "msg-1", payload));
        return runServices();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void paymentIsNotifiedAndSpoken() {
        // setUp should have stored the SDK's client id in the shop settings.
        assertEquals(PushManager.getInstance().getClientid(app), ShopSettings.getInstance().getGetuiId());
        // A message for shop 13 instead of the logged-in shop is dropped, with no speech and no
        // notification.
        assertEquals(null, push("{\"msgType\":7,\"shopId\":13,\"title\":\"别的店\"}"));
        assertEquals(0, notifications().size());

        Intent tts = push("{\"msgType\":7,\"shopId\":12,\"relationId\":1024,\"orderNumber\":\"P001\","
                + "\"noticeTitle\":\"收款通知\",\"title\":\"收款10.00元\"}");

        // The only notification so far, since the message for the other shop made none.
        Notification shown = notifications().get(0);
        assertEquals("收款通知", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("收款10.00元", shown.extras.getString(Notification.EXTRA_TEXT));
        // The tap opens the bill detail for the message's order number, P001.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(BillDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("P001", tap.getStringExtra("id"));
        // The spoken text ends with the title; anything before it is not checked.
        assertTrue(tts.getStringExtra("ttstxt").endsWith("收款10.00元"));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume 3 is set so that both the raise to maximum while speaking and the later restore
        // can be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        Robolectric.buildIntentService(TtsIntentService.class, tts).create().handleIntent();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Three seconds of looper time lets the delayed restore run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("the volume comes back after speaking", 3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void newTakeOutOrderIsPrinted() throws Exception {
        // With auto receive and auto print on, a default printer set and Bluetooth on, the order
        // should print with no user action.
        ShopSettings.getInstance().setAutoReceive(true);
        ShopSettings.getInstance().setAutoPrint(true);
        PrintUtil.setDefaultBluetoothDeviceAddress(app, "00:11:22:33:44:55");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        // The detail that the app fetches for the pushed order number.
        server.ok("/goods-order-info", "{\"goodsOrderNo\":\"GO1\",\"sendMode\":\"merSend\",\"totalPrice\":\"30\"}");

        Intent tts = push("{\"msgType\":15,\"shopId\":12,\"goodsOrderNo\":\"GO1\",\"title\":\"您有新的外卖订单\"}");
        Intent print = null;
        // The fetch and the print start asynchronously, so the test polls for up to 100 rounds.
        // Each round settles the server and collects new service starts, and polling stops once a
        // BtService start shows up.
        for (int i = 0; i < 100 && print == null; i++) { // the order is asked for, then printed
            server.settle();
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                otherServices.add(started);
            }
            for (Intent started : otherServices) {
                if (started.getComponent().getClassName().equals(BtService.class.getName())) {
                    print = started;
                }
            }
        }

        assertEquals("GO1", server.request("/goods-order-info").queryParameter("goodsOrderNo"));
        assertEquals(BtService.class.getName(), print.getComponent().getClassName());
        assertEquals("action_print_good_order", print.getAction());
        // The print data is a TakeOutOrderBean carrying the pushed order number.
        assertEquals("GO1", ((TakeOutOrderBean) print.getSerializableExtra("data")).getGoodsOrderNo());
        assertEquals("您有新的外卖订单", tts.getStringExtra("ttstxt"));
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(GoodOrderActivity.class.getName(), tap.getComponent().getClassName());
        // With auto receive on, the tap intent asks the order screen to receive the order.
        assertTrue(tap.getBooleanExtra("autoReceive", false));
    }

    @Test
    public void systemNoticesFollowTheSettingAndCancelledPaymentsAreOnlySpoken() {
        // Sent for shop 7 and still shown once system push is on, so these notices are not
        // filtered by shop the way payments are.
        String notice = "{\"msgType\":13,\"shopId\":7,\"relationId\":77,\"title\":\"平台公告\"}";
        ShopSettings.getInstance().setSystemPush(false);
        push(notice);
        assertEquals(0, notifications().size());
        ShopSettings.getInstance().setSystemPush(true);
        push(notice);
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(CommonWebViewActivity.class.getName(), tap.getComponent().getClassName());
        // The tap opens a web page whose URL ends with the relationId as articleId.
        assertTrue(tap.getStringExtra("params-url"), tap.getStringExtra("params-url").endsWith("articleId=77"));

        Intent tts = push("{\"msgType\":25,\"shopId\":12,\"title\":\"顾客已取消支付\"}");
        assertEquals("顾客已取消支付", tts.getStringExtra("ttstxt"));
        // Still one notification, the notice: a cancelled payment (msgType 25) is only spoken.
        assertEquals(1, notifications().size());
    }

    @Test
    public void aPushWithNothingToSayLeavesTheVolume() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // An empty text leaves nothing to speak.
        Robolectric.buildIntentService(TtsIntentService.class, new Intent(app, TtsIntentService.class).putExtra("ttstxt", ""))
                .create().handleIntent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The volume stays at 3 because nothing was spoken, so it was neither raised nor restored.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}

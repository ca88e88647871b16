/*
 * Tests the Huawei push path under Robolectric. setUp logs in against the fake shop server, sets
 * the shop status to 1, reports the manufacturer as HUAWEI and installs a com.huawei.hwid package
 * so the app sees HMS. The test opens the home screen and lets its posted work run. It then
 * replays the intents started for HuaweiPushIntentService and checks the token upload, then the
 * notification. The fields and the ShopSettings singleton carry state from setUp through the test
 * to tearDown, which resets the settings.
 */
package com.velriro.lxq.manager.util.push.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.huawei.hms.push.HuaweiPush;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.CashierManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

/** A Huawei phone with HMS: home asks for the push token, which is bound to the shop; HMS messages become notifications. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiPushIntentServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;
    /**
     * Each test must assign this before tearDown runs, because tearDown destroys it without a null
     * check.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        ShopSettings.getInstance().setShopStatus(1);
        ShadowBuild.setManufacturer("HUAWEI");
        PackageInfo hms = new PackageInfo();
        hms.packageName = "com.huawei.hwid";
        shadowOf(app.getPackageManager()).installPackage(hms);
    }

    @After
    public void tearDown() throws Exception {
        home.destroy();
        server.stop();
        ShopSettings.getInstance().reset(); // push settings outlive a test otherwise
    }

    /** Runs what HMS handed to the app's push service. */
    private void runPushService() {
        // Drains every started service intent in order; intents for other services are consumed
        // and dropped, and each matching one gets a fresh service instance whose handleIntent runs
        // synchronously on the test thread.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(HuaweiPushIntentService.class.getName())) {
                Robolectric.buildIntentService(HuaweiPushIntentService.class, started).create().handleIntent();
            }
        }
    }

    @Test
    public void tokenIsBoundAndMessagesAreNotified() throws Exception {
        server.ok("/save-basic-shop-push", "null");
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Advances the main looper clock by 600 ms, so tasks the home screen posted with delays up
        // to that length run before the push service is replayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        runPushService();
        server.settle();

        assertEquals("huawei", server.request("/save-basic-shop-push").queryParameter("pushChannel"));
        String token = server.request("/save-basic-shop-push").queryParameter("clientId");
        // The token the app uploaded must equal the one it stored, and it is 32 characters long.
        assertEquals(token, ShopSettings.getInstance().getHuaweipushRegId());
        assertEquals(32, token.length());

        // The backslashes make the inner JSON a string value: in Java each \\\" becomes \" in the
        // text, so the outer {"data":"..."} carries {"resultCode":1,"resultObj":{...}} as an
        // escaped string.
        String root = "{\\\"resultCode\\\":1,\\\"resultObj\\\":{\\\"msgType\\\":16,\\\"shopId\\\":12,\\\"title\\\":\\\"收银员已绑定\\\"}}";
        assertTrue(HuaweiPush.deliverMessage(app, "{\"data\":\"" + root + "\"}"));
        // deliverMessage alone shows nothing; the notification appears only after the started
        // service intents are replayed again.
        runPushService();

        // Index 0 relies on this being the only notification posted during the test.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("收银员已绑定", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(CashierManagerActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}

/*
 * Runs the real start-up path, splash and then home, with a logged-in session and an open shop,
 * and reads the push binding that home sends. The home controller is kept in a field so that
 * tearDown can destroy it before the server stops. One test checks a Getui client id bound to shop
 * 12. The other sets the manufacturer to Xiaomi with an earlier Getui binding stored, and expects
 * the Xiaomi id to be bound and the old id unbound.
 */
package com.velriro.lxq.manager.util.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.my.splash.SplashActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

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

import okhttp3.HttpUrl;

/** Push registration: the app starts its push clients after the splash and binds the device's id to the shop from home. */
@RunWith(RobolectricTestRunner.class)
public class MyPushManagerTest {

    private ShopServer server;
    /**
     * Set only in startAppAndRefreshHome, which every test calls, and destroyed in tearDown.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        ShopSettings.getInstance().setShopStatus(1);
        // Both binding paths are answered for every test; only the Xiaomi test reads the unbind
        // request.
        server.ok("/save-basic-shop-push", "null").ok("/unbind-shop-push", "null");
    }

    @After
    public void tearDown() throws Exception {
        home.destroy();
        server.stop();
        ShopSettings.getInstance().reset(); // push settings outlive a test otherwise
    }

    /** Starts the app from its launcher as a logged-in user and lets home refresh. */
    private HttpUrl startAppAndRefreshHome() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Three seconds of idle lets the splash route to home, whose intent is taken next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        // 600 ms of looper time lets home's delayed refresh send the binding, and settle() lets
        // that request complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        server.settle();
        return server.request("/save-basic-shop-push");
    }

    @Test
    public void getuiClientIdIsBoundToTheShop() throws Exception {
        HttpUrl bind = startAppAndRefreshHome();

        String clientId = PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication());
        // The Getui client id is expected to be 32 characters long.
        assertEquals(32, clientId.length());
        assertEquals(clientId, bind.queryParameter("clientId"));
        assertEquals("getui", bind.queryParameter("pushChannel"));
        // The binding carries the shop id of the logged-in session, 12, and the app type shopApp.
        assertEquals("12", bind.queryParameter("shopId"));
        assertEquals("shopApp", bind.queryParameter("appPushType"));
    }

    @Test
    public void xiaomiIdReplacesAnEarlierGetuiBinding() throws Exception {
        // The Xiaomi manufacturer makes the app use the Xiaomi channel instead of Getui.
        ShadowBuild.setManufacturer("Xiaomi");
        ShopSettings.getInstance().setPushChannelSucc("getui");
        // A stored earlier channel and id lead the app to unbind G0 as well as bind the new id.
        ShopSettings.getInstance().setPushRegIdSucc("G0");

        HttpUrl bind = startAppAndRefreshHome();

        assertEquals(MiPushClient.getRegId(RuntimeEnvironment.getApplication()), bind.queryParameter("clientId"));
        assertEquals("xiaomi", bind.queryParameter("pushChannel"));
        assertEquals("G0", server.request("/unbind-shop-push").queryParameter("clientId"));
    }
}

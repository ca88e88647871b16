/*
 * Exercises the settings screen for a logged-in session whose stored account phone is set in
 * setUp. One test flips the receipt push switch and then logs out. It checks the phone sent to the
 * logout endpoint, the cleared login flag and the jump to the login guide. The other test confirms
 * account closing in its dialog, then checks the stored flag and the changed label.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.module.my.login.LoginGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Settings: push switches are kept, closing the account is applied after confirming, logging out ends the session. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // The logout test expects this exact phone in its request, so the two values must match.
        UserSettings.getInstance().setAccount("13800000000");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void switchesOffReceiptPushAndLogsOut() throws Exception {
        server.ok("/v1/login-out", "null");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.sbtn_receipt_push).performClick();
        // The switch writes to ShopSettings at once; the check runs without settling the server.
        assertFalse(ShopSettings.getInstance().isNoticeOpen());

        settings.findViewById(R.id.tv_exit).performClick();
        server.settle();
        assertEquals("13800000000", server.request("/v1/login-out").queryParameter("phone"));
        assertFalse(UserSettings.getInstance().isLoginStatus());
        assertEquals(LoginGuideActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closesTheAccountAfterConfirming() {
        // This test registers no responses and never settles, so the closing flag is checked from
        // local state alone.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_close_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The closing takes effect after a delay on the main looper; a second of idle time lets it
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(UserSettings.getInstance().isCloseAccount("88"));
        // Once the account is marked as closing, the label changes to the wording for revoking it.
        assertEquals("撤销账号注销", ((TextView) settings.findViewById(R.id.tv_close_account)).getText().toString());
    }
}

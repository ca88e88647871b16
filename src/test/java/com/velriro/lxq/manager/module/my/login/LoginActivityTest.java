/*
 * Logs in from the login screen against a ShopServer that answers the login endpoint. It then
 * checks the request parameters, the session that UserSettings keeps and the screen started next.
 * No session is set up before the test, unlike the tests for screens that need one.
 */
package com.velriro.lxq.manager.module.my.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.module.my.selectshop.SelectShopActivity;
import com.velriro.lxq.manager.util.MD5;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging in: phone and password go to the platform, the session is kept, shop selection opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void logsInAndOpensShopSelection() throws Exception {
        // The id 7 and token tk in this reply are what UserSettings is expected to keep.
        server.ok("/v1/login", "{\"id\":7,\"phone\":\"13800000000\",\"realName\":\"王\","
                + "\"authenticationInfo\":{\"token\":\"tk\"}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_pass)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        server.settle();

        HttpUrl sent = server.request("/v1/login");
        assertEquals("13800000000", sent.queryParameter("phone"));
        // The password leaves the app only as the MD5 hash of what was typed.
        assertEquals(MD5.md5("secret1"), sent.queryParameter("password"));
        assertTrue(UserSettings.getInstance().isLoginStatus());
        assertEquals("tk", UserSettings.getInstance().getToken());
        // The numeric id 7 from the reply is kept as the string "7".
        assertEquals("7", UserSettings.getInstance().getMerId());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SelectShopActivity.class.getName(), next.getComponent().getClassName());
    }
}

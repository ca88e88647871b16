/*
 * Goes from the login screen to the forgot-password screen and on to the set-password screen, with
 * ShopServer answering the phone check, SMS and reset endpoints. No session is logged in first.
 * The phone entered on the forgot screen is carried through to the reset request, and the new
 * password is sent as its MD5 hash.
 */
package com.velriro.lxq.manager.module.my.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.util.MD5;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Resetting the password from the login screen: a known phone gets a code, then the new password is set. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassActivityTest {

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
    public void resetsThePasswordAndReturnsToLogin() throws Exception {
        // answer supplies the whole reply body with its own resultCode; this reply lets the reset
        // flow go on to send a code.
        server.answer("/v1/merchants/check-phone", "{\"resultCode\":7,\"resultMsg\":\"已注册\"}");
        server.ok("/v1/sms/send-sms", "null").ok("/v1/sms/check-sms-code", "null");
        server.ok("/v1/merchants/reset-password", "null");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pass).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, intent).setup().get();
        ((EditText) forget.findViewById(R.id.et_phone)).setText("13800000002");
        forget.findViewById(R.id.tv_get_code).performClick();
        server.settle();
        // The SMS type sent for a password reset is "2", while registration sends "1".
        assertEquals("2", server.request("/v1/sms/send-sms").queryParameter("type"));

        ((EditText) forget.findViewById(R.id.et_pass)).setText("654321");
        forget.findViewById(R.id.tv_ok).performClick();
        server.settle();
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(SetPassActivity.class.getName(), next.getComponent().getClassName());
        // The forgot screen finishes once the set-password screen has been started.
        assertTrue(forget.isFinishing());

        SetPassActivity set = Robolectric.buildActivity(SetPassActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.et_phone)).setText("newpass1");
        set.findViewById(R.id.tv_ok).performClick();
        server.settle();
        HttpUrl sent = server.request("/v1/merchants/reset-password");
        // The phone typed on the forgot screen reaches the reset request, so it must be carried
        // across in the intent.
        assertEquals("13800000002", sent.queryParameter("phone"));
        assertEquals(MD5.md5("newpass1"), sent.queryParameter("password"));
        assertTrue(set.isFinishing());
    }
}

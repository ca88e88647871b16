/*
 * Opens the change-password screen from account info, with a logged-in session and a ShopServer
 * answering merchant-info and update-login-password. A repeat that differs from the new password
 * is refused with a toast and sends nothing. Once the repeat is corrected, the request carries
 * both passwords hashed, and confirming the dialog that follows closes the screen.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Changing the password from account info: a mismatched repeat is refused, a matching one is sent hashed. */
@RunWith(RobolectricTestRunner.class)
public class ChangePassActivityTest {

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
    public void refusesAMismatchThenChangesThePassword() throws Exception {
        server.ok("/v1/merchants/merchant-info", "{\"realName\":\"王五\"}");
        server.ok("/v1/merchants/update-login-password", "null");
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_change_pass).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class, intent).setup().get();
        ((EditText) change.findViewById(R.id.edt_old_password)).setText("oldpass1");
        ((EditText) change.findViewById(R.id.edt_new_password)).setText("newpass1");
        ((EditText) change.findViewById(R.id.edt_renew_password)).setText("newpass2");
        change.findViewById(R.id.tv_commit).performClick();
        server.settle();
        assertEquals(change.getString(R.string.str_change_pass_enter_corrent_pass), ShadowToast.getTextOfLatestToast());
        // request returns null when no call to that path was recorded, showing the mismatch was
        // caught before any network call.
        assertNull(server.request("/v1/merchants/update-login-password"));

        ((EditText) change.findViewById(R.id.edt_renew_password)).setText("newpass1");
        change.findViewById(R.id.tv_commit).performClick();
        server.settle();
        HttpUrl sent = server.request("/v1/merchants/update-login-password");
        assertEquals(MD5.md5("newpass1"), sent.queryParameter("password"));
        // Both passwords are MD5 hashed, the new one under "password" and the old one under
        // "oldPassword".
        assertEquals(MD5.md5("oldpass1"), sent.queryParameter("oldPassword"));
        // Success shows a dialog, and its positive button finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertTrue(change.isFinishing());
    }
}

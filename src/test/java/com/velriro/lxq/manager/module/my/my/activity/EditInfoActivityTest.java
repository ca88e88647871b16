/*
 * Drives the nickname edit through the real screens. Account info loads the merchant record from
 * the local test server, and a click on the nick row starts the edit screen with an intent. Saving
 * then calls the update endpoint with the new name. Each test gets a fresh server and a logged-in
 * session in setUp, and the server is stopped in tearDown.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Editing the nickname: account info hands the current value to the edit screen, the saved value is sent back. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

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
    public void savesANewNickname() throws Exception {
        server.ok("/v1/merchants/merchant-info", "{\"realName\":\"王五\",\"sex\":1}");
        server.ok("/v1/merchants/update-merchant-info", "null");
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        // Lets the merchant-info response arrive, so the nick row holds the loaded realName before
        // it is clicked.
        server.settle();
        info.findViewById(R.id.ll_nick).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();

        // Built from the intent that the click started, which is how the value checked next
        // reaches this screen.
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
        EditText field = edit.findViewById(R.id.et_login_pass);
        assertEquals("王五", field.getText().toString());
        field.setText("王小五");
        edit.findViewById(R.id.tv_save).performClick();
        // The screen is already finishing when save is clicked, before the update request has been
        // settled, so the request is read only after settling.
        assertTrue(edit.isFinishing());
        server.settle();
        assertEquals("王小五", server.request("/v1/merchants/update-merchant-info").queryParameter("realName"));
    }
}

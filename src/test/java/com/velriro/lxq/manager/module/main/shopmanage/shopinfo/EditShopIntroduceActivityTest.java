/*
 * Opens the introduction editor the way shop info does, with the current text as the content
 * extra. It checks the character counter, then saves and expects the trimmed text to be sent,
 * RESULT_OK to be set and the screen to close.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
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

/** The shop's introduction: counted as it is typed, saved, and shop info told to reload. */
@RunWith(RobolectricTestRunner.class)
public class EditShopIntroduceActivityTest {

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
    public void savesTheIntroduction() throws Exception {
        // as ShopInfoActivity opens it with the current introduction
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditShopIntroduceActivity.class)
                .putExtra("content", "老字号");
        EditShopIntroduceActivity edit = Robolectric.buildActivity(EditShopIntroduceActivity.class, intent).setup().get();
        // Counts the characters of the text given as the content extra: 老字号 is 3, against a limit
        // of 200.
        assertEquals("3/200", ((TextView) edit.findViewById(R.id.tv_count)).getText().toString());

        ((EditText) edit.findViewById(R.id.edt_content)).setText("百年老字号 ");
        // The trailing space is counted, giving 6 for 百年老字号 plus one space.
        assertEquals("6/200", ((TextView) edit.findViewById(R.id.tv_count)).getText().toString());
        server.ok("/update-shop-intro", "{}");
        edit.findViewById(R.id.tv_right).performClick();
        server.settle();

        // The text sent drops the trailing space.
        assertEquals("百年老字号", server.request("/update-shop-intro").queryParameter("intro"));
        // RESULT_OK is how the opening screen learns that it should reload.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
    }
}

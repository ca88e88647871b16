/*
 * Opens the name editor from ShopInfoActivity's own click, so the intent carries the current name.
 * It checks that a blank name is refused without a request. A new name is then saved into
 * ShopSettings, and shop info, reloaded from a second shop-info answer, shows it.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Renaming the shop from shop info: an empty name is refused, a new one is saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class EditShopNameActivityTest {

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
    public void savesTheNewNameAndShopInfoShowsIt() throws Exception {
        server.ok("/v1/shop/shop-info", "{\"name\":\"小店\",\"isCanModName\":true}");
        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        server.settle();
        info.findViewById(R.id.ll_shop_name).performClick();
        // This intent is the one shop info started, so the editor is prefilled with 小店.
        Intent intent = shadowOf(info).getNextStartedActivity();
        EditShopNameActivity edit = Robolectric.buildActivity(EditShopNameActivity.class, intent).setup().get();
        EditText name = edit.findViewById(R.id.edt_content);
        assertEquals("小店", name.getText().toString());

        // Whitespace alone counts as empty, so a toast appears and no update request is made.
        name.setText("  ");
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("/update-shop-name"));

        server.ok("/update-shop-name", "{}");
        // Registered before saving, so that shop info's reload after the rename returns the new
        // name.
        server.ok("/v1/shop/shop-info", "{\"name\":\"新店\",\"isCanModName\":true}");
        name.setText("新店");
        // Runs main-thread work left from the first tap and the text change before tapping save
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_right).performClick();
        server.settle();
        assertEquals("新店", server.request("/update-shop-name").queryParameter("name"));
        // The saved name is also written to ShopSettings, not only sent to the server.
        assertEquals("新店", ShopSettings.getInstance().getShopName());
        assertTrue(edit.isFinishing());
        assertEquals("新店", ((TextView) info.findViewById(R.id.tv_shop_name)).getText().toString());
    }
}

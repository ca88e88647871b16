/*
 * Follows the shop address flow. The map screen, shown with a hint because the map cannot load,
 * offers the point stored in ShopSettings. The confirmation screen then requests districts level
 * by level through a picker dialog until an empty answer ends the choice. Saving sends the
 * address, the last area code picked and the point, and closes both screens.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shop's address: the map screen (whose map cannot load here) hands its point on, the
 * confirmation picks the area level by level, and the address is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAddressConfirmActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // With no map, these stored coordinates are the point shown and later sent as longitude
        // and latitude.
        ShopSettings.getInstance().setShopLongitude("113.94");
        ShopSettings.getInstance().setShopLatitude("22.54");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static final String DISTRICTS = "/list-children-district";

    @Test
    public void picksTheAreaAndSavesTheAddressAtThePoint() throws Exception {
        ShopAddressMapActivity map = Robolectric.buildActivity(ShopAddressMapActivity.class).setup().get();
        assertEquals(View.VISIBLE, map.findViewById(R.id.tv_map_hint).getVisibility());
        assertEquals("经度 113.94，纬度 22.54", ((TextView) map.findViewById(R.id.tv_location)).getText().toString());
        map.findViewById(R.id.tv_ok).performClick();
        // The confirmation screen is built from the intent the map started.
        Intent intent = shadowOf(map).getNextStartedActivity();

        server.ok(DISTRICTS, "[{\"areaCode\":\"44\",\"areaName\":\"广东省\",\"areaLevel\":\"2\"}]");
        ShopAddressConfirmActivity confirm = Robolectric.buildActivity(ShopAddressConfirmActivity.class, intent).setup().get();
        server.settle();
        // Before anything is picked, the first district request asks for the children of 86.
        assertEquals("86", server.request(DISTRICTS).queryParameter("areaCode"));
        confirm.findViewById(R.id.ll_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's list is found by position: second child of the first child of the root
        // view. A change to the dialog layout breaks this lookup.
        ListView areas = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.root)).getChildAt(0)).getChildAt(1);

        server.ok(DISTRICTS, "[{\"areaCode\":\"4403\",\"areaName\":\"深圳市\",\"areaLevel\":\"3\"}]");
        // Picking 广东省 requests its children with areaCode 44.
        areas.performItemClick(null, 0, 0);
        server.settle();
        assertEquals("44", server.request(DISTRICTS).queryParameter("areaCode"));
        server.ok(DISTRICTS, "[]"); // a city without districts ends the choice
        areas.performItemClick(null, 0, 0);
        server.settle();
        // The names picked are joined in order with no separator.
        assertEquals("广东省深圳市", ((TextView) confirm.findViewById(R.id.tv_area)).getText().toString());

        ((EditText) confirm.findViewById(R.id.edt_address)).setText("科技路1号");
        server.ok("/update-shop-address", "{}");
        confirm.findViewById(R.id.tv_ok).performClick();
        server.settle();
        HttpUrl sent = server.request("/update-shop-address");
        assertEquals("科技路1号", sent.queryParameter("address"));
        // cityCode is 4403 from the second pick. The empty third level adds no code.
        assertEquals("4403", sent.queryParameter("cityCode"));
        assertEquals("113.94", sent.queryParameter("longitude"));
        assertEquals("22.54", sent.queryParameter("latitude"));
        assertTrue(confirm.isFinishing());
        // Saving closes the map screen as well as the confirmation screen.
        assertTrue(map.isFinishing());
    }
}

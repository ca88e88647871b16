/*
 * Drives the offline outlet screens against ShopServer through the Taps helpers. One flow adds an
 * outlet: list, map, address confirmation, then the add form with its phone check and save. The
 * other opens an outlet, edits it, moves it on the map, saves the update and deletes it. Each
 * server answer is registered with ok before the step that asks for it, and settle follows each
 * such step before the sent query parameters are read back. The shop's location and area in
 * ShopSettings are set up front because the add request takes its longitude and areaCode from
 * them.
 */
package com.velriro.lxq.manager.module.main.shopmanage.offlineoutlet.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.list;
import static com.velriro.lxq.manager.module.main.Taps.next;
import static com.velriro.lxq.manager.module.main.Taps.start;
import static com.velriro.lxq.manager.module.main.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.module.main.shopmanage.shopinfo.ShopAddressConfirmActivity;
import com.velriro.lxq.manager.module.main.shopmanage.shopinfo.ShopAddressMapActivity;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Offline outlets: the list, an outlet added at a point of the map, an outlet moved on the map and deleted. */
@RunWith(RobolectricTestRunner.class)
public class OfflineOutletActivityTest {

    /**
     * Path of the outlet list. It is answered again whenever the list is expected to reload.
     */
    private static final String LIST = "/api/goods/site/list-shop-site";
    private ShopServer server;

    /**
     * 113.94 and 440305 reappear as longitude and areaCode in the save request, so these values
     * must match the asserts below.
     */
    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        ShopSettings.getInstance().setShopLongitude("113.94");
        ShopSettings.getInstance().setShopLatitude("22.54");
        ShopSettings.getInstance().setProvinceName("广东省");
        ShopSettings.getInstance().setProvinceCode("44");
        ShopSettings.getInstance().setCityName("深圳市");
        ShopSettings.getInstance().setCityCode("4403");
        ShopSettings.getInstance().setAreaName("南山区");
        ShopSettings.getInstance().setAreaCode("440305");
    }

    /**
     * Open screens are ended before the server stops.
     */
    @After
    public void tearDown() throws Exception {
        Taps.endAll();
        server.stop();
    }

    @Test
    public void addsAnOutletAtAPointOfTheMap() throws Exception {
        // An empty list, so the only row seen later is the one this test saves.
        server.ok(LIST, "[]");
        OfflineOutletActivity outlets = start(OfflineOutletActivity.class);
        server.settle();
        click(outlets, R.id.tv_right);
        ShopAddressMapActivity map = next(outlets, ShopAddressMapActivity.class);
        click(map, R.id.tv_ok);
        // Registered after the map's tap but before next, because the confirmation screen asks for
        // districts as soon as it is created.
        server.ok("/list-children-district", "[{\"areaCode\":\"44\",\"areaName\":\"广东省\",\"areaLevel\":\"2\"}]");
        ShopAddressConfirmActivity confirm = next(map, ShopAddressConfirmActivity.class);
        server.settle();
        // The confirmation screen shows the add title here and the edit title in the move flow.
        assertEquals("添加门店", text(confirm, R.id.tv_title));
        ((EditText) confirm.findViewById(R.id.edt_address)).setText("科技路1号");
        click(confirm, R.id.tv_ok);

        AddOfflineOutletActivity add = next(confirm, AddOfflineOutletActivity.class);
        assertEquals("科技路1号", text(add, R.id.tv_address));
        ((EditText) add.findViewById(R.id.edt_offline_outlet_name)).setText("南山网点");
        ((EditText) add.findViewById(R.id.edt_phone)).setText("1380013800");
        click(add, R.id.tv_ok);
        // Ten digits are refused with a toast. No save answer is registered yet, so nothing is
        // expected to be sent.
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.edt_phone)).setText("13800138000");
        server.ok("/api/goods/site/save-shop-site", "null");
        // A second ok on LIST replaces the empty answer. The row checked at the end comes from
        // this reload.
        server.ok(LIST, "[{\"siteCode\":\"S1\",\"siteName\":\"南山网点\",\"address\":\"科技路1号\"}]");
        click(add, R.id.tv_ok);
        server.settle();
        HttpUrl sent = server.request("/api/goods/site/save-shop-site");
        assertEquals("南山网点", sent.queryParameter("siteName"));
        assertEquals("13800138000", sent.queryParameter("siteTel"));
        assertEquals("440305", sent.queryParameter("areaCode"));
        assertEquals("科技路1号", sent.queryParameter("address"));
        assertEquals("113.94", sent.queryParameter("longitude"));
        // The form closes after a successful save, and the list screen then shows the reloaded
        // outlet.
        assertTrue(add.isFinishing());
        RecyclerView rows = list(outlets.findViewById(R.id.recycler_view));
        assertEquals("南山网点", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void movesAndDeletesAnOutlet() throws Exception {
        server.ok(LIST, "[{\"siteCode\":\"S1\",\"siteName\":\"南山网点\",\"address\":\"科技路1号\"}]");
        // The detail answer supplies the phone and codes. The update request must send these back
        // unchanged unless the form edits them.
        server.ok("/api/goods/site/get-shop-site-detail", "{\"siteCode\":\"S1\",\"siteName\":\"南山网点\","
                + "\"siteTel\":\"075512345678\",\"provinceCode\":\"44\",\"cityCode\":\"4403\",\"areaCode\":\"440305\","
                + "\"address\":\"科技路1号\",\"longitude\":\"113.9\",\"latitude\":\"22.5\"}");
        OfflineOutletActivity outlets = start(OfflineOutletActivity.class);
        server.settle();
        // Tapping a row opens the form in edit mode and requests that outlet's detail by siteCode.
        click(list(outlets.findViewById(R.id.recycler_view)).getChildAt(0));
        AddOfflineOutletActivity edit = next(outlets, AddOfflineOutletActivity.class);
        server.settle();
        assertEquals("S1", server.request("/get-shop-site-detail").queryParameter("siteCode"));
        assertEquals("编辑门店", text(edit, R.id.tv_title));
        assertEquals("075512345678", text(edit, R.id.edt_phone));

        // the name typed before moving the outlet on the map comes back with the new address
        ((EditText) edit.findViewById(R.id.edt_offline_outlet_name)).setText("科技园网点");
        // Tapping the location row goes to the map from the edit form instead of from the list.
        click(edit, R.id.rl_location);
        ShopAddressMapActivity map = next(edit, ShopAddressMapActivity.class);
        click(map, R.id.tv_ok);
        server.ok("/list-children-district", "[{\"areaCode\":\"44\",\"areaName\":\"广东省\",\"areaLevel\":\"2\"}]");
        ShopAddressConfirmActivity confirm = next(map, ShopAddressConfirmActivity.class);
        server.settle();
        assertEquals("编辑门店", text(confirm, R.id.tv_title));
        ((EditText) confirm.findViewById(R.id.edt_address)).setText("科技路2号");
        click(confirm, R.id.tv_ok);
        // The old form closes when the address is confirmed. A new form is opened in its place,
        // carrying the typed name and the new address.
        assertTrue(edit.isFinishing());
        AddOfflineOutletActivity moved = next(confirm, AddOfflineOutletActivity.class);
        assertEquals("科技园网点", text(moved, R.id.edt_offline_outlet_name));
        assertEquals("科技路2号", text(moved, R.id.tv_address));

        // An existing outlet is sent to update-shop-site, not save-shop-site, with its siteCode.
        server.ok("/api/goods/site/update-shop-site", "null");
        click(moved, R.id.tv_ok);
        server.settle();
        HttpUrl sent = server.request("/api/goods/site/update-shop-site");
        assertEquals("S1", sent.queryParameter("siteCode"));
        assertEquals("科技园网点", sent.queryParameter("siteName"));
        // The phone was never retyped, so it is the value from the detail answer.
        assertEquals("075512345678", sent.queryParameter("siteTel"));
        assertEquals("科技路2号", sent.queryParameter("address"));
        assertTrue(moved.isFinishing());

        // A fresh form is built from the first edit form's intent, so it loads S1's detail again
        // before deleting.
        AddOfflineOutletActivity delete = Taps.open(AddOfflineOutletActivity.class, edit.getIntent());
        server.settle();
        // The right title button asks for confirmation in a dialog. The delete request is sent
        // only after its positive button is tapped.
        click(delete, R.id.tv_right);
        server.ok("/api/goods/site/delete-shop-site", "null");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        server.settle();
        assertEquals("S1", server.request("/api/goods/site/delete-shop-site").queryParameter("siteCode"));
        assertTrue(delete.isFinishing());
    }
}

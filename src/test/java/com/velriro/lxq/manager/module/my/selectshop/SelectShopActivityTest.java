/*
 * Opens the shop selection for a logged-in user, with from set to 1, and lets it load the created
 * and managed shops. It then picks the managed one. The pick requests that shop's permissions by
 * its alias, stores the id, name and permissions, and starts home. The test checks each of these.
 */
package com.velriro.lxq.manager.module.my.selectshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing a shop after login: the list groups created and managed shops; a pick loads its permissions and goes home. */
@RunWith(RobolectricTestRunner.class)
public class SelectShopActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Unlike the other tests, setUp does not call logIn here; only the login flag is set,
        // inside the test.
        server = new ShopServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void choosingAManagedShopStoresItAndItsPermissionsThenGoesHome() throws Exception {
        UserSettings.getInstance().setLoginStatus(true);
        server.ok("/v1/shop/shop-list", "{\"myCreate\":[{\"id\":12,\"name\":\"一店\",\"shopAlias\":\"S12\",\"status\":1}],"
                + "\"myManage\":[{\"id\":13,\"name\":\"二店\",\"shopAlias\":\"S13\",\"status\":1}]}");
        server.ok("/get-shop-resource-list", "[{\"functionCode\":\"F_OPEN_BILL\"},{\"functionCode\":\"F_SHOP_MGT\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectShopActivity.class).putExtra("from", 1);
        SelectShopActivity select = Robolectric.buildActivity(SelectShopActivity.class, intent).setup().get();
        server.settle();

        ListView list = select.findViewById(R.id.lv_shop);
        // Two shops in two groups give four rows, and position 3 is 二店, the managed shop, which
        // points to one heading row before each group.
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, 3, 0);
        server.settle();

        // The permission request is keyed by the shop alias, S13, not by the numeric id.
        assertEquals("S13", server.request("/get-shop-resource-list").queryParameter("loginShopAlias"));
        assertEquals(13L, ShopSettings.getInstance().getShopId());
        assertEquals("二店", ShopSettings.getInstance().getShopName());
        // Permissions are stored in the order served, so index 1 holds the second code.
        assertEquals("F_SHOP_MGT", AccountPermissionUtils.loadPermissions(select).get(1).getFunctionCode());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }
}

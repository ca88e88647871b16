/*
 * Fills the UserSettings and ShopSettings singletons before HomeActivity starts, then checks that
 * the my tab shows the name, account number and shop name taken from them. The same test follows
 * two taps. The store row must start SelectShopActivity with a from extra of 2. The about entry's
 * intent is used to build AboutUsActivity, whose version text is read.
 */
package com.velriro.lxq.manager.module.home.framgent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.my.my.activity.AboutUsActivity;
import com.velriro.lxq.manager.module.my.selectshop.SelectShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The my tab of home: the account and shop in use, switching shops, and the about page. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // Status 1, not the 0 that the disabled-shop case uses, so the my tab can be selected by a
        // click.
        ShopSettings.getInstance().setShopStatus(1);
        ShopSettings.getInstance().setShopName("一店");
        // These values are exactly what the my tab is expected to display.
        UserSettings.getInstance().setName("王五");
        UserSettings.getInstance().setAccount("13800000000");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void showsTheAccountAndOpensShopsAndAbout() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2).performClick();
        View my = home.getSupportFragmentManager().getFragments().get(2).getView();
        assertEquals("王五", ((TextView) my.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13800000000", ((TextView) my.findViewById(R.id.tv_telephone)).getText().toString());
        assertEquals("一店", ((TextView) my.findViewById(R.id.tv_shop_name)).getText().toString());

        my.findViewById(R.id.rl_store).performClick();
        Intent shops = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectShopActivity.class.getName(), shops.getComponent().getClassName());
        // getIntExtra falls back to 0, so reading 2 proves the extra was set.
        assertEquals(2, shops.getIntExtra("from", 0));

        my.findViewById(R.id.tv_about_us).performClick();
        Intent about = shadowOf(home).getNextStartedActivity();
        // The about intent's target class is not asserted. It is only handed to AboutUsActivity to
        // check what that screen shows.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("V1.0", ((TextView) aboutUs.findViewById(R.id.tv_version)).getText().toString());
    }
}

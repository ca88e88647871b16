/*
 * Starts HomeActivity with a logged-in ShopServer and shop status 0. It checks that the third tab
 * is selected and that a touch on the first tab is refused with the shop-disabled toast.
 */
package com.velriro.lxq.manager.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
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

/** Home with a disabled shop: only the my tab is shown and taps on the other tabs are refused. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // Status 0 is the value this test uses for a disabled shop.
        ShopSettings.getInstance().setShopStatus(0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aDisabledShopKeepsTheMyTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommonTabLayout tabs = home.findViewById(R.id.tabLayout);
        // Index 2 is the third tab, the my tab.
        assertEquals(2, tabs.getCurrentTab());

        // The tab layout's first child holds the tab views, and its first child is the shop tab.
        View shopTab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        int[] at = new int[2];
        shopTab.getLocationInWindow(at);
        // A single ACTION_DOWN 5 px inside the tab's top-left corner, in window coordinates.
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0);
        // false means the activity did not consume the touch. The selected tab must then still be
        // 2.
        assertFalse(home.dispatchTouchEvent(tap));
        assertEquals(home.getString(R.string.str_shop_disable), ShadowToast.getTextOfLatestToast());
        assertEquals(2, tabs.getCurrentTab());
    }
}

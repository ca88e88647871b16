/*
 * Runs HomeActivity's shop tab against canned answers for the shop's functions, detail, adverts
 * and notice, then walks through the screen in one test. After the first load it checks the title
 * and the stored autoPrint flag, and opens the single advert. It then taps the notice popup and
 * refreshes to see the popup stay closed. Finally it taps entries of the three feature lists. Only
 * F_GOODS_MGT and F_RECEIVER_BILL are granted, so the member-function entry must open nothing and
 * toast the permission-denied text.
 */
package com.velriro.lxq.manager.module.home.framgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.PushSettings;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.main.goodsmanage.GoodsManageActivity2;
import com.velriro.lxq.manager.module.main.receive.ReceiveActivity;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The shop tab of home: shop detail, the ad banner, the notice popup, and the feature grid behind the shop's permissions. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        ShopSettings.getInstance().setShopStatus(1);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void loadsTheShopShowsAdsAndOpensPermittedFeatures() throws Exception {
        // The resource list grants only the two functions this test later expects to open.
        server.ok("/get-shop-resource-list", "[{\"functionCode\":\"F_GOODS_MGT\"},{\"functionCode\":\"F_RECEIVER_BILL\"}]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        server.ok("/v1/shop/shop-detail", "{\"shop\":{\"shopName\":\"一店\",\"shopAlias\":\"S12\",\"status\":1},"
                + "\"chunnelOpenState\":1,\"autoPrint\":true}");
        server.ok("/app-home-advert-list", "[{\"id\":1,\"advertPic\":\"a.png\",\"articleUrl\":\"https://ad/1\"}]");
        server.ok("/get-app-homepage-notice", "{\"id\":5,\"advertPic\":\"n.png\",\"articleUrl\":\"https://notice/5\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Moves the main looper 600 ms forward in virtual time so delayed posts run, then settles
        // the server's answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        server.settle();

        View shop = home.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("一店", ((TextView) shop.findViewById(R.id.tv_title)).getText().toString());
        // autoPrint true from shop-detail must have been written into ShopSettings.
        assertEquals(true, ShopSettings.getInstance().isAutoPrint());
        ViewPager ads = shop.findViewById(R.id.view_pager_ad);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // One advert in the answer gives one page in the pager.
        assertEquals(1, ads.getAdapter().getCount());
        ads.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        // The advert's articleUrl is passed on as the params-url extra.
        assertEquals("https://ad/1", shadowOf(home).getNextStartedActivity().getStringExtra("params-url"));

        // The notice popup is a framework DialogFragment found through getFragmentManager under
        // the tag pop, not a support fragment.
        DialogFragment popup = (DialogFragment) home.getFragmentManager().findFragmentByTag("pop");
        popup.getDialog().findViewById(R.id.iv_pic).performClick();
        // Idling lets the click's work run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://notice/5", web.getStringExtra("params-url"));
        // Tapping the notice stores its id, 5, in PushSettings.
        assertEquals(5, PushSettings.getInstance().getPushId());
        ((ShopFragment) home.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        server.settle();
        assertNull("the same notice shows once a day", home.getFragmentManager().findFragmentByTag("pop"));

        RecyclerView main = shop.findViewById(R.id.recycler_view_main);
        // The first entry of the main list is expected to open ReceiveActivity.
        main.getChildAt(0).performClick();
        assertEquals(ReceiveActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        RecyclerView smartShop = shop.findViewById(R.id.recycler_view_smart_shop);
        // Child 1 of the smart-shop list, tapped on its rl_content area, must open
        // GoodsManageActivity2.
        smartShop.getChildAt(1).findViewById(R.id.rl_content).performClick();
        assertEquals(GoodsManageActivity2.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        RecyclerView members = shop.findViewById(R.id.recycler_view_member_function);
        members.getChildAt(0).performClick();
        // No activity started plus the permission_denied toast shows the first member function was
        // refused.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }
}

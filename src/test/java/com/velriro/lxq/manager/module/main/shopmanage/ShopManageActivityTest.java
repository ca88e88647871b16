/*
 * Checks the shop management menu against a stubbed shop-info answer. It covers the name and
 * expiry shown, which entries open under the saved permissions, and the link shared to WeChat.
 * setUp sets cashier alias C9, which both the QR code screen and the WeChat share append to the
 * shop link as casher. Clicks are spaced by idling the main looper, since ButterKnife lets through
 * one click a frame.
 */
package com.velriro.lxq.manager.module.main.shopmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.module.main.shopmanage.shopqrcode.ShopQRCodeActivity;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.TradeSettingOnlineActivity;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop management menu: the shop's summary, its entries (most behind a permission) and promotion. */
@RunWith(RobolectricTestRunner.class)
public class ShopManageActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        UserSettings.getInstance().setCashierAlias("C9");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void showsTheShopAndOpensPermittedEntries() throws Exception {
        // Only the phone-shop trade setting is permitted, so the shop manager entry is refused
        // while the online trade setting opens.
        AccountPermissionUtils.savePermissions(RuntimeEnvironment.getApplication(),
                "[{\"functionCode\":\"F_TRADE_SET_PHONE_SHOP\"}]");
        server.ok("/v1/shop/shop-info", "{\"name\":\"小店\",\"logo\":\"logo.png\","
                + "\"serviceVersionStatus\":\"normal\",\"serviceValidEndDate\":\"2027-01-31\"}");
        ShopManageActivity menu = Robolectric.buildActivity(ShopManageActivity.class).setup().get();
        server.settle();

        assertEquals("小店", ((TextView) menu.findViewById(R.id.tv_name)).getText().toString());
        // The expiry label is a prefix followed by serviceValidEndDate from shop-info.
        assertEquals("有效期至2027-01-31", ((TextView) menu.findViewById(R.id.tv_expire)).getText().toString());

        menu.findViewById(R.id.ll_shop_manager).performClick();
        assertEquals("您没有该功能的使用权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        menu.findViewById(R.id.ll_trade_setting_online).performClick();
        assertEquals(TradeSettingOnlineActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.ll_qr_code).performClick();
        // The QR entry's screen is only started after a further idle.
        shadowOf(Looper.getMainLooper()).idle();
        Intent qr = shadowOf(menu).getNextStartedActivity();
        assertEquals(ShopQRCodeActivity.class.getName(), qr.getComponent().getClassName());
        // The logo URL joins the shop's picture folder with logo.png from shop-info, and the share
        // URL carries the shop alias and C9.
        assertEquals("http://pic.shop.example/shop_12/logo.png", qr.getStringExtra("logoUrl"));
        assertEquals("http://m.shop.example/home?shopAlias=S01&casher=C9", qr.getStringExtra("shareUrl"));
    }

    @Test
    public void sharesTheMobileShopOnWeChat() throws Exception {
        // WeChat's package is registered as installed so the share dialog can use it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        MobSDK.init(RuntimeEnvironment.getApplication()); // as the app's start does after consent
        ShopSettings.getInstance().setShopName("小店");
        server.ok("/v1/shop/shop-info", "{\"name\":\"小店\"}");
        ShopManageActivity menu = Robolectric.buildActivity(ShopManageActivity.class).setup().get();
        server.settle();

        // The count before sharing becomes the index of this test's share in the recorded list.
        int shared = ShareSDK.getPlatform(Wechat.NAME).getShared().size();
        menu.findViewById(R.id.ll_popularize).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Platform.ShareParams link = ShareSDK.getPlatform(Wechat.NAME).getShared().get(shared);
        // The shared link is the same shop URL the QR code screen receives, titled with the shop
        // name.
        assertEquals("http://m.shop.example/home?shopAlias=S01&casher=C9", link.get("url"));
        assertEquals("小店", link.get("title"));
    }
}

/*
 * Tests sharing through ShareSDK from three screens: the shop QR code poster, the shop manage page
 * and the chart bill. setUp logs in and runs the app's third-party SDK init. Each test first
 * counts the ShareParams already recorded on the target platform. It then drives the screen's
 * share button and dialog and idles the main looper. Finally it reads the entry at that count.
 * Client apps are added to Robolectric's package manager to get past the screens' install checks.
 */
package com.velriro.lxq.manager.util.sharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.module.main.chartbill.activity.ChartBillActivity;
import com.velriro.lxq.manager.module.main.chartbill.activity.ChartBillShareActivity;
import com.velriro.lxq.manager.module.main.shopmanage.ShopManageActivity;
import com.velriro.lxq.manager.module.main.shopmanage.shopqrcode.ShopQRCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** Sharing through ShareSDK from the screens that share. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelpTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        App.getInstance().initThirdPartySdks(); // as the splash does after consent
    }

    @After
    public void tearDown() throws Exception {
        // Runs work still posted on the main looper before the server stops, so late callbacks
        // don't hit a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Only the package name is set, which is enough for lookups by name through the package
     * manager.
     */
    private static void install(String packageName) {
        PackageInfo client = new PackageInfo();
        client.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(client);
    }

    @Test
    public void shopPosterIsSharedToWechatFriends() throws Exception {
        // One poster background in the list, which the poster share below draws on.
        server.ok("/poster-list", "{\"spShareBackDTOs\":[{\"picPath\":\"bg1.png\",\"thumbPicPath\":\"t1.png\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopQRCodeActivity.class)
                .putExtra("logoUrl", "").putExtra("shareUrl", "https://m.shop.example/s/S01");
        ShopQRCodeActivity screen = Robolectric.buildActivity(ShopQRCodeActivity.class, intent).setup().get();
        server.settle();
        // The new share is read at this index, not at 0, so entries the platform already holds
        // don't affect the test.
        int before = ShareSDK.getPlatform(Wechat.NAME).getShared().size();

        screen.findViewById(R.id.tv_ok).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // WeChat is not installed yet: the click must only toast the not-installed message and
        // leave the dialog open.
        popup.findViewById(R.id.tv_wechat).performClick();
        assertEquals(screen.getString(R.string.not_install_wechat), ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        install("com.tencent.mm");
        // The same dialog is clicked again after installing WeChat; idling lets the posted share
        // and its callback run.
        popup.findViewById(R.id.tv_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Platform.ShareParams> shared = ShareSDK.getPlatform(Wechat.NAME).getShared();
        assertEquals(before + 1, shared.size());
        Platform.ShareParams poster = shared.get(before);
        assertEquals(Platform.SHARE_IMAGE, poster.get("shareType"));
        // The shared poster is a bitmap 720 pixels wide, not a URL.
        assertEquals(720, ((Bitmap) poster.get("imageData")).getWidth());
        assertEquals(screen.getString(R.string.share_complete), ShadowToast.getTextOfLatestToast());
        // After a successful share the dialog is closed.
        assertFalse(popup.isShowing());
    }

    @Test
    public void shopPageIsSharedToAlipay() throws Exception {
        // The name is both stored locally and returned by shop-info, so the title check holds
        // whichever source the screen uses.
        ShopSettings.getInstance().setShopName("一店");
        server.ok("/v1/shop/shop-info", "{\"name\":\"一店\",\"logo\":\"logo.png\"}");
        ActivityController<ShopManageActivity> screen = Robolectric.buildActivity(ShopManageActivity.class).setup();
        server.settle();
        install("com.eg.android.AlipayGphone");
        int before = ShareSDK.getPlatform(Alipay.NAME).getShared().size();

        screen.get().findViewById(R.id.ll_popularize).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alipay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Platform.ShareParams page = ShareSDK.getPlatform(Alipay.NAME).getShared().get(before);
        assertEquals(Platform.SHARE_WEBPAGE, page.get("shareType"));
        assertEquals("一店", page.get("title"));
        assertEquals(screen.get().getString(R.string.share_mobile_shop), page.get("text"));
        assertTrue(((String) page.get("url")).contains("S01"));
        // The image URL ends with the logo path from the shop-info response.
        assertTrue(((String) page.get("imageUrl")).endsWith("logo.png"));
        assertEquals(screen.get().getString(R.string.share_complete), ShadowToast.getTextOfLatestToast());
        screen.destroy();
    }

    @Test
    public void chartIsSharedToWechatMoments() throws Exception {
        // Installed before the chart opens, since Moments shares go through the WeChat client.
        install("com.tencent.mm");
        ActivityController<ChartBillActivity> chart = Robolectric.buildActivity(ChartBillActivity.class).setup();
        server.settle();
        int before = ShareSDK.getPlatform(WechatMoments.NAME).getShared().size();

        chart.get().findViewById(R.id.tv_right).performClick();
        // Robolectric does not launch started activities, so the share screen is built from the
        // intent the chart screen started.
        ActivityController<ChartBillShareActivity> share = Robolectric.buildActivity(ChartBillShareActivity.class,
                shadowOf(chart.get()).getNextStartedActivity()).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_moments).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Platform.ShareParams image = ShareSDK.getPlatform(WechatMoments.NAME).getShared().get(before);
        assertEquals(Platform.SHARE_IMAGE, image.get("shareType"));
        ImageView shown = share.get().findViewById(R.id.iv_share);
        // assertSame: the shared image must be the very Bitmap the share screen displays.
        assertSame(((BitmapDrawable) shown.getDrawable()).getBitmap(), image.get("imageData"));
        assertEquals(share.get().getString(R.string.share_complete), ShadowToast.getTextOfLatestToast());
        // The share screen is destroyed before the chart screen that started it.
        share.destroy();
        chart.destroy();
    }
}

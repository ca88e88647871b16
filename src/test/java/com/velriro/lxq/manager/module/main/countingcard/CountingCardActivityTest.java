/*
 * Opens the counting card list from a /list-count-card answer and follows one row in three ways.
 * Tapping the row starts the detail screen with the row's bean, and the row's share button offers
 * WeChat or a QR code. The WeChat path needs the sharing SDK initialised and a WeChat package
 * installed before the share is tapped. The result is checked through the list of shares that the
 * Wechat platform records.
 */
package com.velriro.lxq.manager.module.main.countingcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.countingcard.bean.CountingCardListBean;
import com.velriro.lxq.manager.module.main.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop's counting cards: the list, a card's detail, sharing a card to WeChat or as a QR code. */
@RunWith(RobolectricTestRunner.class)
public class CountingCardActivityTest {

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
    public void listsCardsOpensOneAndSharesOne() throws Exception {
        server.ok("/list-count-card", "[{\"countCardNo\":\"C1\",\"cardTitle\":\"洗车10次\",\"useStatus\":true,"
                + "\"limitLevelName\":\"全部会员\"}]");
        CountingCardActivity cards = Robolectric.buildActivity(CountingCardActivity.class).setup().get();
        server.settle();
        View list = cards.findViewById(R.id.recycler_view);
        // Taps.row returns row 0 as a view; the same row's share button is tapped twice below.
        View row = Taps.row(list, 0);
        assertEquals("洗车10次", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        Taps.tap(list, 0);
        Intent detail = shadowOf(cards).getNextStartedActivity();
        assertEquals(CountingCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C1", ((CountingCardListBean) detail.getSerializableExtra("bean")).getCountCardNo());

        // The start (App.initThirdPartySdks, once the user has agreed) brings up the sharing SDK.
        MobSDK.init(RuntimeEnvironment.getApplication());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Besides the package name, the installed package gets an ApplicationInfo carrying the
        // same package name.
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The count of earlier shares is taken first, so the share made here can be read at that
        // index whatever shares came before it in the process.
        int before = ShareSDK.getPlatform(Wechat.NAME).getShared().size();
        Taps.click(row.findViewById(R.id.iv_share));
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));
        Platform.ShareParams shared = ShareSDK.getPlatform(Wechat.NAME).getShared().get(before);
        // The title is 送你一张计次卡： followed by the card title, and the link names the card by cardNo.
        assertEquals("送你一张计次卡：洗车10次", shared.get("title"));
        assertTrue(((String) shared.get("url")).contains("cardNo=C1"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The QR code to scan: a popup over the dimmed list.
        Taps.click(row.findViewById(R.id.iv_share));
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qrcode));
        // The popup dims the list window to alpha 0.6; the delta of 0 requires that exact float.
        assertEquals(0.6f, cards.getWindow().getAttributes().alpha, 0f);
    }
}

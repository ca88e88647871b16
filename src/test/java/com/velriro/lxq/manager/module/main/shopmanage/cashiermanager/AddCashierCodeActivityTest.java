/*
 * Tests the invitation screen for a new cashier. It asks the platform for an invite code for the
 * role handed over in the "bean" extra, shows a tip and a QR code, and shares a link through
 * WeChat. Setup stores the cashier alias and shop name that end up in the request and the link. It
 * also starts the share SDK and installs a WeChat package in the shadow package manager, so the
 * share path can run under Robolectric.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.mob.MobSDK;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierRoleListBean;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A new cashier's invitation: the platform's code for the role, shown as a QR code and shared. */
@RunWith(RobolectricTestRunner.class)
public class AddCashierCodeActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // This alias is sent as casherAlias in the invite-code request and appears as casher in
        // the shared link.
        UserSettings.getInstance().setCashierAlias("C9");
        ShopSettings.getInstance().setShopName("小店");
        ShopSettings.getInstance().setShopLogo("");
        MobSDK.init(RuntimeEnvironment.getApplication()); // as the app's start does after consent
        // The shadow package manager gets a package with WeChat's name so the share dialog's
        // WeChat choice can go ahead.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void showsAndSharesTheInvitationForTheRole() throws Exception {
        server.ok("/get-account-invite-code", "{\"inviteCode\":\"INV42\"}");
        // as AddCashierActivity hands the chosen role on
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCashierCodeActivity.class).putExtra("bean",
                new Gson().fromJson("{\"roleCode\":\"role_cashier\",\"roleName\":\"收银员\"}", CashierRoleListBean.class));
        // The invite code is requested as the screen is set up, so the reply has to be stubbed
        // before this line.
        AddCashierCodeActivity code = Robolectric.buildActivity(AddCashierCodeActivity.class, intent).setup().get();
        server.settle();

        HttpUrl sent = server.request("/get-account-invite-code");
        assertEquals("role_cashier", sent.queryParameter("roleCode"));
        // The request spells the parameter casherAlias, and the test checks that exact name.
        assertEquals("C9", sent.queryParameter("casherAlias"));
        // The tip names the chosen role, here 收银员.
        assertEquals("请被邀请人用微信扫描上方二维码，即可成为本店的收银员",
                ((TextView) code.findViewById(R.id.tv_tip)).getText().toString());
        assertNotNull(((ImageView) code.findViewById(R.id.iv_qr_code)).getDrawable());
        assertEquals(View.VISIBLE, code.findViewById(R.id.tv_share).getVisibility());

        // Counts the shares already recorded on the WeChat platform so the one made below is read
        // at index shared, whatever earlier shares remain.
        int shared = ShareSDK.getPlatform(Wechat.NAME).getShared().size();
        code.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        // The share is only recorded after the main looper runs what the dialog click posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The link joins the shop alias, the shop name set above, the invite code from the stub
        // reply and the cashier alias: S01, 小店, INV42 and C9.
        assertEquals("http://m.shop.example/cashier/addcashier?shopAlias=S01&shopName=小店&code=INV42&casher=C9",
                ShareSDK.getPlatform(Wechat.NAME).getShared().get(shared).get("url"));
    }
}

/*
 * Walks a shop service purchase across two screens. ShopServeActivity shows the version from the
 * scheme reply and offers the service list in a dialog. The chosen service opens
 * ShopServiceOrderConfirmActivity, which loads the order data and submits the order before paying.
 * Paying needs the chosen client to be installed; without it only a toast appears and no order is
 * sent. The pay result is set on PayTask through a static call, so tearDown clears it.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopserve.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.list;
import static com.velriro.lxq.manager.module.main.Taps.next;
import static com.velriro.lxq.manager.module.main.Taps.start;
import static com.velriro.lxq.manager.module.main.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying a shop service: the shop's version, a service picked from the list and its order paid
 * with Alipay. The stand-in's unpaid answer leaves the order open; only the test's paid answer
 * closes it and refreshes the version.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopServeActivityTest {

    /**
     * Read on opening and again after a successful payment, so it is queued twice with different
     * replies.
     */
    private static final String VERSION = "/api/product/scheme/get-shop-service-scheme";
    /**
     * Checked for null while no pay client is installed, and by its query parameters afterwards.
     */
    private static final String ORDER = "/api/product/scheme/submit-service-scheme-order";
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        ShopSettings.getInstance().setShopName("一号店");
        // Stores the renew function code in the account permissions before any screen opens.
        AccountPermissionUtils.savePermissions(RuntimeEnvironment.getApplication(),
                new Gson().fromJson("[{\"functionCode\":\"B_SHOP_SERVICE_RENEW\"}]", Object.class));
    }

    @After
    public void tearDown() throws Exception {
        // The pay status is set through a static call, so it is cleared to keep a paid status out
        // of later tests.
        PayTask.setResultStatusForTest(null);
        Taps.endAll();
        server.stop();
    }

    @Test
    public void renewsTheServiceAndPaysWithAlipay() throws Exception {
        // The beExpire status goes with the 立即续费 wording on tv_ok checked below.
        server.ok(VERSION, "{\"versionType\":\"专业版\",\"versionStatus\":\"beExpire\",\"validEndDate\":1767268800000}");
        server.ok("/api/product/scheme/list-service-scheme", "[{\"serviceCode\":\"S1\",\"serviceTitle\":\"专业版一年\","
                + "\"salePrice\":998,\"originalPrice\":1288,\"pushStatus\":true}]");
        ShopServeActivity serve = start(ShopServeActivity.class);
        server.settle();
        assertEquals("专业版", text(serve, R.id.tv_version));
        assertEquals("有效期至2026-01-01", text(serve, R.id.tv_serve_status));
        assertEquals("立即续费", text(serve, R.id.tv_ok));

        click(serve, R.id.tv_ok);
        RecyclerView services = list(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view));
        // A salePrice of 998 is shown with a ¥ sign and no decimals.
        assertEquals("¥998", ((TextView) services.getChildAt(0).findViewById(R.id.tv_sale_price)).getText().toString());
        // Queued before buy is tapped, because the confirm screen's request is settled right after
        // it starts.
        server.ok("/api/product/scheme/load-scheme-order-data", "{\"serviceCode\":\"S1\",\"serviceTitle\":\"专业版一年\","
                + "\"serviceDescription\":\"全部功能\",\"salePrice\":998,\"originalPrice\":1288}");
        click(services.getChildAt(0).findViewById(R.id.tv_buy));
        ShopServiceOrderConfirmActivity order = next(serve, ShopServiceOrderConfirmActivity.class);
        server.settle();
        assertEquals("S1", server.request("/load-scheme-order-data").queryParameter("serviceCode"));
        assertEquals("一号店", text(order, R.id.tv_shop_name));
        assertEquals("全部功能", text(order, R.id.tv_serve_item));
        assertEquals("确认支付¥998", text(order, R.id.tv_ok));

        // Neither client is installed yet, so each pay choice stops at its toast.
        click(order, R.id.tv_wechat);
        click(order, R.id.tv_ok);
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(order, R.id.tv_alipay);
        click(order, R.id.tv_ok);
        assertEquals("您还没有安装支付宝客户端", ShadowToast.getTextOfLatestToast());
        // No order is submitted while the chosen client is missing.
        assertNull(server.request(ORDER));

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        server.ok(ORDER, "{\"orderInfo\":\"app_id=1&biz_content=S1\"}");
        click(order, R.id.tv_ok);
        server.settle();
        HttpUrl sent = server.request(ORDER);
        assertEquals("S1", sent.queryParameter("serviceCode"));
        assertEquals("alipay", sent.queryParameter("payType"));
        // payAmount is the 998 sale price from the order data.
        assertEquals("998", sent.queryParameter("payAmount"));
        assertFalse(order.isFinishing());

        PayTask.setResultStatusForTest("9000");
        // The new version reply is queued before paying again, so the serve screen's refresh after
        // success reads it and shows the new end date.
        server.ok(VERSION, "{\"versionType\":\"专业版\",\"versionStatus\":\"normal\",\"validEndDate\":1798804800000}");
        click(order, R.id.tv_ok);
        server.settle();
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertTrue(order.isFinishing());
        assertEquals("有效期至2027-01-01", text(serve, R.id.tv_serve_status));
    }
}

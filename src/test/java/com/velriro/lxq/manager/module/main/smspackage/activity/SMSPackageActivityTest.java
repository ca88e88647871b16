/*
 * Walks through buying an SMS package across two activities. The balance is loaded, a package is
 * chosen from a dialog list, its order is loaded on the confirm screen, and it is paid with
 * Alipay. PayTask's result status is a static test hook. Null leaves the payment unpaid and the
 * order screen open. 9000 counts as paid: it closes the order and reloads the balance on the first
 * screen. Taps starts and follows the activities, and ends them all in tearDown.
 */
package com.velriro.lxq.manager.module.main.smspackage.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.next;
import static com.velriro.lxq.manager.module.main.Taps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;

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
 * Buying an SMS package: the balance, a package picked from the list, its order paid with Alipay.
 * Alipay missing stops the order; an unpaid answer leaves the order open; only a paid answer
 * closes it and refreshes the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class SMSPackageActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // The static pay status and the activities started through Taps are reset, so they cannot
        // leak into other tests.
        PayTask.setResultStatusForTest(null);
        Taps.endAll();
        server.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void buysAPackageWithAlipay() throws Exception {
        // All four answers are registered up front, since each screen asks for its data as it
        // opens.
        server.ok("/api/product/sms/get-sms-account", "{\"leftNum\":100}");
        server.ok("/api/product/sms/sms-pack-list", "[{\"productCode\":\"P1\",\"serviceName\":\"1000条短信\","
                + "\"discountPrice\":30,\"originalPrice\":50,\"recommendStatus\":true}]");
        server.ok("/api/product/sms/get-sms-pack-order", "{\"productCode\":\"P1\",\"serviceName\":\"1000条短信\","
                + "\"serviceContent\":\"全国通用\",\"discountPrice\":30,\"originalPrice\":50}");
        server.ok("/api/product/sms/submit-sms-pack-order", "{\"orderInfo\":\"app_id=1&biz_content=P1\"}");
        SMSPackageActivity packages = start(SMSPackageActivity.class);
        server.settle();
        assertEquals("剩余短信：100条", text(packages, R.id.tv_sms_number));

        click(packages, R.id.tv_ok);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The RecyclerView inside the dialog gets no layout pass in the test. Measuring and laying
        // it out at 720 by 1280 makes it create row 0.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // The row shows discountPrice, 30, not originalPrice, 50.
        assertEquals("¥30", ((TextView) list.getChildAt(0).findViewById(R.id.tv_sale_price)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.tv_buy));
        SMSPackageOrderConfirmActivity order = next(packages, SMSPackageOrderConfirmActivity.class);
        server.settle();
        assertEquals("P1", server.request("/api/product/sms/get-sms-pack-order").queryParameter("productCode"));
        assertEquals("全国通用", text(order, R.id.tv_serve_item));
        assertEquals("确认支付¥30", text(order, R.id.tv_ok));

        click(order, R.id.tv_ok);
        assertEquals("您还没有安装支付宝客户端", ShadowToast.getTextOfLatestToast());
        // With no Alipay client installed the order is stopped before it is submitted.
        assertEquals(null, server.request("/api/product/sms/submit-sms-pack-order"));

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Installing a package under this name lets the Alipay check pass on the next tap.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        click(order, R.id.tv_ok);
        server.settle();
        HttpUrl sent = server.request("/api/product/sms/submit-sms-pack-order");
        assertEquals("P1", sent.queryParameter("productCode"));
        assertEquals("alipay", sent.queryParameter("payType"));
        // payAmount is the discountPrice, 30.
        assertEquals("30", sent.queryParameter("payAmount"));
        // No pay status is set yet, so the payment counts as unpaid and the order screen stays
        // open.
        assertFalse(order.isFinishing());

        PayTask.setResultStatusForTest("9000");
        // The balance answer is replaced before paying, so the refresh can be seen to go from 100
        // to 1100.
        server.ok("/api/product/sms/get-sms-account", "{\"leftNum\":1100}");
        click(order, R.id.tv_ok);
        server.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());
        assertEquals("剩余短信：1100条", text(packages, R.id.tv_sms_number));
    }
}

/*
 * Tests the receipt scan flow, where the cashier scans the customer's pay code. The guide screen
 * records that it has been seen and starts the scanner. The camera image set through CameraPicture
 * is read on setup or on resume, sent encrypted together with the amount, pay type and goods order
 * number, and then the returned order is polled. A refused code goes straight to the fail screen
 * with the server's message, and polling only begins after a code has been sent.
 */
package com.velriro.lxq.manager.module.main.receive;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.velriro.lxq.manager.CameraPicture;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;

import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Scanning the customer's pay code: from the guide to the scanner, the code sent, the payment
 * polled; a refused code ends on the fail screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiptScanActivityTest {

    /** The payment status of order O9, paid. */
    private static final String PAID_O9 = "{\"resultStatus\":\"success\",\"payType\":\"weixin\","
            + "\"tradeAmount\":85.0,\"orderNumber\":\"O9\",\"cashierAlias\":\"c1\",\"cashierRealName\":\"李\"}";

    /**
     * Stub server, made fresh for each test.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // The camera image property is cleared after each test so a later scanner sees no leftover
        // code.
        System.clearProperty("qrcode.camera.image");
    }

    @Test
    public void customersCodeIsSentEncryptedAndThePaidOrderOpensTheSuccessScreen() throws Exception {
        // The scan reply names order O9, and the status poll then reports it as paid.
        server.ok("/receive-reverse-scan", "{\"orderNo\":\"O9\"}")
                .ok("/query-income-detail-status", PAID_O9);
        Intent fromReceive = new Intent().putExtra("payType", "weixin").putExtra("goodsOrderNo", "G2")
                .putExtra("money", "85.0");
        ReceiptGuideActivity guide = Robolectric.buildActivity(ReceiptGuideActivity.class, fromReceive).setup().get();
        click(guide, R.id.rl_exchange);
        // Leaving the guide marks the scan guide as seen in ShopSettings.
        assertTrue(ShopSettings.getInstance().isScanGuide());
        Intent toScan = shadowOf(guide).getNextStartedActivity();

        // The code is placed on the camera before the scanner is built, so it is read during
        // setup.
        CameraPicture.show("134567890123456789");
        ReceiptScanActivity scan = Robolectric.buildActivity(ReceiptScanActivity.class, toScan).setup().get();
        server.settle();
        HttpUrl sent = server.request("/receive-reverse-scan");
        // The amount, pay type and goods order number are copied from the guide's extras into the
        // scan request.
        assertEquals("85.0", sent.queryParameter("amount"));
        assertEquals("weixin", sent.queryParameter("payType"));
        assertEquals("G2", sent.queryParameter("goodsOrderNo"));
        // encryptData is Base64 text without line wraps over AES/ECB/PKCS5 ciphertext, so
        // decrypting it with the same key must give back the scanned digits exactly.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[16], "AES"));
        assertEquals("134567890123456789", new String(aes.doFinal(
                Base64.decode(sent.queryParameter("encryptData"), Base64.NO_WRAP)), "UTF-8"));

        // After three seconds the status poll runs, and it asks about the order number from the
        // scan reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        server.settle();
        assertEquals("O9", server.request("/query-income-detail-status").queryParameter("orderNumber"));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ReceiptSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The success screen receives the amount and the cashier's name from the status reply.
        assertEquals(85.0, next.getDoubleExtra("tradeAmount", 0), 0);
        assertEquals("李", next.getStringExtra("cashierRealName"));
    }

    @Test
    public void refusedCodeOpensTheFailScreenWithThePlatformsMessage() throws Exception {
        // answer is used instead of ok, with a body whose resultCode 0 marks the code as refused.
        server.answer("/receive-reverse-scan", "{\"resultCode\":0,\"resultMsg\":\"付款码已失效\"}");
        CameraPicture.show("134567890123456789");
        Intent fromReceive = new Intent().putExtra("payType", "alipay").putExtra("money", "9.9");
        ReceiptScanActivity scan = Robolectric.buildActivity(ReceiptScanActivity.class, fromReceive).setup().get();
        server.settle();

        ReceiptFailActivity fail = Robolectric.buildActivity(ReceiptFailActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        // The fail screen shows the server's resultMsg as the reason.
        assertEquals("付款码已失效", ((TextView) fail.findViewById(R.id.tv_type)).getText().toString());
        // The amount comes from the "money" extra, shown with a ¥ prefix.
        assertEquals("¥9.9", ((TextView) fail.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void theWaitForPaymentStartsAtTheScanAndGoesOnAfterLeavingTheScreen() throws Exception {
        server.ok("/receive-reverse-scan", "{\"orderNo\":\"O9\"}")
                .ok("/query-income-detail-status", PAID_O9);
        Intent fromReceive = new Intent().putExtra("payType", "weixin").putExtra("money", "85.0");
        ActivityController<ReceiptScanActivity> scan = Robolectric.buildActivity(ReceiptScanActivity.class, fromReceive).setup();
        // With no code on the camera, six minutes pass without any request, so no screen is
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6)); // no code shown yet
        assertNull(shadowOf(scan.get()).getNextStartedActivity());

        CameraPicture.show("134567890123456789");
        // Cycling the lifecycle makes the resumed scanner read the code now on the camera and send
        // it.
        scan.pause().stop().restart().start().resume();
        server.settle();
        // Removing the picture keeps the scanner from reading the same code again on the next
        // resume.
        System.clearProperty("qrcode.camera.image");
        scan.pause().stop(); // the cashier leaves the screen while the customer pays
        // Six seconds while stopped; the poll started by the scan must survive this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        scan.restart().start().resume();
        // After resuming, three more seconds bring the poll that reports O9 paid, and the success
        // screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        server.settle();
        assertEquals(ReceiptSuccessActivity.class.getName(),
                shadowOf(scan.get()).getNextStartedActivity().getComponent().getClassName());
    }
}

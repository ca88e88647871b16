/*
 * Tests the receipt QR code screen, where the customer scans a code shown by the cashier. The
 * screen asks the stubbed server for a pay code picture, draws it, and then polls the payment
 * status. One test reaches the screen from the scanner, decodes the drawn code and lets a
 * cancelled status lead to the fail screen and back to receiving. The other test keeps the poll
 * running while the screen is stopped and after a refused camera dialog, and lets a successful
 * status reach the success screen.
 */
package com.velriro.lxq.manager.module.main.receive;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The receipt QR code: asked for from the scanner, shown, polled; a cancelled payment fails. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiptCodeActivityTest {

    /**
     * Stub server, made fresh for each test and stopped in tearDown.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // Cleared first so the scanner starts with no picture and nothing is scanned before the
        // switch to the code screen.
        System.clearProperty("qrcode.camera.image");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void showsThePayCodeAndACancelledPaymentEndsOnTheFailScreen() throws Exception {
        // The dynamic code is allowed, the pay code call returns the picture URL and order O5, and
        // the status poll reports "cancel".
        server.ok("/can-use-dynamic-code", "true")
                .ok("/receive-positive-scan", "{\"picUrl\":\"https://qr.example/p/abc\",\"orderNo\":\"O5\"}")
                .ok("/query-income-detail-status", "{\"resultStatus\":\"cancel\",\"payType\":\"alipay\","
                        + "\"tradeAmount\":12.5,\"orderNumber\":\"O5\",\"cashierAlias\":\"\",\"cashierRealName\":\"\"}");
        Robolectric.buildActivity(ReceiveActivity.class).setup();
        // The extras the receive screen would pass on: the pay type, the goods order number and
        // the amount.
        Intent fromReceive = new Intent().putExtra("payType", "alipay").putExtra("goodsOrderNo", "G3")
                .putExtra("money", "12.5");
        ReceiptScanActivity scan = Robolectric.buildActivity(ReceiptScanActivity.class, fromReceive).setup().get();
        click(scan, R.id.rl_exchange);
        server.settle();

        // The switch starts the code screen, and the code screen is built from that intent so it
        // inherits the extras.
        Intent toCode = shadowOf(scan).getNextStartedActivity();
        ReceiptCodeActivity code = Robolectric.buildActivity(ReceiptCodeActivity.class, toCode).setup().get();
        server.settle();
        // The goods order number from the extras reaches the pay code request.
        assertEquals("G3", server.request("/receive-positive-scan").queryParameter("goodsOrderNo"));
        // The prompt under the code depends on payType: "alipay" selects this text.
        assertEquals("请使用支付宝扫一扫付款", ((TextView) code.findViewById(R.id.tv_ok)).getText().toString());
        // Native graphics mode lets the drawn bitmap be decoded back, and it must hold the stubbed
        // picUrl.
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("https://qr.example/p/abc", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // Three seconds let the status poll run once; the settle then delivers the "cancel" reply,
        // which starts the fail screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        server.settle();
        Intent next = shadowOf(code).getNextStartedActivity();
        assertEquals(ReceiptFailActivity.class.getName(), next.getComponent().getClassName());
        ReceiptFailActivity fail = Robolectric.buildActivity(ReceiptFailActivity.class, next).setup().get();
        assertEquals(fail.getString(R.string.str_receipt_fail_tip),
                ((TextView) fail.findViewById(R.id.tv_type)).getText().toString());
        // The amount 12.5 is shown with a ¥ prefix and no extra decimal places.
        assertEquals("¥12.5", ((TextView) fail.findViewById(R.id.tv_money)).getText().toString());
        // Confirming on the fail screen goes back to the receive screen.
        click(fail, R.id.tv_ok);
        assertEquals(ReceiveActivity.class.getName(),
                shadowOf(fail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWaitForPaymentGoesOnAfterLeavingTheScreenOrRefusingTheCamera() throws Exception {
        // This time the poll reports "success".
        server.ok("/receive-positive-scan", "{\"picUrl\":\"https://qr.example/p/abc\",\"orderNo\":\"O6\"}")
                .ok("/query-income-detail-status", "{\"resultStatus\":\"success\",\"payType\":\"weixin\","
                        + "\"tradeAmount\":8.0,\"orderNumber\":\"O6\",\"cashierAlias\":\"c1\",\"cashierRealName\":\"李\"}");
        Intent fromReceive = new Intent().putExtra("payType", "weixin").putExtra("money", "8.0");
        // Built without a goods order number, straight from the receive screen's extras.
        ActivityController<ReceiptCodeActivity> code = Robolectric.buildActivity(ReceiptCodeActivity.class, fromReceive).setup();
        server.settle();
        code.pause().stop(); // the cashier leaves the screen while the customer pays
        // Six seconds pass while the screen is stopped, and the poll must still be pending when
        // the screen comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        code.restart().start().resume();
        // No camera permission is granted here, so switching to the scanner shows a dialog, and
        // tv_left declines it.
        click(code.get(), R.id.rl_exchange); // switching to the scanner, but without the camera
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();

        // After declining, the screen stays and the next poll reports success, which starts the
        // success screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        server.settle();
        assertEquals(ReceiptSuccessActivity.class.getName(),
                shadowOf(code.get()).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Tests the QR code screen of a dice activity, opened with its alias in the "gameAlias" extra. The
 * test stubs the pre-printed code query, builds the screen and settles the server. It checks the
 * request's parameters and the shown name, then reads the ImageView's bitmap back into pixels and
 * decodes it with ZXing, so the drawn code must really encode the stubbed URL. Last, it grants the
 * camera permission and checks that the bind button starts the scanner with the same alias.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A dice activity's QR code: the code customers scan, and the way to bind a pre-printed one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MidAutumnQRCodeActivityTest {

    /**
     * Stub server, made fresh for each test and stopped after the looper drains in tearDown.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // Lets ButterKnife's click debouncing re-enable clicks before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void drawsTheActivitysCodeAndOpensTheScannerToBindOne() throws Exception {
        // The reply gives the name to show, the URL to draw as a QR code, and a bindStatus of
        // "unbound".
        server.ok("/query-dice-pre-qcode-info", "{\"gameName\":\"中秋博饼\","
                + "\"qcodeUrl\":\"https://dice.example/g/G1\",\"bindStatus\":\"unbound\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MidAutumnQRCodeActivity.class)
                .putExtra("gameAlias", "G1");
        MidAutumnQRCodeActivity qrCode = Robolectric.buildActivity(MidAutumnQRCodeActivity.class, intent).setup().get();
        server.settle();

        // The alias from the intent extra is forwarded as gameAlias.
        assertEquals("G1", server.request("/query-dice-pre-qcode-info").queryParameter("gameAlias"));
        // Besides the alias, the query also carries a merId parameter, and the test checks its
        // value.
        assertEquals("88", server.request("/query-dice-pre-qcode-info").queryParameter("merId"));
        assertEquals("中秋博饼", ((TextView) qrCode.findViewById(R.id.tv_shop_name)).getText().toString());
        // The class runs in native graphics mode, so the bitmap holds real drawn pixels that a
        // decoder can read.
        Bitmap shown = ((BitmapDrawable) ((ImageView) qrCode.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // ZXing needs a luminance source: the ARGB pixel array read row by row, with the bitmap's
        // width as its stride.
        RGBLuminanceSource source = new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white, and QRCodeReader must recover
        // exactly the stubbed qcodeUrl.
        assertEquals("https://dice.example/g/G1",
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        // With the camera permission already granted, the bind button goes straight to the scanner
        // and no permission request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Drains the looper so the click debounce does not block the bind tap.
        shadowOf(Looper.getMainLooper()).idle();
        qrCode.findViewById(R.id.tv_bind_qr_code).performClick();
        Intent scanner = shadowOf(qrCode).getNextStartedActivity();
        assertEquals(BindQRCodeActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanner receives the same alias under "gameAlias".
        assertEquals("G1", scanner.getStringExtra("gameAlias"));
    }
}

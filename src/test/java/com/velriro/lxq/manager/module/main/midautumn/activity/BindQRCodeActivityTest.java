/*
 * Walks the binding of a pre-printed dice code from MidAutumnQRCodeActivity through
 * BindQRCodeActivity to ConfirmBindQRCodeActivity. The camera input is the path of a PNG, stored
 * in the QRCodeView.CAMERA_IMAGE_PROPERTY system property; printedCode renders a real QR encoding,
 * and tearDown clears the property. The query-dice-pre-qcode-info stub is replaced before
 * confirming, so the screen's later state reflects a bound code. The test checks the URL and alias
 * sent and the final label, which is disabled.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Binding a pre-printed dice QR code: scan it, confirm its number, and the activity's code shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindQRCodeActivityTest {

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
        // The property is process-wide, so clearing it keeps later tests from scanning this
        // picture.
        System.clearProperty(QRCodeView.CAMERA_IMAGE_PROPERTY);
        server.stop();
    }

    @Test
    public void bindsTheScannedCodeToTheActivity() throws Exception {
        // The picture must be in place before the scanner screen starts.
        System.setProperty(QRCodeView.CAMERA_IMAGE_PROPERTY, printedCode("https://dice.example/pre/77"));
        // At first the activity's own code URL is returned and the status is unbound.
        server.ok("/query-dice-pre-qcode-info", "{\"qcodeUrl\":\"https://dice.example/g/G1\",\"bindStatus\":\"unbound\"}");
        server.ok("/check-dice-pre-qcode", "\"077\"");
        server.ok("/submit-dice-pre-qcode-bind", "\"G1\"");
        // The alias G1 names the activity and is later sent with the bind.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MidAutumnQRCodeActivity.class)
                .putExtra("gameAlias", "G1");
        MidAutumnQRCodeActivity qrCode = Robolectric.buildActivity(MidAutumnQRCodeActivity.class, intent).setup().get();
        server.settle();

        // Camera permission is granted before the bind click that starts the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(Looper.getMainLooper()).idle();
        qrCode.findViewById(R.id.tv_bind_qr_code).performClick();
        Intent scan = shadowOf(qrCode).getNextStartedActivity();
        // After setup and settle, the check request carries the URL decoded from the printed
        // picture.
        BindQRCodeActivity scanner = Robolectric.buildActivity(BindQRCodeActivity.class, scan).setup().get();
        server.settle();
        assertEquals("https://dice.example/pre/77", server.request("/check-dice-pre-qcode").queryParameter("qcodeUrl"));
        Intent confirmIntent = shadowOf(scanner).getNextStartedActivity();
        // The number from the check is passed to the confirm screen as the "no" extra.
        assertEquals("077", confirmIntent.getStringExtra("no"));

        // The info stub now answers bound with number 077, before the confirm is sent.
        server.ok("/query-dice-pre-qcode-info", "{\"qcodeUrl\":\"https://dice.example/pre/77\","
                + "\"qcodeNo\":\"077\",\"bindStatus\":\"bound\"}");
        ConfirmBindQRCodeActivity confirm =
                Robolectric.buildActivity(ConfirmBindQRCodeActivity.class, confirmIntent).setup().get();
        assertEquals("是否确定将编号为077的博饼码绑定至该博饼活动",
                ((TextView) confirm.findViewById(R.id.tv_no)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.tv_ok).performClick();
        server.settle();

        assertEquals("https://dice.example/pre/77",
                server.request("/submit-dice-pre-qcode-bind").queryParameter("qcodeUrl"));
        assertEquals("G1", server.request("/submit-dice-pre-qcode-bind").queryParameter("gameAlias"));
        assertTrue(confirm.isFinishing());
        // Both the confirm screen and the scanner are finished after the submit.
        assertTrue(scanner.isFinishing());
        TextView bind = qrCode.findViewById(R.id.tv_bind_qr_code);
        assertEquals("已绑定博饼码：077", bind.getText().toString());
        // Once bound, the button is disabled.
        assertFalse(bind.isEnabled());
    }

    /** A PNG of the pre-printed code, as the camera sees it. */
    private static String printedCode(String content) throws Exception {
        // Encodes the content into a 300x300 module matrix.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Copies the matrix cell by cell, true to black and false to white, with x as the
                // column.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("printed-code", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}

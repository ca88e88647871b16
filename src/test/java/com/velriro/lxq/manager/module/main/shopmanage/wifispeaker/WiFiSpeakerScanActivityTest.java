/*
 * Renders a QR code as a PNG and hands its path to the scanner through a system property. The test
 * then builds the scanner activity, which during setup decodes the code and binds the device. It
 * checks the bind request, the toast, the start of network setup and the scanner finishing. NATIVE
 * graphics mode gives Bitmap real pixels and a real PNG encoder, so the picture can be decoded.
 */
package com.velriro.lxq.manager.module.main.shopmanage.wifispeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.shopmanage.SpeakerSettingsActivity;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Binding a speaker: the code under it is scanned, the platform binds it, network setup follows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WiFiSpeakerScanActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // False selects the feishi4G channel for the bind request.
        SpeakerSettingsActivity.setWifiSpeaker(false);
    }

    @After
    public void tearDown() throws Exception {
        // The property is global to the JVM, so it is cleared to keep the image from other tests.
        System.clearProperty("qrcode.camera.image");
        server.stop();
    }

    @Test
    public void scannedSpeakerIsBoundThenNetworkSetupOpens() throws Exception {
        // the picture the camera sees: the QR code printed under the speaker
        BitMatrix matrix = new QRCodeWriter().encode("SPK-4G-77", BarcodeFormat.QR_CODE, 300, 300);
        // Each module of the 300 by 300 matrix becomes one pixel, black where it is set and white
        // elsewhere.
        Bitmap code = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File image = File.createTempFile("speaker", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path has to be in place before the activity is built, because the scan happens
        // during setup.
        System.setProperty("qrcode.camera.image", image.getPath());
        // The bind answer is likewise registered before the build.
        server.ok("/bind-device", "{}");

        WiFiSpeakerScanActivity scan = Robolectric.buildActivity(WiFiSpeakerScanActivity.class).setup().get();
        server.settle();

        HttpUrl sent = server.request("/bind-device");
        assertEquals("SPK-4G-77", sent.queryParameter("deviceNo"));
        // The channel comes from the speaker flag that setUp set to false.
        assertEquals("feishi4G", sent.queryParameter("deviceChannel"));
        assertEquals("S01", sent.queryParameter("shopAlias"));
        assertEquals("音箱绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(WiFiSpeakerSetNetWorkActivity.class.getName(),
                shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        // After a successful bind the scanner starts network setup and closes itself.
        assertTrue(scan.isFinishing());
    }
}

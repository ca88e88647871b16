/*
 * Drives a bar-code scan through four screens. A ZXing-drawn EAN-13 picture is written to a
 * temporary PNG, and its path goes in the qrcode.camera.image system property. The goods screen's
 * scan button then opens the scanner, and the scanner's result is handed back to the goods screen
 * by hand. The search that follows finds an empty goods list for the code, and the dialog's
 * positive button leads to the add-goods form, which must match the canned barcode detail. Each
 * screen is built from the intent the previous one started, and the shared server is settled
 * before its requests are checked.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Scanning a bar code from the goods screen: the camera reads the code, the search looks it up,
 * and a code the shop has no goods for offers to add goods with it, filled from the code's lookup.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanAddActivityTest {

    /**
     * The PNG lives in a per-test temporary folder that JUnit deletes when the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Created for each test and stopped in tearDown; ok pairs a path with a JSON body, and request
     * gives back the URL sent to that path so its query can be checked.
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
        // Cleared so the picture path set by the test does not carry over to later tests in the
        // same JVM.
        System.clearProperty("qrcode.camera.image");
    }

    @Test
    public void scannedCodeWithoutGoodsOffersToAddThem() throws Exception {
        // The image below copies the matrix's own width and height, not the requested 400 by 160,
        // so each module maps to one pixel.
        BitMatrix bars = new MultiFormatWriter().encode("6901234567892", BarcodeFormat.EAN_13, 400, 160);
        BufferedImage image = new BufferedImage(bars.getWidth(), bars.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bars.getWidth(); x++) {
            for (int y = 0; y < bars.getHeight(); y++) {
                // A set module becomes black (0) and a clear one white (0xFFFFFF), which gives the
                // picture full contrast.
                image.setRGB(x, y, bars.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File picture = folder.newFile("code.png");
        ImageIO.write(image, "png", picture);
        System.setProperty("qrcode.camera.image", picture.getPath());
        // An empty goodsList means the search finds nothing for the code, and the dialog clicked
        // further down is expected in that case.
        server.ok("/v2/goods/list-manage-data", "{\"goodsList\":[]}");
        // The detail the add form is expected to copy into its barcode, name and price fields.
        server.ok("/v1/goods/barcode/get-detail", "{\"barCode\":\"6901234567892\",\"goodsName\":\"矿泉水\",\"salePrice\":\"2\"}");
        // Granted before any screen is built, so the scanner's camera permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        GoodsManageActivity2 goods = Robolectric.buildActivity(GoodsManageActivity2.class).setup().get();
        goods.findViewById(R.id.iv_scan).performClick();
        // This intent is used twice: to build the scanner, and again as the request intent when
        // the result is delivered back.
        Intent scan = shadowOf(goods).getNextStartedActivity();
        ScanAddActivity scanner = Robolectric.buildActivity(ScanAddActivity.class, scan).setup().get();
        server.settle();
        // The scanner is expected to have closed itself with RESULT_OK once the server has
        // settled.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // Robolectric does not pass results between separately built activities, so the scanner's
        // result intent is delivered to the goods screen explicitly, and that screen then starts
        // the search.
        shadowOf(goods).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Intent lookUp = shadowOf(goods).getNextStartedActivity();
        GoodsManageSearchActivity search = Robolectric.buildActivity(GoodsManageSearchActivity.class, lookUp).setup().get();
        server.settle();
        // The scanned digits reach the goods list request as searchName.
        assertEquals("6901234567892", server.request("/v2/goods/list-manage-data").queryParameter("searchName"));

        // The latest dialog is the one the search shows for a code with no goods; its positive
        // button starts the add form.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        Intent add = shadowOf(search).getNextStartedActivity();
        assertEquals(AddGoodsActivity.class.getName(), add.getComponent().getClassName());
        AddGoodsActivity form = Robolectric.buildActivity(AddGoodsActivity.class, add).setup().get();
        server.settle();
        // The form looks the code up by barCode, and all three fields must equal the canned detail
        // exactly, including the price "2".
        assertEquals("6901234567892", server.request("/v1/goods/barcode/get-detail").queryParameter("barCode"));
        assertEquals("6901234567892", ((EditText) form.findViewById(R.id.edt_barcode)).getText().toString());
        assertEquals("矿泉水", ((EditText) form.findViewById(R.id.edt_name)).getText().toString());
        assertEquals("2", ((EditText) form.findViewById(R.id.edt_price)).getText().toString());
    }
}

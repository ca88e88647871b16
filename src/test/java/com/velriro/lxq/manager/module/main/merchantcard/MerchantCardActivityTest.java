/*
 * Drives the merchant-card screens against a ShopServer that answers each path with a canned body
 * set through ok(). After each action the test calls settle(), then reads what was sent back with
 * request(path). setUp logs in, sets the shop and cashier names, grants permissions and stubs the
 * QR-code URL and an unbound status, all before MerchantCardActivity starts, so both tests begin
 * on a loaded card. The bind test builds each next screen from the intent the previous one
 * started: BindMerchantCardActivity, then ConfirmBindMerchantCardActivity. The other test opens
 * SaveMerchantCardActivity and checks the written picture.
 */
package com.velriro.lxq.manager.module.main.merchantcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.lxq.manager.CameraPicture;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.util.FileUtil;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The merchant card: shown as a QR code, a printed card bound by scanning it, the card saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MerchantCardActivityTest {

    private ShopServer server;
    /**
     * The controller is kept, not just the activity, so tearDown can destroy it.
     */
    private ActivityController<MerchantCardActivity> screen;
    private MerchantCardActivity card;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // The shop and cashier names are set before the activity is built because the title line
        // "一号店（王）" is formed from them.
        ShopSettings.getInstance().setShopName("一号店");
        UserSettings.getInstance().setCashierName("王");
        // Camera and storage are granted before any screen starts, so the scan and save steps need
        // no permission step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ok() returns the server, so stubs chain. Status 0 here contrasts with the later answer
        // of 1 plus a qcodeNo, which is the bound state.
        server.ok("/get-qcode-url", "{\"qcodeUrl\":\"https://pay.example/q/88\"}")
                .ok("/bind-status-query", "{\"bindStatus\":0}");
        // setup() runs the activity through create, start and resume, so its startup requests are
        // made here.
        screen = Robolectric.buildActivity(MerchantCardActivity.class).setup();
        card = screen.get();
        server.settle();
    }

    @After
    public void tearDown() throws Exception {
        // Runs queued main-thread work before the activity is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        // System properties outlive the test, so the camera-image property is removed here.
        System.clearProperty("qrcode.camera.image");
        screen.destroy(); // unregisters it from EventBus, which outlives the test
        server.stop();
    }

    @Test
    public void scannedCardIsConfirmedAndBound() throws Exception {
        assertEquals("一号店（王）", ((TextView) card.findViewById(R.id.tv_shop_name)).getText().toString());
        // Native graphics mode gives real bitmaps, so the QR image is checked to be a
        // BitmapDrawable.
        assertTrue(((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable() instanceof BitmapDrawable);

        // Sets what the scanner's camera sees; this must happen before the bind screen is started.
        CameraPicture.show("https://pay.example/q/card-7");
        // The check answers with the card number as a JSON string; "0007" later appears in the
        // confirmation text.
        server.ok("/bind-submit-check", "\"0007\"");
        card.findViewById(R.id.tv_bind_qr_code).performClick();
        BindMerchantCardActivity bind = Robolectric.buildActivity(BindMerchantCardActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        server.settle();
        // The scanned URL is what the check request sends as qcodeUrl.
        assertEquals("https://pay.example/q/card-7", server.request("/bind-submit-check").queryParameter("qcodeUrl"));

        Intent next = shadowOf(bind).getNextStartedActivity();
        ConfirmBindMerchantCardActivity confirm = Robolectric.buildActivity(ConfirmBindMerchantCardActivity.class, next)
                .setup().get();
        assertEquals("是否确定将编号为0007的收款码绑定至您的店铺",
                ((TextView) confirm.findViewById(R.id.tv_no)).getText().toString());
        // The status stub is replaced before confirming, so the refresh after the submit reads the
        // bound state with number 0007.
        server.ok("/bind-submit", "null").ok("/bind-status-query", "{\"bindStatus\":1,\"qcodeNo\":\"0007\"}");
        confirm.findViewById(R.id.tv_ok).performClick();
        server.settle();

        // The submit carries both the merchant id and the scanned card's URL.
        assertEquals("88", server.request("/bind-submit").queryParameter("merId"));
        assertEquals("https://pay.example/q/card-7", server.request("/bind-submit").queryParameter("qcodeUrl"));
        assertTrue(confirm.isFinishing());
        // The card screen, still open underneath, now shows the number from the bound status.
        assertEquals("已绑定收款码：0007", ((TextView) card.findViewById(R.id.tv_bind_qr_code)).getText().toString());
    }

    @Test
    public void cardIsSavedToTheGallery() throws Exception {
        // The card screen passes its own QR URL to the save screen in the "qrcodeUrl" extra.
        card.findViewById(R.id.tv_ok).performClick();
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals("https://pay.example/q/88", next.getStringExtra("qrcodeUrl"));
        SaveMerchantCardActivity save = Robolectric.buildActivity(SaveMerchantCardActivity.class, next).setup().get();
        // The save screen shows the shop name alone, without the cashier name that the card title
        // adds.
        assertEquals("一号店", ((TextView) save.findViewById(R.id.tv_name)).getText().toString());

        save.findViewById(R.id.tv_save).performClick();
        server.settle();
        // Robolectric's media provider refuses the gallery row a target-28 app writes (its _data
        // path), so the check is the picture itself in the camera folder.
        File[] saved = new File(FileUtil.getDCIMDefaultPath()).listFiles();
        // Exactly one file is expected, so the camera folder must hold nothing else from this
        // test.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("_code.jpg"));
        assertTrue(saved[0].length() > 0);
    }
}

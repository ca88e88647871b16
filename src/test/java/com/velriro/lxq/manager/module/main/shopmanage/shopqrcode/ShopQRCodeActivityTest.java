/*
 * Exercises the QR code screen in three tests that share one opening path: open() queues the
 * poster list, starts the screen with a share link and settles the reply. From there a style is
 * chosen in the style list, and tv_ok leads to a dialog. That dialog either shares the picture
 * through ShareSDK's WeChat platform or saves it to the DCIM album, and saving is gated by the
 * storage permission. The third test follows the own-poster picture from the photo picker through
 * cropping to its upload and the change-share-custom call. Native graphics mode makes the drawn
 * codes and the saved picture real bitmaps whose size can be read back.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.yanzhenjie.permission.PermissionActivity;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.util.FileUtil;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The shop's QR code: posters and code styles to choose from, the chosen one shared, an own poster. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopQRCodeActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // The shop name set here is what the screen shows in tv_shop_name.
        ShopSettings.getInstance().setShopName("小店");
        MobSDK.init(RuntimeEnvironment.getApplication()); // as the app's start does after consent
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Every test goes through here, so the poster-list reply and the share link are the same for
     * all three.
     */
    private ShopQRCodeActivity open() throws Exception {
        // The reply holds one poster, an own poster not yet set (setCustom false), and
        // isOpenSmallProgram true with its own code picture.
        server.ok("/poster-list", "{\"spShareBackDTOs\":[{\"picPath\":\"p1.png\",\"thumbPicPath\":\"t1.png\"}],"
                + "\"shareCustomBackVO\":{\"picPath\":\"c.png\",\"setCustom\":false},"
                + "\"isOpenSmallProgram\":true,\"spQcodePic\":\"sp.png\"}");
        // as the shop management menu opens it before the shop's logo is known
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopQRCodeActivity.class)
                .putExtra("shareUrl", "http://m.shop.example/home?shopAlias=S01&casher=C9");
        ShopQRCodeActivity qr = Robolectric.buildActivity(ShopQRCodeActivity.class, intent).setup().get();
        // Lets the poster-list reply reach the screen before the caller looks at its views.
        server.settle();
        return qr;
    }

    @Test
    public void choosesAStyleAndSharesIt() throws Exception {
        // WeChat's package is registered as installed before the screen opens. The share below is
        // expected to reach the platform.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ShopQRCodeActivity qr = open();

        RecyclerView styles = qr.findViewById(R.id.recyclerView);
        assertEquals(4, styles.getChildCount()); // poster, own poster, link code, mini program code
        assertEquals("小店", ((TextView) qr.findViewById(R.id.tv_shop_name)).getText().toString());
        // iv_code already holds a picture right after opening, before any style is chosen.
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_code)).getDrawable());

        // Index 1 is the own poster, and choosing it shows tv_diy.
        styles.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, qr.findViewById(R.id.tv_diy).getVisibility());
        // Index 2, the link code, swaps the poster area for the code area.
        styles.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, qr.findViewById(R.id.rl_qrcode).getVisibility());
        assertEquals(View.GONE, qr.findViewById(R.id.rl_poster).getVisibility());
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable());
        // Runs work posted to the main looper before the share is started.
        shadowOf(Looper.getMainLooper()).idle();

        // The platform's shared list may already hold entries, so the count is taken first and
        // only the new entry is checked.
        int shared = ShareSDK.getPlatform(Wechat.NAME).getShared().size();
        qr.findViewById(R.id.tv_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        List<Platform.ShareParams> all = ShareSDK.getPlatform(Wechat.NAME).getShared();
        assertEquals(shared + 1, all.size());
        // The new share carries the picture as imageData.
        assertNotNull(all.get(shared).get("imageData"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenStyleIsSavedOnlyWithThePermission() throws Exception {
        ShopQRCodeActivity qr = open();
        ((RecyclerView) qr.findViewById(R.id.recyclerView)).getChildAt(2).performClick(); // link code
        shadowOf(Looper.getMainLooper()).idle();
        // Counts every file in the album before saving, so the denied attempt shows up as an
        // unchanged count.
        File album = new File(FileUtil.getDCIMDefaultPath());
        int before = album.list().length;

        qr.findViewById(R.id.tv_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_download).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick(); // asks the system
        // The permission request runs in its own activity. Building it from the started intent and
        // denying storage plays the system's answer.
        PermissionActivity ask = Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(qr).getNextStartedActivity()).setup().get();
        ask.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A second of main-looper time lets any delayed work after the denial run before the album
        // is counted again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.settle();
        assertEquals(before, album.list().length);

        // With the permission granted up front, the second download is not followed by any prompt
        // step before the file is checked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.findViewById(R.id.tv_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_download).performClick();
        server.settle();
        // Only files ending in _shop_qrcode.jpg count, and exactly one must appear.
        File[] saved = album.listFiles((dir, name) -> name.endsWith("_shop_qrcode.jpg"));
        assertEquals(1, saved.length);
        byte[] picture = Files.readAllBytes(saved[0].toPath());
        Bitmap poster = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        assertEquals(640, poster.getWidth()); // the code styles are shared at 640 x 640
        assertEquals(640, poster.getHeight());
    }

    @Test
    public void ownPosterPictureIsUploaded() throws Exception {
        ShopQRCodeActivity qr = open();
        ((RecyclerView) qr.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // tv_diy, shown once the own poster is chosen, starts the photo picker for a result.
        qr.findViewById(R.id.tv_diy).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(qr).getNextStartedActivityForResult();
        File photo = File.createTempFile("poster", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The picker result is a list of ImageInfo under the data extra, here one entry holding
        // the file's URI.
        shadowOf(qr).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data",
                new ArrayList<>(Collections.singletonList(new ImageInfo(Uri.fromFile(photo).toString())))));
        // Returning a picked photo leads to the crop screen, again started for a result.
        ShadowActivity.IntentForResult crop = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(PhotoCropActivity.class.getName(), crop.intent.getComponent().getClassName());

        // Both replies are queued before the crop result is delivered, since that result sets off
        // the upload.
        server.ok("/upload-pic-util", "{\"picPath\":\"share/own.png\"}");
        server.ok("/change-share-custom", "{}");
        shadowOf(qr).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data",
                new ArrayList<>(Collections.singletonList(new ImageInfo(photo.getPath())))));
        server.settle();
        // The path returned by the upload is what change-share-custom sends, which ties the two
        // calls together.
        assertEquals("share/own.png", server.request("/change-share-custom").queryParameter("picPath"));
    }
}

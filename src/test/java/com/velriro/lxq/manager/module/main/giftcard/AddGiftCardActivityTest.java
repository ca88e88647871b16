/*
 * Covers the gift picture flow. Tapping the picture area starts PhotoPickActivity for one picture;
 * its answer leads to PhotoCropActivity; the cropped file is then uploaded, and the picture view
 * replaces the prompt. Neither photo screen is built. answer reads each started intent and feeds
 * back an ImageInfo list, so its two calls must follow the order in which the screen starts them.
 * tearDown here only stops the server.
 */
package com.velriro.lxq.manager.module.main.giftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoCropActivity;
import com.velriro.lxq.manager.widget.photoselect.PhotoPickActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A gift's picture: picked, cropped, compressed and uploaded, then shown in place of the prompt. */
@RunWith(RobolectricTestRunner.class)
public class AddGiftCardActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The screen the picture was handed to answers with the picture it made. */
    private static Intent answer(AddGiftCardActivity add, Class<?> screen, String path) {
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        ArrayList<ImageInfo> pictures = new ArrayList<>();
        pictures.add(new ImageInfo(path));
        Intent result = new Intent().putExtra("data", pictures);
        shadowOf(add).receiveResult(started.intent, Activity.RESULT_OK, result);
        return started.intent;
    }

    @Test
    public void uploadsThePictureChosenForTheGift() throws Exception {
        server.ok("/upload-pic-util", "{\"picPath\":\"gifts/1.png\"}");
        AddGiftCardActivity add = Robolectric.buildActivity(AddGiftCardActivity.class).setup().get();
        server.settle();
        // A real 400 by 400 PNG is written to the cache directory, so the crop answer below points
        // at an existing file.
        File picture = new File(add.getCacheDir(), "gift.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Taps.click(add.findViewById(R.id.ll_picture));
        // The pick answer carries a file URI while the crop answer carries a plain path. The pick
        // screen is started with EXTRA_MAX 1.
        assertEquals(1, answer(add, PhotoPickActivity.class, "file://" + picture.getPath()).getIntExtra("EXTRA_MAX", 0));
        answer(add, PhotoCropActivity.class, picture.getPath());
        server.settle();

        // The test checks only that an upload request was made, not its body.
        assertNotNull(server.request("/upload-pic-util"));
        assertEquals(View.VISIBLE, add.findViewById(R.id.iv_gift_head).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.tv_add_picture).getVisibility());
    }
}

/*
 * Tests the store photo step of a channel application for two channels. The chunnel13 test loads
 * two saved photos from the mybank endpoint, uploads the third and the checkout counter photo,
 * checks that all four paths are saved and that the submit screen opens. The chunnel19 test uses
 * the ccb endpoints and a channelInfoError launch, where a saved form photo comes back and the
 * screen finishes after saving instead of moving on.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.pickPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
import org.robolectric.shadows.ShadowToast;

/** The store photos: those saved before come back, the missing ones are asked for and uploaded, all are saved. */
@RunWith(RobolectricTestRunner.class)
public class ChannelStorePhotoActivityTest {

    /**
     * Stubbed per test and stopped in tearDown after every activity is ended.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        Taps.endAll();
        server.stop();
    }

    @Test
    public void completesAndSavesTheStorePhotos() throws Exception {
        // The two saved photos fill the first two slots, so the test never uploads them.
        server.ok("/v1/mybank/mybank-bank-bind-shoppic-info", "{\"shopPic1\":\"store/1.jpg\",\"shopPic2\":\"store/2.jpg\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelStorePhotoActivity.class)
                .putExtra("channelCode", "chunnel13");
        ChannelStorePhotoActivity photos = Taps.open(ChannelStorePhotoActivity.class, intent);
        server.settle();

        // The third slot is uploaded; the upload stub is set again for each slot because each
        // answers with its own picPath.
        server.ok("/v1/uploadimg/upload-pic-util", "{\"picPath\":\"store/3.jpg\"}");
        click(photos, R.id.rl_photo3);
        pickPhoto(photos);
        server.settle();
        // Saving with the checkout counter photo still missing stops with a toast asking for it.
        click(photos, R.id.tv_ok);
        assertEquals("请上传收银台照片", ShadowToast.getTextOfLatestToast());

        server.ok("/v1/uploadimg/upload-pic-util", "{\"picPath\":\"store/4.jpg\"}");
        click(photos, R.id.rl_photo4);
        pickPhoto(photos);
        server.settle();
        server.ok("/v1/mybank/mybank-shoppic-bind-save", "null");
        click(photos, R.id.tv_ok);
        server.settle();
        HttpUrl sent = server.request("/mybank-shoppic-bind-save");
        // Photos loaded at start are sent back unchanged next to the new ones; the fourth slot
        // goes out as checkStandPic.
        assertEquals("store/1.jpg", sent.queryParameter("shopPic1"));
        assertEquals("store/2.jpg", sent.queryParameter("shopPic2"));
        assertEquals("store/3.jpg", sent.queryParameter("shopPic3"));
        assertEquals("store/4.jpg", sent.queryParameter("checkStandPic"));
        assertEquals("chunnel13", sent.queryParameter("chunnelCode"));
        // After the save the submit screen opens with the same channel code.
        Intent next = shadowOf(photos).getNextStartedActivity();
        assertEquals(ChannelSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("chunnel13", next.getStringExtra("channelCode"));
    }

    @Test
    public void theSavedApplicationFormOfChunnel19ComesBack() throws Exception {
        // chunnel19 is served by the ccb endpoints, and its load also returns a contractPic for
        // the application form.
        server.ok("/v1/ccb/shoppic-bind-info", "{\"shopPic1\":\"store/1.jpg\",\"shopPic2\":\"store/2.jpg\","
                + "\"shopPic3\":\"store/3.jpg\",\"contractPic\":\"store/form.jpg\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelStorePhotoActivity.class)
                .putExtra("channelCode", "chunnel19").putExtra("channelInfoError", true);
        ChannelStorePhotoActivity photos = Taps.open(ChannelStorePhotoActivity.class, intent);
        server.settle();
        server.ok("/v1/ccb/shoppic-bind-save", "null");
        click(photos, R.id.tv_ok);
        server.settle();
        // The form photo from the load is saved without being uploaded again.
        assertEquals("store/form.jpg", server.request("/v1/ccb/shoppic-bind-save").queryParameter("contractPic"));
        // In this mode the screen closes after saving instead of opening the submit screen.
        assertTrue(photos.isFinishing());
    }
}

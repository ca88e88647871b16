/*
 * Runs the version check from SettingActivity twice against the fake shop server. A response
 * numbered 1 must give the already-newest toast. A response numbered 2 with a link must show the
 * update dialog. A second MockWebServer, downloads, serves the APK. Accepting the dialog fetches
 * it, and the test polls until an install intent is started. setUp marks external storage as
 * mounted for the download.
 */
package com.velriro.lxq.manager.util.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.my.my.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The version check from settings: the newest version says so; a newer one is offered, downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private ShopServer server;
    /**
     * Separate from ShopServer so the APK request can be checked on its own; shut down in
     * tearDown.
     */
    private final MockWebServer downloads = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        downloads.shutdown();
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        server.ok("/get-updates", "{\"version\":\"1.0\",\"no\":1}");
        settings.findViewById(R.id.rl_check_version).performClick();
        server.settle();
        assertEquals(settings.getString(R.string.update_newest_already), ShadowToast.getTextOfLatestToast());

        downloads.enqueue(new MockResponse().setBody("APK-BYTES"));
        server.ok("/get-updates", "{\"version\":\"2.0\",\"no\":2,\"updateDesc\":\"修复问题\",\"isUpdate\":0,\"linker\":\""
                + downloads.url("/storeapp.apk") + "\"}");
        // Lets work left from the first check finish before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.rl_check_version).performClick();
        server.settle();
        // The update offer is looked up by its fragment tag "update".
        DialogFragment offer = (DialogFragment) settings.getFragmentManager().findFragmentByTag("update");
        assertEquals("V2.0", ((TextView) offer.getDialog().findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复问题", ((TextView) offer.getDialog().findViewById(R.id.tv_desc)).getText().toString());

        offer.getDialog().findViewById(R.id.tv_right).performClick();
        // takeRequest waits at most 5 seconds and returns null on timeout, which would fail here.
        assertEquals("/storeapp.apk", downloads.takeRequest(5, TimeUnit.SECONDS).getPath());
        Intent install = null;
        // Polls up to 100 times; if no activity starts, install stays null and the next assertion
        // fails.
        for (int i = 0; i < 100 && install == null; i++) { // the download runs on its own thread
            server.settle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name is built from the version: "2.0" gives storeapp2.0.apk; the URI is the
        // failure message.
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("storeapp2.0.apk"));
    }
}

/*
 * Opens the network setup screen with the speaker flag set. It checks that the web view loads the
 * binding guide, and that the OK button launches WeChat's launcher activity with the extra that
 * opens its scanner. The package manager is told about the WeChat launcher first, so the launch
 * intent can resolve.
 */
package com.velriro.lxq.manager.module.main.shopmanage.wifispeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.SpeakerSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Network setup: the binding guide is shown and WeChat's scanner is opened for the speaker. */
@RunWith(RobolectricTestRunner.class)
public class WiFiSpeakerSetNetWorkActivityTest {

    @Test
    public void showsTheGuideAndOpensWeChatScan() {
        // With the flag true the guide loaded is wifi-binding.
        SpeakerSettingsActivity.setWifiSpeaker(true);
        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        // This registers a launcher activity for the WeChat package; without it the launcher
        // intent for that package would resolve to nothing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), weChat);
        WiFiSpeakerSetNetWorkActivity setup = Robolectric.buildActivity(WiFiSpeakerSetNetWorkActivity.class).setup().get();

        assertEquals("http://m.shop.example/app/wifi-binding.html",
                shadowOf((WebView) setup.findViewById(R.id.web_view)).getLastLoadedUrl());

        setup.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        Intent scan = shadowOf(setup).getNextStartedActivity();
        assertEquals("com.tencent.mm", scan.getComponent().getPackageName());
        // The boolean extra asks WeChat to open straight on its scanner.
        assertTrue(scan.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
    }
}

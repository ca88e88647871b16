/*
 * Checks the broadcast kits screen with no server involved. Turning on the switch asks system
 * settings to exempt the app from battery optimisation, the screen reflects the exemption once it
 * is resumed, and a brand row opens a web page by URL. The ActivityController is kept so the
 * screen can be paused and resumed after the PowerManager state changes.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import com.velriro.lxq.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Broadcast kits: switching on asks the system to stop battery optimisation; brand guides open as web pages. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastKitsActivityTest {

    @Test
    public void asksToIgnoreBatteryOptimisationAndOpensABrandGuide() {
        ActivityController<BroadcastKitsActivity> controller = Robolectric.buildActivity(BroadcastKitsActivity.class).setup();
        BroadcastKitsActivity kits = controller.get();
        // Registers a settings activity for the exact request intent, including the package: data,
        // so Robolectric's package manager can resolve it.
        Intent ask = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "RequestIgnoreBatteryOptimizations";
        shadowOf(kits.getPackageManager()).addResolveInfoForIntent(
                ask.setData(android.net.Uri.parse("package:" + kits.getPackageName())), settings);

        // The switch click starts the request with the app's own package as its data.
        kits.findViewById(R.id.sbtn_ignore).performClick();
        Intent next = shadowOf(kits).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, next.getAction());
        assertEquals("package:" + kits.getPackageName(), next.getDataString());

        // Simulates the user granting the exemption.
        shadowOf((PowerManager) kits.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(kits.getPackageName(), true);
        // Pausing then resuming makes the screen read the state again; afterwards the text is
        // shown and the switch is hidden.
        controller.pause().resume();
        assertEquals(View.VISIBLE, kits.findViewById(R.id.tv_ignore).getVisibility());
        assertEquals(View.GONE, kits.findViewById(R.id.sbtn_ignore).getVisibility());

        kits.findViewById(R.id.tv_xiaomi).performClick();
        // The brand guide URL is passed in the "params-url" extra.
        assertEquals("http://m.shop.example/app/phone/mi.html",
                shadowOf(kits).getNextStartedActivity().getStringExtra("params-url"));
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
    }
}

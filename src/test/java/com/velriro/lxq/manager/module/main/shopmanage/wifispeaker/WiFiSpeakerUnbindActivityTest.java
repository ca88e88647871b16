/*
 * Shows that the bind button on the screen for a shop with no speaker starts the scanner activity.
 * The camera permission is granted first.
 */
package com.velriro.lxq.manager.module.main.shopmanage.wifispeaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** No speaker bound yet: "bind" opens the scanner once the camera may be used. */
@RunWith(RobolectricTestRunner.class)
public class WiFiSpeakerUnbindActivityTest {

    @Test
    public void bindOpensTheScanner() {
        ShopServer.logIn();
        // With the permission already granted, the tap goes straight to the scanner rather than
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WiFiSpeakerUnbindActivity unbound = Robolectric.buildActivity(WiFiSpeakerUnbindActivity.class).setup().get();

        unbound.findViewById(R.id.tv_bind).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again

        assertEquals(WiFiSpeakerScanActivity.class.getName(),
                shadowOf(unbound).getNextStartedActivity().getComponent().getClassName());
    }
}

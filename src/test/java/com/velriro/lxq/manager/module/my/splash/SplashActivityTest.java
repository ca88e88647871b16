/*
 * Launches SplashActivity with the launcher intent and idles the main looper for three seconds, so
 * its delayed routing can run. Without stored consent, the agreement dialog shows and nothing
 * starts until it is accepted. With consent, the running version code recorded, a login and a shop
 * id, the splash starts home. Home is then built from that intent and must stay open.
 */
package com.velriro.lxq.manager.module.my.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.AgreementSettings;
import com.velriro.lxq.manager.account.NoticeSettings;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.my.login.LoginGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The start job: the launcher opens SplashActivity, which routes once its fade has ended. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Three seconds of idle lets the fade end and the routing after it run, so callers can
        // read the started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void firstStartAsksForTheAgreementThenOpensTheLoginGuide() {
        SplashActivity splash = launch();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Routing waits for consent, so no activity has started while the dialog is showing.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        dialog.findViewById(R.id.tv_yes).performClick();
        assertTrue(AgreementSettings.getInstance().isAgreeAppProtocol());
        assertEquals(LoginGuideActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash closes after handing over to the login guide.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInUserWithAShopGoesHome() {
        AgreementSettings.getInstance().setAgreeAppProtocol(true);
        // Stores the version code of the running build as the one last seen.
        NoticeSettings.getInstance().setHistoryVersionCode(AppUtils.getAppVersionCode());
        UserSettings.getInstance().setLoginStatus(true);
        ShopSettings.getInstance().setShopId(12L);

        SplashActivity splash = launch();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Lets home run the work it posted on start; it should not finish itself for this
        // logged-in user with a shop.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!home.isFinishing());
    }
}

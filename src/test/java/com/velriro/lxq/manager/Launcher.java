/*
 * Walks through the app as a user starting it would see it, one screen at a time: each pass builds
 * the activity named by the current intent, advances the paused main looper three seconds, saves
 * the window and any showing dialog, then takes the intent that screen started as the next one.
 * The walk ends when a screen starts nothing or after ten screens.
 */
package com.velriro.lxq.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.velriro.lxq.manager.module.my.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The launcher's part, for the README's start command: opens SplashActivity as the home screen's
 * icon does, lets each screen run for a few seconds, starts the screen it hands on to as the system
 * would, and saves a PNG of each screen (and of a dialog it shows) to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class);
        // At most ten screens, so two screens that keep opening each other cannot loop forever.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            // Loaded without initialising the class; the activity class comes from the intent's
            // component, as a system launch would take it.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName(), false,
                    getClass().getClassLoader()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Robolectric's main looper is paused, so delayed posts such as a splash timer only
            // run when its clock is moved on like this.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            String name = screen + "-" + type.getSimpleName();
            save(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(View view, File file) throws IOException {
        // createBitmap rejects a zero width or height, so a view that was never laid out still
        // yields a 1×1 file; with w360dp-h640dp at xhdpi the screen is 720×1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}

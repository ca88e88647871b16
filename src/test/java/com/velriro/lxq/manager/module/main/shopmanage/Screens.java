package com.velriro.lxq.manager.module.main.shopmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoPickActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A user's way through the shop-management screens: screens start as the system starts them and
 * all end with the test (so none stays on the event bus), the main looper runs after each press
 * (ButterKnife takes one press a frame), and the photo picker hands back a picture.
 */
public final class Screens {

    private static final Map<Activity, ActivityController<?>> OPEN = new LinkedHashMap<>();

    private Screens() {
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.put(controller.get(), controller);
        return controller.get();
    }

    /** Opens a screen as the shop-management menu does (goActivity with the class alone). */
    public static <T extends Activity> T start(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    public static void handBack(Activity from, Activity next) {
        shadowOf(from).receiveResult(next.getIntent(), shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
    }

    /** Answers the photo picker the screen just opened with a picture file. */
    public static void pickPhoto(Activity activity) throws Exception {
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPickActivity.class.getName(), pick.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        ArrayList<ImageInfo> picked = new ArrayList<>(Collections.singletonList(new ImageInfo(Uri.fromFile(photo).toString())));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", picked));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A list of the screen laid out on a phone's screen, so its rows exist. */
    public static RecyclerView list(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return (RecyclerView) list;
    }

    /** Ends every screen still open; for @After. */
    public static void endAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : OPEN.values()) {
            controller.pause().stop().destroy();
        }
        OPEN.clear();
    }
}

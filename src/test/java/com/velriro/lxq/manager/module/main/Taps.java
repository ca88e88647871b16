package com.velriro.lxq.manager.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jzxiang.pickerview.wheel.WheelView;
import com.velriro.lxq.manager.R;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * A user's way through the screens: screens start and end as the system starts and ends
 * them (a finished screen is destroyed once the next one opens, every screen at the test's end, so
 * no screen of one test stays subscribed to the event bus of the next), and the main looper runs
 * after each press, as after a real tap.
 */
public final class Taps {

    private static final Map<Activity, ActivityController<?>> SCREENS = new LinkedHashMap<>();

    private Taps() {
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        SCREENS.put(controller.get(), controller);
        return controller.get();
    }

    /** Opens a screen as the home page's menu does. */
    public static <T extends Activity> T start(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen the given one started last; the given one ends if it finished. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (from.isFinishing()) {
            end(from);
        }
        return open(screen, intent);
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    public static void handBack(Activity from, Activity next) {
        shadowOf(from).receiveResult(next.getIntent(), shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
        end(next);
    }

    private static void end(Activity screen) {
        ActivityController<?> controller = SCREENS.remove(screen);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Ends every screen still open; for @After. */
    public static void endAll() {
        for (Activity screen : SCREENS.keySet().toArray(new Activity[0])) {
            end(screen);
        }
    }

    /** ButterKnife takes one press a frame, so the looper runs before the next press. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int... ids) {
        for (int id : ids) {
            click(activity.findViewById(id));
        }
    }

    /** The row shown at this adapter position of a list. */
    public static View row(View list, int position) {
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at this adapter position once the list has laid it out. */
    public static void tap(View list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        click(row(list, position));
    }

    /** Turns the open single-choice wheel to the position and presses its confirm button. */
    public static void pick(FragmentActivity screen, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                dialog = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }
        ((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(position);
        click(dialog.findViewById(R.id.tv_sure));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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

    /** A list laid out on a phone's screen, so its rows exist. */
    public static RecyclerView list(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return (RecyclerView) list;
    }

    /** A list of the screen, laid out on a phone's screen so its rows exist. */
    public static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** The bottom picker shown under this tag. */
    public static Dialog picker(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Presses the sure button of the bottom picker shown under this tag. */
    public static void pressSure(FragmentActivity activity, String tag) {
        click(picker(activity, tag).findViewById(R.id.tv_sure));
    }

    /** Presses the positive button of the alert dialog on screen. */
    public static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
    }
}

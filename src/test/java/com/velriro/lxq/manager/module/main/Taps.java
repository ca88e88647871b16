package com.velriro.lxq.manager.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.velriro.lxq.manager.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A user's presses on the member screens; the main looper runs after each, as after a real tap. */
public final class Taps {

    private Taps() {
    }

    /** ButterKnife takes one press a frame, so the looper runs before the next press. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Opens the screen the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    public static void handBack(Activity from, Activity next) {
        shadowOf(from).receiveResult(next.getIntent(), shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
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

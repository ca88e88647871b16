package com.velriro.lxq.manager.module.main.membermanage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jzxiang.pickerview.wheel.WheelView;
import com.velriro.lxq.manager.R;

/** What a user does in lists and pickers: taps a row, or turns a wheel picker and confirms it. */
public final class Taps {

    /** A tap, then what it posted runs (ButterKnife takes the next tap only after that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View row(View list, int position) {
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tap(View list, int position) {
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
}

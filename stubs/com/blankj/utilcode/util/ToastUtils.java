package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for utilcode's ToastUtils (see README, "Stand-ins in stubs/"): a short system toast,
 * shown on the main thread whatever thread asks for it.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(int resId) {
        showShort(Utils.getApp().getText(resId));
    }

    public static void showShort(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

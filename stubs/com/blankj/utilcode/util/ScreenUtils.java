package com.blankj.utilcode.util;

/**
 * Stand-in for utilcode's ScreenUtils (see README, "Stand-ins in stubs/"): the screen width in
 * pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}

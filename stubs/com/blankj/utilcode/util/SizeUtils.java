package com.blankj.utilcode.util;

/**
 * Stand-in for utilcode's SizeUtils (see README, "Stand-ins in stubs/"): dp to pixels, rounded.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Keeps one shared instance, created lazily through the holder class, whose two timestamps detect
 * repeated taps and repeated back presses; each check stores the current time as the next
 * reference.
 */
package com.velriro.lxq.manager.util;

/* 快速点击工具类 */
public class DoubleClickUtils {
    /*上次点击时间*/
    private long lastClickTime;
    /*上次点击返回键的时间*/
    private long lastExitClickTime;

    private static class DoubleClickInstance {
        private static final DoubleClickUtils INSTANCE = new DoubleClickUtils();
    }

    private DoubleClickUtils() {
    }

    public static DoubleClickUtils getInstance() {
        return DoubleClickInstance.INSTANCE;
    }


    /**
     * 防止快速点击 双击检测
     */
    public boolean isFastDoubleClick() {
        //获取此刻时间
        long time = System.currentTimeMillis();
        //两次点击时间差
        long timeD = time - lastClickTime;
        //保存上次点击时间
        lastClickTime = time;
        // A gap over 10 ms and up to 250 ms counts as a fast double click; the first call measures
        // from 0 and returns false.
        return 10L < timeD && timeD <= 250L;
    }


    /**
     * 双击返回键检测
     */
    public boolean isDoubleExit() {
        //获取此刻时间
        long time = System.currentTimeMillis();
        //两次点击时间差
        long timeD = time - lastExitClickTime;
        //保存上次点击时间
        lastExitClickTime = time;
        // True when more than 2000 ms passed since the previous call, and on the first call; a
        // second press within 2 s returns false.
        return timeD > 2000;
    }


}

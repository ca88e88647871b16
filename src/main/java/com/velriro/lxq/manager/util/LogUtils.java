/*
 * Wraps the Logger library so that every log call, and the adapter registration in init, runs only
 * while the static isDebug flag is true. isDebug defaults to false, so it must be set before init
 * for any output to appear. Calls made while it is false are dropped, not buffered.
 */
package com.velriro.lxq.manager.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class LogUtils {
    /**
     * checkDebug reads this on every call, so changing it at runtime turns logging on or off from
     * the next call onward.
     */
    public static boolean isDebug;

    public static void init() {
        if (checkDebug()) {
            Logger.addLogAdapter(new AndroidLogAdapter());
        }
    }

    public static void d(String message, Object... args) {
        if (checkDebug()) Logger.d(message, args);
    }

    public static void d(Object object) {
        if (checkDebug()) Logger.d(object);
    }

    public static void e(String message, Object... args) {
        // Passes a null throwable, so this variant logs only the message through the same error
        // path as the throwable overload.
        if (checkDebug()) Logger.e(null, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        if (checkDebug()) Logger.e(throwable, message, args);
    }

    public static void i(String message, Object... args) {
        if (checkDebug()) Logger.i(message, args);
    }

    public static void v(String message, Object... args) {
        if (checkDebug()) Logger.v(message, args);
    }

    public static void w(String message, Object... args) {
        if (checkDebug()) Logger.w(message, args);
    }

    public static void wtf(String message, Object... args) {
        if (checkDebug()) Logger.wtf(message, args);
    }

    public static void json(String json) {
        if (checkDebug()) Logger.json(json);
    }

    public static void xml(String xml) {
        if (checkDebug()) Logger.xml(xml);
    }

    public static boolean checkDebug() {
        return isDebug;
    }
}

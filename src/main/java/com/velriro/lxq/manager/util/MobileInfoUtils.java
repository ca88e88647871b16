/*
 * Reads the maker and brand strings reported by the device build.
 */
package com.velriro.lxq.manager.util;

import android.os.Build;

import java.util.Locale;

public class MobileInfoUtils {

    /**
     * 手机厂商，小写（如 xiaomi、huawei、meizu），never null.
     */
    public static String getManufacturer() {
        // Locale.ENGLISH keeps lower-casing independent of the user's locale, for example Turkish
        // dotless i rules.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
    }

    /**
     * 手机品牌，as the system gives it.
     */
    public static String getMobileBrand() {
        return Build.BRAND;
    }
}

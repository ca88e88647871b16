/*
 * Reads this app's own version code and name through a shared package lookup. Each getter returns
 * a fallback instead of throwing when the lookup fails.
 */
package com.velriro.lxq.manager.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionCodeUtils {

    /**
     * 当前版本号（versionCode），0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed lookup gives 0, so callers comparing versions see the lowest possible code.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 当前版本名称（versionName），"" when the package cannot be read.
     */
    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Looks up this package with flags 0, asking for no extra sections. A NameNotFoundException
     * becomes null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

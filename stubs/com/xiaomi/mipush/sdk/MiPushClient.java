package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for the Xiaomi push SDK, an outside push service that no registry serves. It keeps the
 * registration state on the device: registering with an app id and key gives this device a
 * registration id once (kept across starts), and push can be switched off and on. Nothing goes over
 * the network and no message arrives through it.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return;
        }
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("reg_id")) {
            prefs.edit().putString("reg_id", UUID.randomUUID().toString().replace("-", ""))
                    .putBoolean("enabled", true).apply();
        }
    }

    /** Null before registerPush. */
    public static String getRegId(Context context) {
        return prefs(context).getString("reg_id", null);
    }

    public static void enablePush(Context context) {
        prefs(context).edit().putBoolean("enabled", true).apply();
    }

    public static void disablePush(Context context) {
        prefs(context).edit().putBoolean("enabled", false).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }
}

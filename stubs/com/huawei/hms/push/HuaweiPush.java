package com.huawei.hms.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Huawei Mobile Services push on the device, an outside push service that no registry
 * serves. HMS is there only where HMS Core (package com.huawei.hwid) is installed. It keeps the
 * device's push token and the two receive switches, and hands the token and each pass-through
 * message given to deliverMessage to the app's service that handles ACTION_MESSAGING (extras
 * "token" and "content"), as HMS does with what its server sends. Nothing goes over the network.
 */
public final class HuaweiPush {
    public static final String ACTION_MESSAGING = "com.huawei.push.action.MESSAGING_EVENT";
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private HuaweiPush() {
    }

    public static int connect(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }

    /** Gives this device a token once (kept across starts) and hands it to the app's service. */
    public static int getToken(Context context) {
        int code = connect(context);
        if (code != SUCCESS) {
            return code;
        }
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return deliver(context, "token", token) ? SUCCESS : SERVICE_MISSING;
    }

    public static void enableReceiveNormalMsg(Context context, boolean enable) {
        prefs(context).edit().putBoolean("normal_msg", enable).apply();
    }

    public static void enableReceiveNotifyMsg(Context context, boolean enable) {
        prefs(context).edit().putBoolean("notify_msg", enable).apply();
    }

    /**
     * The server's part: hands a pass-through message to the app. Returns false, and drops it, when
     * HMS is missing, pass-through messages are off or no service of the app takes them.
     */
    public static boolean deliverMessage(Context context, String content) {
        return connect(context) == SUCCESS && prefs(context).getBoolean("normal_msg", true)
                && deliver(context, "content", content);
    }

    private static boolean deliver(Context context, String extra, String value) {
        Intent intent = new Intent(ACTION_MESSAGING).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            return false;
        }
        intent.setClassName(context.getPackageName(), services.get(0).serviceInfo.name);
        context.startService(intent.putExtra(extra, value));
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
    }
}

package com.mob;

import android.content.Context;

/**
 * Stand-in for the MobSDK core that ShareSDK runs on, an outside sharing service that no registry
 * serves: it keeps the application context given at start. See cn.sharesdk.framework.ShareSDK.
 */
public class MobSDK {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** Null until init has run. */
    public static Context getContext() {
        return context;
    }
}

/*
 * Sends info-level logs under one fixed tag, so these messages filter together.
 */
package com.velriro.lxq.manager.util.push.huawei.common;

import android.util.Log;

/**
 * 华为推送日志
 */
public final class HMSAgentLog {
    private static final String TAG = "HMSAgent";

    private HMSAgentLog() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}

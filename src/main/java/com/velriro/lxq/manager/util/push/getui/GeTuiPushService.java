/*
 * Empty Service that asks Android to restart it after its process is killed (START_STICKY) and
 * refuses binding by returning null.
 */
package com.velriro.lxq.manager.util.push.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务：PushManager.initialize启动它，推送连接在其中运行，被系统回收后重新启动。
 */
public class GeTuiPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

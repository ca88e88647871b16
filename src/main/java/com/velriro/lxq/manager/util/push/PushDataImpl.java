/*
 * Default handler: getPushData uses it for unrecognised notice types, and the other handlers
 * extend it. It gives a fixed generic message, the app's raw notification sound, and HomeActivity
 * as the target; each shown subclass overrides the sound with null.
 */
package com.velriro.lxq.manager.util.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.util.push.bean.PushBeanResult;

/**
 * 实现跳转的activity
 */
public class PushDataImpl implements PushData {

    @Override
    public Uri getgetSound(Context mContext) {
        // Builds an android.resource Uri from the package name and the numeric id of
        // R.raw.notification.
        return Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.notification);
    }

    @Override
    public boolean toIntentParams(PushBeanResult result, Context context, Intent intent) {
        intent.setClass(context, HomeActivity.class);
        return true;
    }

    @Override
    public String getContentText(PushBeanResult result) {
        return "亲，您有一条新的消息";
    }

}

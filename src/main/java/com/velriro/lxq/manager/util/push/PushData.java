/*
 * Contract for per-notice-type handlers: notification text, an optional sound Uri, and filling the
 * launch Intent, returning a flag.
 */
package com.velriro.lxq.manager.util.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velriro.lxq.manager.util.push.bean.PushBeanResult;

public interface PushData {
    String getContentText(PushBeanResult result);

    Uri getgetSound(Context mContext);

    boolean toIntentParams(PushBeanResult result, Context context, Intent intent);
}

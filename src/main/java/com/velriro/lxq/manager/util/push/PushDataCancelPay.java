/*
 * Handler for cancel-pay notices, types 25 and 26 in MyPushManager.getPushData. It uses the title
 * as text, trimmed on "meizu" like the other handlers, and returns no sound.
 */
package com.velriro.lxq.manager.util.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.util.MobileInfoUtils;
import com.velriro.lxq.manager.util.push.bean.PushBeanResult;

public class PushDataCancelPay extends PushDataImpl {
    @Override
    public String getContentText(PushBeanResult result) {
        String title = TextUtils.isEmpty(result.getTitle())?"":result.getTitle();
        final String manufacturer = MobileInfoUtils.getManufacturer();
        if (manufacturer.equals("meizu") && !TextUtils.isEmpty(title) && title.endsWith("！")) {
            title = title.split("！")[0];
        }
        return title;
    }

    @Override
    public boolean toIntentParams(PushBeanResult result, Context context, Intent intent) {
        // Returns false and never sets the intent's target. The only effect is speaking the text
        // through TtsIntentService under "ttstxt", and only while the shop's notice switch is on.
        if (ShopSettings.getInstance().isNoticeOpen()) {
            String contentText = getContentText(result);
            Intent intentTTs = new Intent(context, TtsIntentService.class);
            intentTTs.putExtra("ttstxt", contentText);
            context.startService(intentTTs);
        }
        return false;
    }

    @Override
    public Uri getgetSound(Context mContext) {
        return null;
    }



}

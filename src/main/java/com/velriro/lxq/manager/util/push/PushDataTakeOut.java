/*
 * Handler for takeaway orders. It uses the title as text, trimmed on "meizu" devices, returns no
 * sound, and targets GoodOrderActivity.
 */
package com.velriro.lxq.manager.util.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.goodorder.GoodOrderActivity;
import com.velriro.lxq.manager.util.MobileInfoUtils;
import com.velriro.lxq.manager.util.push.bean.PushBeanResult;

public class PushDataTakeOut extends PushDataImpl {
    @Override
    public String getContentText(PushBeanResult result) {
        String title = TextUtils.isEmpty(result.getTitle()) ? "" : result.getTitle();
        final String manufacturer = MobileInfoUtils.getManufacturer();
        if (manufacturer.equals("meizu") && !TextUtils.isEmpty(title) && title.endsWith("！")) {
            title = title.split("！")[0];
        }
        return title;
    }

    @Override
    public boolean toIntentParams(PushBeanResult result, Context context, Intent intent) {
        intent.setClass(context, GoodOrderActivity.class);
        // The shop's auto-receive setting is read when the intent is built and passed as
        // "autoReceive". Speech also starts here, so building the intent announces the order when
        // the notice switch is on. The method returns true either way.
        intent.putExtra("autoReceive", ShopSettings.getInstance().isAutoReceive());

        if (ShopSettings.getInstance().isNoticeOpen()) {
            String contentText = getContentText(result);
            Intent intentTTs = new Intent(context, TtsIntentService.class);
            intentTTs.putExtra("ttstxt", contentText);
            context.startService(intentTTs);
        }
        return true;
    }

    @Override
    public Uri getgetSound(Context mContext) {
        return null;
    }
}

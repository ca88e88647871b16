/*
 * Handler for the certificate-extension notice. It uses the title as text with the same "meizu"
 * trimming, returns no sound, and chooses the target screen by certificate status.
 */
package com.velriro.lxq.manager.util.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.main.shopmanage.channel.activity.ChannelApplyFailActivity;
import com.velriro.lxq.manager.util.MobileInfoUtils;
import com.velriro.lxq.manager.util.push.bean.PushBeanResult;

public class PushDataCertificateExtend extends PushDataImpl {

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
        // Status 1 opens HomeActivity; any other value, such as 0 or 2, opens
        // ChannelApplyFailActivity. Both targets get a "channelCode" extra, which is an empty
        // string when the notice has none, so the extra is never null.
        if (result.getCertStatus() == 1) {
            intent.setClass(context, HomeActivity.class);
        } else {
            intent.setClass(context, ChannelApplyFailActivity.class);
        }
        String chunnelCode = TextUtils.isEmpty(result.getChunnelCode()) ? "" : result.getChunnelCode();
        intent.putExtra("channelCode", chunnelCode);
        return true;
    }

    @Override
    public Uri getgetSound(Context mContext) {
        return null;
    }


}

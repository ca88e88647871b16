/*
 * Handler for system announcements. It uses the title as text with the usual "meizu" trimming,
 * returns no sound, and opens CommonWebViewActivity on an article page.
 */
package com.velriro.lxq.manager.util.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velriro.lxq.manager.util.MobileInfoUtils;
import com.velriro.lxq.manager.util.push.bean.PushBeanResult;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;

public class PushDataSystemNotice extends PushDataImpl {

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
        intent.setClass(context, CommonWebViewActivity.class);
        // The notice's relationId is appended as the articleId query value and passed under the
        // "params-url" extra.
        intent.putExtra("params-url", "http://m.shop.example/apptransfer/schoolArticleDetail?articleId=" + result.getRelationId());
        return true;
    }

    @Override
    public Uri getgetSound(Context mContext) {
        return null;
    }


}

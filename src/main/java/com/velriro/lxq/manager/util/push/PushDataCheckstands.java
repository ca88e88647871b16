/*
 * Handler for offline checkout payment notices. It uses the title as text, returns no sound, and
 * opens BillDetailActivity for the order. When the notice switch is on, it also speaks the text
 * through TtsIntentService. getCurrAudioMode reads the name of the selected live-audio route, and
 * that name decides whether the spoken text gets a prefix.
 */
package com.velriro.lxq.manager.util.push;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRouter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.billflow.BillDetailActivity;
import com.velriro.lxq.manager.util.MobileInfoUtils;
import com.velriro.lxq.manager.util.push.bean.PushBeanResult;

public class PushDataCheckstands extends PushDataImpl {

    private static final String TAG = "PushDataCheckstands";

    public PushDataCheckstands() {
    }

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
        intent.setClass(context, BillDetailActivity.class);
        String orderNumber = result.getOrderNumber();
        // The "id" extra carries the order number, or an empty string when there is none.
        intent.putExtra("id", TextUtils.isEmpty(orderNumber) ? "" : orderNumber);

        if (ShopSettings.getInstance().isNoticeOpen()) {
            String contentText = getContentText(result);

            Intent intentTTs = new Intent(context, TtsIntentService.class);
            // The text is passed unchanged only when the route name equals "手机". Any other route
            // name, or null on older API levels, gets a run of full-width commas put in front of
            // the content.
            if ("手机".equals(getCurrAudioMode(context))) {
                intentTTs.putExtra("ttstxt", contentText);
            } else {
                intentTTs.putExtra("ttstxt", "，，，，，，，，，，，，" + contentText);
            }
            context.startService(intentTTs);
        }
        return true;
    }


    /**
     * Both version checks must pass, so this returns null on API 15 and below. Otherwise it logs
     * every route and returns the name of the route selected for live audio.
     */
    public static String getCurrAudioMode(Context mContext) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            MediaRouter mr = (MediaRouter) mContext.getSystemService(Context.MEDIA_ROUTER_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                int n = mr.getRouteCount();
                for (int i = 0; i < n; i++) {
                    android.media.MediaRouter.RouteInfo ri = mr.getRouteAt(i);
                    Log.e("RouteInfo", ri.toString());
                }
                MediaRouter.RouteInfo ri = mr.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_AUDIO);
                return ri.getName().toString();
            }
        }
        return null;
    }

    @Override
    public Uri getgetSound(Context mContext) {
        return null;
    }

}

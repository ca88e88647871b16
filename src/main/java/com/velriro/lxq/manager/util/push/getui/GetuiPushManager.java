/*
 * Keeps one shared instance that wraps Getui PushManager calls: starting, stopping, turning push
 * off and on, binding an alias and registering the client id with the backend. initPushService has
 * to run before the other calls, since it initializes the SDK with GeTuiPushService and registers
 * GetuiPushIntentService for the SDK's callbacks. Every SDK call uses the App instance as its
 * context.
 */
package com.velriro.lxq.manager.util.push.getui;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class GetuiPushManager {
    private static GetuiPushManager manager = new GetuiPushManager();
    /**
     * Holds the last alias sent to the SDK; it is null until the first bind.
     */
    private String alias;

    public static GetuiPushManager getInstant() {
        return manager;
    }

    public void initPushService() {
        PushManager.getInstance().initialize(App.getInstance(), GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(App.getInstance(), GetuiPushIntentService.class);
    }

    /**
     * 绑定别名
     *
     * @param alias 绑定的别名
     */
    public void bindAlias(String alias) {
        // The SDK is called only when the alias changes. Binding "shop7" twice calls the SDK once,
        // and the first call always binds because the cached alias starts empty.
        if (TextUtils.isEmpty(this.alias) || !this.alias.equals(alias)) {
            PushManager.getInstance().bindAlias(App.getInstance(), alias);
            this.alias = alias;
        }
    }

    public void stopPushService() {
        // Like closePushService and openPushService, this checks isPushTurnedOn first, so calling
        // it again in the same state does nothing.
        if (PushManager.getInstance().isPushTurnedOn(App.getInstance())) {
            PushManager.getInstance().stopService(App.getInstance());//停止推送服务
        }
    }

    //关闭推送服务
    public void closePushService() {
        if (PushManager.getInstance().isPushTurnedOn(App.getInstance())) {
            PushManager.getInstance().turnOffPush(App.getInstance());
        }
    }

    //开启推送服务
    public void openPushService() {
        if (!PushManager.getInstance().isPushTurnedOn(App.getInstance())) {
            PushManager.getInstance().turnOnPush(App.getInstance());
        }
    }

    /**
     * Sends the client id to the backend for the current shop. It is skipped when no shop id is
     * set (<= 0) or the id is empty. The outcome is only passed to LogUtils.a, and nothing is
     * retried.
     */
    public void bingClientId(String clientId) {
        long shopId = ShopSettings.getInstance().getShopId();
        if (shopId <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(clientId)) {
            OkGo.<ResponseRoot>post("https://backend.example/v1/shoppush/save-basic-shop-push")
                    .params("shopId", shopId)
                    .params("clientId", clientId)
                    .params("appPushType", "shopApp")
                    .execute(new JsonCallback<ResponseRoot>(false) {
                        @Override
                        public void onError(Response<ResponseRoot> response) {
                            // super.onError runs first, so JsonCallback's own error handling still
                            // happens before the failure is logged.
                            super.onError(response);
                            LogUtils.a("绑定推送Id失败");
                        }

                        @Override
                        public void onSuccess(Response<ResponseRoot> response) {
                            LogUtils.a("绑定推送Id成功");
                        }
                    });
        }
    }


}

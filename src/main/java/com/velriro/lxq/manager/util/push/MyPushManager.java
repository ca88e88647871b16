/*
 * Registers this device for push delivery and turns incoming notice types into handlers.
 * initPushService sets up a vendor channel (MiPushClient on "xiaomi", HMSAgent on "huawei" when
 * supported) and the Getui PushManager on every device. startPushService and stopPushService
 * switch the same channels on and off. bingClientId picks the stored vendor registration id, or
 * falls back to the Getui id, and posts it with the shop id. On success, dealPushData unbinds an
 * older Getui binding and saves the new pair in ShopSettings. getPushData maps a notice type to a
 * PushData handler and posts EventBus signals.
 */
package com.velriro.lxq.manager.util.push;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.util.MobileInfoUtils;
import com.velriro.lxq.manager.util.push.getui.GeTuiPushService;
import com.velriro.lxq.manager.util.push.getui.GetuiPushIntentService;
import com.velriro.lxq.manager.util.push.huawei.HMSAgent;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.greenrobot.eventbus.EventBus;

public class MyPushManager {
    public MyPushManager() {
    }

    public static final String TAG = "MyPushManager";

    /**
     * Created eagerly at class load; getInstance returns this one object.
     */
    private static MyPushManager manager = new MyPushManager();

    public static MyPushManager getInstance() {
        return manager;
    }

    /**
     * 初始化推送服务
     */
    public void initPushService() {
        final String manufacturer = MobileInfoUtils.getManufacturer();
        // Checks run in this order: "xiaomi" first, then HMS support before the "huawei"
        // comparison, so isSupportHuaweiPush is called on every non-xiaomi device. Any other
        // manufacturer leaves Getui as the only channel.
        if ("xiaomi".equals(manufacturer)) {
            //小米推送
            MiPushClient.registerPush(App.getInstance(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        } else if (HMSAgent.Push.isSupportHuaweiPush() && "huawei".equals(manufacturer)) {
            HMSAgent.init(App.getInstance());
        }
        // Getui is initialized whatever the manufacturer, so its id can serve as the fallback in
        // bingClientId when no vendor id is stored.
        PushManager.getInstance().initialize(App.getInstance(), GeTuiPushService.class);
        // Registers GetuiPushIntentService as the intent service that Getui delivers to.
        PushManager.getInstance().registerPushIntentService(App.getInstance(), GetuiPushIntentService.class);
    }

    /**
     * 开启推送服务
     */
    public void startPushService() {
        // Uses the same channel choice as initPushService; on Huawei both message kinds are
        // enabled with no result handler.
        final String manufacturer = MobileInfoUtils.getManufacturer();
        if (manufacturer.equals("xiaomi")) {
            MiPushClient.enablePush(App.getInstance());
        } else if (HMSAgent.Push.isSupportHuaweiPush() && manufacturer.equals("huawei")) {
            HMSAgent.Push.enableReceiveNormalMsg(true, null);
            HMSAgent.Push.enableReceiveNotifyMsg(true, null);
        }

        // Getui is switched on only when it reports being off, so repeated calls change nothing
        // further.
        if (!PushManager.getInstance().isPushTurnedOn(App.getInstance())) {
            PushManager.getInstance().turnOnPush(App.getInstance());
        }
    }

    /**
     * 停止推送服务
     */
    public void stopPushService() {
        final String manufacturer = MobileInfoUtils.getManufacturer();
        if (manufacturer.equals("xiaomi")) {
            MiPushClient.disablePush(App.getInstance());
        } else if (HMSAgent.Push.isSupportHuaweiPush() && manufacturer.equals("huawei")) {
            HMSAgent.Push.enableReceiveNormalMsg(false, null);
            HMSAgent.Push.enableReceiveNotifyMsg(false, null);
        }

        // The reverse of startPushService: Getui is turned off only while it reports being on.
        if (PushManager.getInstance().isPushTurnedOn(App.getInstance())) {
            PushManager.getInstance().turnOffPush(App.getInstance());
        }
    }

    /**
     * 注册推送Id
     */
    public void bingClientId() {

        final long shopId = ShopSettings.getInstance().getShopId();
        // Without a shop id above 0, nothing is chosen or sent.
        if (shopId <= 0) {
            return;
        }

        final String manufacturer = MobileInfoUtils.getManufacturer();
        String currRegId;
        String pushChannel;
        // The vendor id comes first and the Getui id is the fallback. Example: on a "xiaomi"
        // device with an empty Mi registration id and a stored Getui id, clientId becomes the
        // Getui id and pushChannel becomes "getui".
        if ("xiaomi".equals(manufacturer)) {
            currRegId = ShopSettings.getInstance().getMipushRegId();
            pushChannel = "xiaomi";
            if (TextUtils.isEmpty(currRegId)) {
                currRegId = ShopSettings.getInstance().getGetuiId();
                pushChannel = "getui";
            }
        } else if (HMSAgent.Push.isSupportHuaweiPush() && "huawei".equals(manufacturer)) {
            currRegId = ShopSettings.getInstance().getHuaweipushRegId();
            pushChannel = "huawei";
            if (TextUtils.isEmpty(currRegId)) {
                currRegId = ShopSettings.getInstance().getGetuiId();
                pushChannel = "getui";
            }
        } else {
            currRegId = ShopSettings.getInstance().getGetuiId();
            pushChannel = "getui";
        }

        final String finalPushId = currRegId;
        final String finalPushChannel = pushChannel;
        // If the chosen id is empty, no request is made and dealPushData never runs, so the saved
        // pair stays as it was.
        if (TextUtils.isEmpty(finalPushId)) {
            return;
        }
        // phoneFactory carries the device brand and appPushType is fixed to "shopApp"; the same
        // five parameters are sent for every channel.
        OkGo.<ResponseRoot>post("https://api.shop.example/v1/shoppush/save-basic-shop-push")
                .params("shopId", shopId)
                .params("clientId", finalPushId)
                .params("phoneFactory", MobileInfoUtils.getMobileBrand())
                .params("pushChannel", finalPushChannel)
                .params("appPushType", "shopApp")
                .execute(new JsonCallback<ResponseRoot>(false) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Only a successful response updates local state. On error a log line is
                        // the only effect, so a later call sends the same id again.
                        LogUtils.a("绑定推送Id成功");
                        dealPushData(finalPushId, finalPushChannel, shopId);
                    }

                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        LogUtils.a("绑定推送Id失败");
                    }
                });
    }

    /**
     * Runs after the server has accepted finalPushId on finalPushChannel. If the last saved
     * successful pair is a non-empty Getui id, and the new channel is "huawei" or "xiaomi" with
     * its vendor id stored, the old Getui id is unbound first. The new pair is then saved whatever
     * the unbind result.
     */
    private void dealPushData(String finalPushId, String finalPushChannel, long shopId) {
        if (!TextUtils.isEmpty(ShopSettings.getInstance().getPushRegIdSucc())
                && "getui".equals(ShopSettings.getInstance().getPushChannelSucc())) {
            // A change from one Getui id to another never triggers an unbind here.
            if (!finalPushChannel.equals("getui")) {
                if (("huawei".equals(finalPushChannel) && !TextUtils.isEmpty(ShopSettings.getInstance().getHuaweipushRegId()))
                        || ("xiaomi".equals(finalPushChannel) && !TextUtils.isEmpty(ShopSettings.getInstance().getMipushRegId()))) {
                    // unBindPushId only queues the request, and the new pair is saved right after
                    // it. So when the unbind succeeds, the saved id is normally the new one and
                    // its clearing step is skipped.
                    unBindPushId(ShopSettings.getInstance().getPushRegIdSucc(), shopId);
                }
            }
        }

        if (!TextUtils.isEmpty(finalPushId) && !TextUtils.isEmpty(finalPushChannel)) {
            ShopSettings.getInstance().setPushChannelSucc(finalPushChannel);
            ShopSettings.getInstance().setPushRegIdSucc(finalPushId);
        }

        final String manufacturer = MobileInfoUtils.getManufacturer();
        Log.d(TAG, "是否华为手机：" + ("huawei".equals(manufacturer)) + "\n华为推送token：" + ShopSettings.getInstance().getHuaweipushRegId());
        Log.d(TAG, "推送通道：" + finalPushChannel + "\n推送token：" + finalPushId);
    }

    //解绑推送Id
    private void unBindPushId(final String oldPushId, long shopId) {
        // An empty old id cancels the unbind without sending a request.
        if (TextUtils.isEmpty(oldPushId)) {
            Log.d(TAG, "推送解绑被取消");
            return;
        }
        // Only shopId and the old clientId are sent; the channel is not included.
        OkGo.<ResponseRoot>post("https://api.shop.example/v1/shoppush/unbind-shop-push?")
                .params("shopId", shopId)
                .params("clientId", oldPushId)
                .execute(new JsonCallback<ResponseRoot>(false) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        Log.d(TAG, "推送解绑成功,推送通道：" + ShopSettings.getInstance().getPushChannelSucc() + ",推送token:" + ShopSettings.getInstance().getPushRegIdSucc());
                        // The saved successful pair is cleared only when the server confirms the
                        // unbind and the saved id is still the one that was unbound.
                        if (oldPushId.equals(ShopSettings.getInstance().getPushRegIdSucc())) {
                            ShopSettings.getInstance().setPushChannelSucc("");
                            ShopSettings.getInstance().setPushRegIdSucc("");
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        // resultMsg is read only when a body exists. A failed unbind leaves the
                        // saved pair untouched.
                        Log.d(TAG, "推送解绑异常：" + (response.body() == null ? null : response.body().resultMsg));
                    }
                });
    }


    /**
     * 根据通知类型获取推送数据处理对象，并发送相应事件
     *
     * @param noticeType    通知类型
     * @param channelStatus 收款通道状态
     * @return 推送数据处理对象
     */
    public PushData getPushData(int noticeType, int channelStatus) {
        // Events are posted during lookup, before the caller uses the handler. Example:
        // getPushData(8, 2) posts a "channel_status" TaggedValue holding 2 and returns a
        // PushDataCertificateExtend. getPushData(99, 0) posts nothing and returns a plain
        // PushDataImpl.
        PushData pushDate;
        switch (noticeType) {
            case 15://外卖订单
                pushDate = new PushDataTakeOut();
                EventBus.getDefault().post(new TaggedValue<>("good_order"));
                break;
            // Types 25 and 26 share the cancel-pay handler and post no event.
            case 25:
            case 26://取消支付
                pushDate = new PushDataCancelPay();
                break;
            case 7: //线下支付订单
                pushDate = new PushDataCheckstands();
                EventBus.getDefault().post(new TaggedValue<>("open_bill"));
                EventBus.getDefault().post(new TaggedValue<>("home_unread_msg"));
                break;
            case 8://协议扩展
                pushDate = new PushDataCertificateExtend();
                // Only this case attaches a value to the event; channelStatus is ignored for every
                // other type.
                TaggedValue signalValue = new TaggedValue<>("channel_status");
                signalValue.setValue(channelStatus);
                EventBus.getDefault().post(signalValue);
                break;
            case 16://绑定收银员成功
                pushDate = new PushDataAddCashier();
                break;
            case 13://系统公告
                pushDate = new PushDataSystemNotice();
                EventBus.getDefault().post(new TaggedValue<>("home_unread_msg"));
                break;
            default:
                pushDate = new PushDataImpl();
                break;
        }
        return pushDate;
    }

}

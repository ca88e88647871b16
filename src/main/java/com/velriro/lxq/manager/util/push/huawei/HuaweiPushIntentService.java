/*
 * Handles intents relayed from Huawei push. A "content" extra is turned into a shop notification,
 * and a "token" extra is stored and then sent on through MyPushManager. setNotification unwraps
 * the JSON, rebuilds a PushBeanResult with dealPushData, applies the same shop and system-message
 * filter as the Getui service, and posts on the Getui channel. For type 15 with auto-receive and
 * auto-print on, it also fetches the order and, when Bluetooth is ready, passes it to BtService
 * for printing. IntentService runs onHandleIntent on a worker thread, one intent at a time.
 */
package com.velriro.lxq.manager.util.push.huawei;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.base.callback.Convert;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodorder.bean.TakeOutOrderBean;
import com.velriro.lxq.manager.util.LogUtils;
import com.velriro.lxq.manager.util.printer.bt.BtUtil;
import com.velriro.lxq.manager.util.printer.service.BtService;
import com.velriro.lxq.manager.util.push.MyPushManager;
import com.velriro.lxq.manager.util.push.PushData;
import com.velriro.lxq.manager.util.push.bean.PushBeanResult;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class HuaweiPushIntentService extends IntentService {
    private static final String TAG = "HuaweiPushIntentService";

    public HuaweiPushIntentService() {
        super("HuaweiPushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // "content" is checked before "token", so an intent that carries both is handled only
            // as a message.
            if (intent.hasExtra("content")) {
                //接收华为推送消息内容。
                String message = intent.getStringExtra("content");
                Log.d(TAG, "onHandleIntent: " + message);
                if (!TextUtils.isEmpty(message)) {
                    setNotification(message, App.getInstance());
                }
            } else if (intent.hasExtra("token")) {
                //接收华为推送服务返回的Token
                String token = intent.getStringExtra("token");
                // The token is stored in ShopSettings before MyPushManager.bingClientId is called.
                ShopSettings.getInstance().setHuaweipushRegId(token);
                MyPushManager.getInstance().bingClientId();
            }
        }
    }

    /**
     * The message is a JSON object whose "data" member is itself a JSON string, so it is parsed
     * twice: first into a JsonObject, then the string in "data" into ResponseRoot. Input without
     * "data" is logged and dropped.
     */
    public void setNotification(String data, Context context) {
        JsonObject jsonObject = Convert.fromJsonToObject(data);
        LogUtils.d(TAG, "json--" + data);
        if (!jsonObject.has("data")) {
            LogUtils.e(TAG, "json数据异常，json-" + data);
            return;
        }
        ResponseRoot root = Convert.fromJson(jsonObject.get("data").getAsString(), ResponseRoot.class);

        if (root != null) {
            // The builder uses the Getui channel id, so both push sources share one channel and
            // the user's settings for it.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, com.velriro.lxq.manager.util.push.getui.GetuiPushIntentService.CHANNEL_ID);
            PushBeanResult pushBeanResult = dealPushData(root.getResultObj());
            if (pushBeanResult == null) {
                return;
            }
            int msgType = pushBeanResult.getMsgType();
            if (pushBeanResult.getShopId() != ShopSettings.getInstance().getShopId() && msgType != 13)//系统消息不是当前店铺的 也显示
            {
                return;
            }
            if (msgType == 13 && !ShopSettings.getInstance().isSystemPush()) {//如果是系统区，但是没有打开，就不显示
                return;
            }
            int certStatus = pushBeanResult.getCertStatus();
            PushData pushData = MyPushManager.getInstance().getPushData(msgType, certStatus);
            if (msgType == 15)
                if (ShopSettings.getInstance().isAutoReceive() && ShopSettings.getInstance().isAutoPrint()) {
                    requestOrderDetail(pushBeanResult.getGoodsOrderNo(), context);
                }
            mBuilder.setContentTitle(TextUtils.isEmpty(pushBeanResult.getNoticeTitle()) ? context.getString(R.string.app_name) : pushBeanResult.getNoticeTitle());
            mBuilder.setContentText(pushData.getContentText(pushBeanResult));
            // A custom sound from PushData is used when present; otherwise the system default
            // sound is requested. Default vibration is OR-ed in after the build.
            Uri uri = pushData.getgetSound(context);
            if (uri == null) {
                mBuilder.setDefaults(Notification.DEFAULT_SOUND);
            } else {
                mBuilder.setSound(uri);
            }
            mBuilder.setContentIntent(getPendingIntent(context, pushBeanResult, pushData));
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
            mBuilder.setAutoCancel(true);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            Notification notification = mBuilder.build();
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Shown on the channel of the Getui notifications, made here too when no Getui push came first.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                mNotificationManager.createNotificationChannel(new android.app.NotificationChannel(com.velriro.lxq.manager.util.push.getui.GetuiPushIntentService.CHANNEL_ID,
                        com.velriro.lxq.manager.util.push.getui.GetuiPushIntentService.CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
            }
            // The millisecond time, truncated to int, is the id, so each message shows as a
            // separate notification.
            mNotificationManager.notify((int) System.currentTimeMillis(), notification);
        }
    }

    /**
     * resultObj arrives as a Gson LinkedTreeMap when ResponseRoot leaves it untyped. Null or any
     * other type yields null, so no notification is shown. Each key is copied only when present
     * and non-null; otherwise the bean keeps its default.
     */
    private PushBeanResult dealPushData(Object resultObj) {
        if (resultObj == null)
            return null;
        if (resultObj instanceof LinkedTreeMap) {
            PushBeanResult bean = new PushBeanResult();
            LinkedTreeMap map = (LinkedTreeMap) resultObj;
            // Gson stores JSON numbers in such maps as Double, so numeric fields are parsed
            // through Double and cast. For example, 1024.0 becomes id 1024 and 15.0 becomes
            // msgType 15.
            if (map.containsKey("id") && map.get("id") != null)
                bean.setId(((long) Double.parseDouble(map.get("id").toString())));
            if (map.containsKey("msgType") && map.get("msgType") != null)
                bean.setMsgType(((int) Double.parseDouble(map.get("msgType").toString())));
            // String fields are built with "" +, so a numeric value keeps its double form; a
            // relationId of 4821 becomes "4821.0" here.
            if (map.containsKey("relationId") && map.get("relationId") != null)
                bean.setRelationId("" + map.get("relationId"));
            if (map.containsKey("shopId") && map.get("shopId") != null) {
                bean.setShopId(((int) Double.parseDouble(map.get("shopId").toString())));
            }
            if (map.containsKey("phone") && map.get("phone") != null) {
                bean.setPhone("" + map.get("phone"));
            }
            if (map.containsKey("orderNumber") && map.get("orderNumber") != null) {
                bean.setOrderNumber("" + map.get("orderNumber"));
            }
            if (map.containsKey("certStatus") && map.get("certStatus") != null) {
                bean.setCertStatus(((int) Double.parseDouble(map.get("certStatus").toString())));
            }
            if (map.containsKey("title") && map.get("title") != null) {
                bean.setTitle("" + map.get("title"));
            }
            if (map.containsKey("chunnelCode") && map.get("chunnelCode") != null) {
                bean.setChunnelCode("" + map.get("chunnelCode"));
            }
            if (map.containsKey("goodsOrderNo") && map.get("goodsOrderNo") != null) {
                bean.setGoodsOrderNo("" + map.get("goodsOrderNo"));
            }
            if (map.containsKey("noticeTitle") && map.get("noticeTitle") != null) {
                bean.setNoticeTitle("" + map.get("noticeTitle"));
            }
            return bean;
        } else
            return null;
    }

    /**
     * Runs the same asynchronous order lookup as the Getui service; only a response with a
     * non-null resultObj leads to printing.
     */
    private void requestOrderDetail(String goodOrderNo, Context context) {

        GetRequest getRequest = OkGo.<ResponseRoot<TakeOutOrderBean>>get("https://backend.example/v1/order/goods/goods-order-info")
                .params("goodsOrderNo", goodOrderNo);
        getRequest.execute(new JsonCallback<ResponseRoot<TakeOutOrderBean>>() {
            @Override
            public void onSuccess(Response<ResponseRoot<TakeOutOrderBean>> response) {
                if (response.body() != null && response.body().resultObj != null) {
                    TakeOutOrderBean bean = response.body().resultObj;
                    printTicket(bean, context);
                }
            }
        });

    }

    private void printTicket(final TakeOutOrderBean takeOutOrderBean, final Context context) {
        Log.d(TAG, "printTicket: 0");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Printing requires a stored printer address and Bluetooth in STATE_ON; otherwise nothing
        // is printed and no error is raised.
        if (!TextUtils.isEmpty(BtUtil.btAddress) && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
            sendPrinter(takeOutOrderBean, context);
        }
    }


    private void sendPrinter(TakeOutOrderBean takeOutOrderBean, Context context) {
        // getApplicationContext() and startService belong to this service, not to the context
        // argument passed in.
        Intent intent = new Intent(getApplicationContext(), BtService.class);
        intent.setAction("action_print_good_order");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", takeOutOrderBean);
        intent.putExtras(bundle);
        startService(intent);
    }

    private PendingIntent getPendingIntent(Context context, PushBeanResult data, PushData pushData) {
        Intent intent = new Intent();
        // The boolean returned by toIntentParams is ignored here, so a PendingIntent is always
        // attached to the notification.
        pushData.toIntentParams(data, context, intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // The time-based request code with FLAG_CANCEL_CURRENT keeps each notification's
        // PendingIntent and its extras separate from earlier ones.
        return PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

}

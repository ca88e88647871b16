/*
 * Receives Getui push callbacks, turns message payloads into shop notifications and, for one order
 * message type, fetches the order and hands it to the Bluetooth print service.
 * onReceiveMessageData acknowledges the message, then passes the payload through setPushMsg and
 * setNotification. Those two filter by shop and settings before sendNotification builds and posts
 * the notification. onReceiveClientId stores the Getui client id in ShopSettings. The shop id, the
 * system-push switch and the auto-receive and auto-print switches all come from the ShopSettings
 * singleton, and printing starts only after the asynchronous order request succeeds.
 */
package com.velriro.lxq.manager.util.push.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.TaggedValue;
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
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.Subscribe;

public class GetuiPushIntentService extends GTIntentService {
    private static final String TAG = "GetuiPushIntentService";
    /**
     * Channel id and name are public because HuaweiPushIntentService posts its notifications on
     * this same channel.
     */
    public static final String CHANNEL_ID = "channel_1";
    public static final String CHANNEL_NAME = "在街上店铺通知";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.i("onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        String appid = gtTransmitMessage.getAppid();
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        String pkg = gtTransmitMessage.getPkgName();
        String cid = gtTransmitMessage.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        LogUtils.i("call sendFeedbackMessage = " + (result ? "success" : "failed"));

        LogUtils.i("onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = "
                + messageid + "\npkg = " + pkg + "\ncid = " + cid);

        // The payload is decoded only when the feedback call above reported success; if feedback
        // failed, the message is dropped after logging.
        if (payload == null) {
            LogUtils.e("receiver payload = null");
        } else if (payload != null && result) {
            // This decoding uses the platform default charset and only feeds the log lines;
            // setPushMsg decodes the bytes again as UTF-8 for the real parsing.
            String data = new String(payload);
            LogUtils.i("receiver payload = " + data);
            Log.d("PushData", "onReceiveMessageData: " + data);
            setPushMsg(context, payload);
        }

        LogUtils.i("----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.i("onReceiveClientId -> " + "clientid = " + clientid);
        getPushClientId(context, clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.i("onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    /**
     * An empty or null id is ignored, so an id already stored in ShopSettings is never overwritten
     * with nothing.
     */
    private void getPushClientId(Context context, String clientid) {
        if (!TextUtils.isEmpty(clientid)) {
            ShopSettings.getInstance().setGetuiId(clientid);
        }
    }

    /**
     * Null or empty payloads are skipped. UTF-8 is a charset every Java platform must support, so
     * the catch is not expected to run.
     */
    private void setPushMsg(Context context, byte[] requestDta) {
        if (requestDta != null && requestDta.length > 0) {
            String retStr;
            try {
                retStr = new String(requestDta, "UTF-8");
                setNotification(retStr, context);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the envelope as ResponseRoot, then re-serialises its resultObj and parses that again
     * as PushBeanResult, because resultObj arrives as a generic structure. It returns silently
     * when either parse gives nothing.
     */
    public void setNotification(String json, Context context) {
        LogUtils.json(json);
        ResponseRoot root = Convert.fromJson(json, ResponseRoot.class);
        if (root == null || root.getResultObj() == null) {
            return;
        }
        PushBeanResult data = Convert.fromJson(Convert.toJson(root.getResultObj()), PushBeanResult.class);
        if (data == null) {
            return;
        }
        // relationId is cut at its first dot, so "4821.0" becomes "4821".
        if (!TextUtils.isEmpty(data.getRelationId())) {
            data.setRelationId(data.getRelationId().substring(0, data.getRelationId().indexOf(".")));
        }
        // Example of the filter below: with current shop 7, a message with shopId 9 and type 15 is
        // dropped, while shopId 9 with type 13 is shown if system push is on.
        int msgType = data.getMsgType();
        if (data.getShopId() != ShopSettings.getInstance().getShopId() && msgType != 13)//系统消息不是当前店铺的 也显示
        {
            return;
        }
        if (msgType == 13 && !ShopSettings.getInstance().isSystemPush()) {//如果是系统区，但是没有打开，就不显示
            return;
        }
        // For type 15 with auto-receive and auto-print both on, the order is also fetched for
        // printing; the notification is posted whether or not this branch runs.
        if (msgType == 15)
            if (ShopSettings.getInstance().isAutoReceive() && ShopSettings.getInstance().isAutoPrint()) {
                requestOrderDetail(data.getGoodsOrderNo(), context);
            }

        sendNotification(context, data);
    }

    /**
     * 根据推送数据构建并发送通知
     */
    private void sendNotification(Context context, PushBeanResult data) {
        // msgType and certStatus select a PushData from MyPushManager, which supplies the text and
        // the tap target. Without a PushData, or when it yields no intent, nothing is posted.
        int msgType = data.getMsgType();
        int certStatus = data.getCertStatus();

        PushData pushData = MyPushManager.getInstance().getPushData(msgType, certStatus);
        if (pushData != null) {
            String title = TextUtils.isEmpty(data.getNoticeTitle()) ? context.getString(R.string.app_name) : data.getNoticeTitle();
            String contentText = pushData.getContentText(data);
            PendingIntent pendingIntent = getPendingIntent(context, data, pushData);
            if (pendingIntent == null) {
                return;
            }

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // From API 26 a notification must name a channel. The platform allows creating a
            // channel with an existing id again, and the user's settings for that channel remain
            // in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(mChannel);
                // The first value of a vibration pattern is a delay and the rest alternate on and
                // off. This one waits 1 s, vibrates 1 s, pauses 1 s, vibrates 1 s, then pauses 1
                // s.
                mChannel.setVibrationPattern(new long[]{1000, 1000, 1000, 1000, 1000});
                Notification notification = new Notification.Builder(this, CHANNEL_ID)
                        .setContentTitle(title)
                        .setContentText(contentText)
                        .setSmallIcon(R.drawable.ic_logo_notification)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                                R.mipmap.ic_launcher_round))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis())
                        .build();
                // The current millisecond time, truncated to int, is the notification id, so each
                // push gets its own entry instead of replacing the previous one.
                mNotificationManager.notify((int) System.currentTimeMillis(), notification);
            } else {
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
                mBuilder.setContentTitle(title)
                        .setContentText(contentText)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true).setDefaults(1).setWhen(System.currentTimeMillis())
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

                Notification notification = mBuilder.build();
                // setDefaults(1) above is DEFAULT_SOUND; OR-ing DEFAULT_VIBRATE into the built
                // notification adds default vibration on top of the sound.
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                mNotificationManager.notify((int) System.currentTimeMillis(), notification);
            }
        } else {
            LogUtils.e("the PushData is null");
        }
    }


    @Subscribe
    public void event(TaggedValue taggedValue) {
    }

    /**
     * Fetches the order by its goods order number asynchronously. Only a response with a body and
     * a non-null resultObj goes on to printing; failures are left to JsonCallback.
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
        Log.d("GetuiPushIntentService", "printTicket: 0");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Printing needs a printer address stored in BtUtil and Bluetooth in STATE_ON; otherwise
        // the ticket is skipped without any message.
        if (!TextUtils.isEmpty(BtUtil.btAddress) && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
            sendPrinter(takeOutOrderBean, context);
        }
    }

    private void sendPrinter(TakeOutOrderBean takeOutOrderBean, Context context) {
        // BtService gets the whole order as the Serializable extra "data" and does the actual
        // printing.
        Intent intent = new Intent(getApplicationContext(), BtService.class);
        intent.setAction("action_print_good_order");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", takeOutOrderBean);
        intent.putExtras(bundle);
        startService(intent);
    }

    private PendingIntent getPendingIntent(Context context, PushBeanResult data, PushData pushData) {
        Intent intent = new Intent();
        // toIntentParams fills the intent and reports whether the message leads anywhere. When it
        // does not, the null returned below makes sendNotification post nothing.
        boolean isRedirect = pushData.toIntentParams(data, context, intent);
        if (!isRedirect)
            return null;

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // The time-based request code together with FLAG_CANCEL_CURRENT gives each notification
        // its own PendingIntent with its own extras, instead of reusing an earlier one.
        return PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

}

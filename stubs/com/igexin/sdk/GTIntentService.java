package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Stand-in for the Getui SDK's callback service (see PushManager): the app extends it, and the
 * client ids and transparent messages that PushManager sends to it reach the app's callbacks here.
 */
public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    /**
     * Passes on only client ids and transparent messages. The Getui SDK also calls the pid,
     * online-state, command and notification callbacks; this stub never calls them.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra(PushManager.EXTRA_CLIENT_ID)) {
            onReceiveClientId(this, intent.getStringExtra(PushManager.EXTRA_CLIENT_ID));
        }
        GTTransmitMessage message = (GTTransmitMessage) intent.getSerializableExtra(PushManager.EXTRA_MESSAGE);
        if (message != null) {
            onReceiveMessageData(this, message);
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}

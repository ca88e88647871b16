package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK, an outside push service that no registry serves. It keeps what
 * the service keeps on the device: the client id given at registration, whether push is on and the
 * bound alias. It hands the app's registered GTIntentService the client id and each transparent
 * message given to deliverMessage, as the real service does with what its server sends. Nothing
 * goes over the network.
 */
public class PushManager {
    static final String EXTRA_CLIENT_ID = "gt_client_id";
    static final String EXTRA_MESSAGE = "gt_transmit_message";

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends Service> pushService;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Registers this device once (the client id stays across starts) and starts the push service. */
    public void initialize(Context context, Class<? extends Service> userPushService) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = prefs(app);
        if (!prefs.contains("client_id")) {
            prefs.edit().putString("client_id", UUID.randomUUID().toString().replace("-", ""))
                    .putBoolean("push_on", true).apply();
        }
        pushService = userPushService;
        app.startService(new Intent(app, userPushService));
        sendClientId(app);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        sendClientId(context.getApplicationContext());
    }

    /** Null until initialize has run. */
    public String getClientid(Context context) {
        return pushService == null ? null : prefs(context).getString("client_id", null);
    }

    public boolean isPushTurnedOn(Context context) {
        return pushService != null && prefs(context).getBoolean("push_on", true);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("push_on", true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean("push_on", false).apply();
    }

    public void stopService(Context context) {
        turnOffPush(context);
        if (pushService != null) {
            context.stopService(new Intent(context, pushService));
        }
    }

    public boolean bindAlias(Context context, String alias) {
        if (pushService == null || TextUtils.isEmpty(alias)) {
            return false;
        }
        prefs(context).edit().putString("alias", alias).apply();
        return true;
    }

    /** A receipt is taken only for a message of a registered client, named by task and message id. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return pushService != null && !TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(messageId);
    }

    /**
     * The server's part: hands a transparent message to the registered GTIntentService. Returns
     * false, and drops the message, while push is off or no intent service is registered.
     */
    public boolean deliverMessage(Context context, String taskId, String messageId, byte[] payload) {
        Context app = context.getApplicationContext();
        if (!isPushTurnedOn(app) || intentService == null) {
            return false;
        }
        GTTransmitMessage message = new GTTransmitMessage(null, taskId, messageId, payload,
                app.getPackageName(), getClientid(app));
        app.startService(new Intent(app, intentService).putExtra(EXTRA_MESSAGE, message));
        return true;
    }

    private void sendClientId(Context app) {
        if (pushService != null && intentService != null) {
            app.startService(new Intent(app, intentService).putExtra(EXTRA_CLIENT_ID, getClientid(app)));
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
    }
}

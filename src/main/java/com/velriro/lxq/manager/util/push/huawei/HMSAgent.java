package com.velriro.lxq.manager.util.push.huawei;

import android.app.Application;

import com.huawei.hms.push.HuaweiPush;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.util.push.huawei.common.HMSAgentLog;
import com.velriro.lxq.manager.util.push.huawei.push.handler.EnableReceiveMsgHandler;
import com.velriro.lxq.manager.util.push.huawei.push.handler.GetTokenHandler;

/**
 * Entry to Huawei push: connects to HMS, asks for the push token and switches pass-through and
 * notification messages. HMS hands the token and pass-through messages to HuaweiPushIntentService
 * ("token", "content").
 */
public final class HMSAgent {

    private HMSAgent() {
    }

    public static boolean init(Application application) {
        int rtnCode = HuaweiPush.connect(application);
        HMSAgentLog.i("connect HMS: " + rtnCode);
        return rtnCode == HuaweiPush.SUCCESS;
    }

    public static final class Push {

        private Push() {
        }

        /**
         * True where HMS is on the device; callers also check the maker.
         */
        public static boolean isSupportHuaweiPush() {
            return HuaweiPush.connect(App.getInstance()) == HuaweiPush.SUCCESS;
        }

        public static void getToken(GetTokenHandler handler) {
            int rtnCode = HuaweiPush.getToken(App.getInstance());
            if (handler != null) {
                handler.onResult(rtnCode);
            }
        }

        public static void enableReceiveNormalMsg(boolean enable, EnableReceiveMsgHandler handler) {
            HuaweiPush.enableReceiveNormalMsg(App.getInstance(), enable);
            if (handler != null) {
                handler.onResult(HuaweiPush.SUCCESS);
            }
        }

        public static void enableReceiveNotifyMsg(boolean enable, EnableReceiveMsgHandler handler) {
            HuaweiPush.enableReceiveNotifyMsg(App.getInstance(), enable);
            if (handler != null) {
                handler.onResult(HuaweiPush.SUCCESS);
            }
        }
    }
}

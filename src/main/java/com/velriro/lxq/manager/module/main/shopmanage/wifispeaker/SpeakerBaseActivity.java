/*
 * Gives speaker screens the speaker type chosen on the speaker settings screen, read again on
 * every call. It also maps that type to the device channel string that bind and unbind requests
 * send.
 */
package com.velriro.lxq.manager.module.main.shopmanage.wifispeaker;

import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.module.main.shopmanage.SpeakerSettingsActivity;

/**
 * 音箱页面的基类：按音箱设置中选中的类型（WiFi 音箱或 4G 音箱）区分标题、说明和设备通道
 */
public abstract class SpeakerBaseActivity extends BaseActivity {

    protected boolean isWiFiSpeaker() {
        return SpeakerSettingsActivity.getWifiSpeaker();
    }

    /**
     * 提交给服务端的设备通道，与音箱设置查询绑定状态时所传的一致
     */
    protected String getDeviceChannel() {
        return isWiFiSpeaker() ? "zhilianwifi" : "feishi4G";
    }
}

/*
 * Holds a speaker's binding status, device number and online status, all as strings. Callers
 * compare these fields with literal values, as the bound screen does with "online".
 */
package com.velriro.lxq.manager.module.main.shopmanage.wifispeaker;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 店铺音箱的绑定和在线状态
 */
public class WiFiSpeakerBindStatusBean extends BaseBean {
    /**
     * bind 已绑定，unbind 未绑定
     */
    private String bindStatus;
    /**
     * 设备编号
     */
    private String deviceNo;
    /**
     * online 在线，offline 离线
     */
    private String onlineStatus;

    public String getBindStatus() {
        return bindStatus;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }
}

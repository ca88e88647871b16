/*
 * Stores custom SMS content and signature strings under fixed keys in the shared preferences from
 * SettingsStore, and registers the instance when first created.
 */
package com.velriro.lxq.manager.account;

/**
 * @desc : 短信设置相关
 */

public class SmsSettings implements SettingsModule {
    private static class InstanceHolder {
        private static SmsSettings instance = new SmsSettings();
    }

    public static SmsSettings getInstance() {
        return SmsSettings.InstanceHolder.instance;
    }

    /**
     * The constructor is public, so each extra new SmsSettings() adds another registration to
     * SettingsStore.
     */
    public SmsSettings() {
        SettingsStore.getInstance().register(SmsSettings.this);
    }

    // 自定义短信内容
    public void setSmsContent(String smsContent){
        SettingsStore.getInstance().getStorage().put("sms_content",
                smsContent, true);
    }

    public String getSmsContent(){
        // Returns an empty string until set, the SPUtils getString default, as getSmsSign does.
        return SettingsStore.getInstance().getStorage().getString(
                "sms_content");
    }

    // 自定义短信签名
    public void setSmsSign(String smsSign){
        SettingsStore.getInstance().getStorage().put("sms_sign",
                smsSign, true);
    }

    public String getSmsSign(){
        return SettingsStore.getInstance().getStorage().getString(
                "sms_sign");
    }
}

/*
 * Stores whether the app protocol was agreed to in SettingsStore's shared preferences, reading
 * false until set; unlike its siblings it neither implements SettingsModule nor registers with the
 * store.
 */
package com.velriro.lxq.manager.account;

/**
 * @desc : APP相关设置缓存类。
 */

public class AgreementSettings {
    private static class InstanceHolder {
        private static AgreementSettings instance = new AgreementSettings();
    }
    public static AgreementSettings getInstance() {
        return AgreementSettings.InstanceHolder.instance;
    }

    public void setAgreeAppProtocol(boolean agree) {
        SettingsStore.getInstance().getStorage().put("isAgreeAppProtocol", agree, true);
    }

    public boolean isAgreeAppProtocol() {
        return SettingsStore.getInstance().getStorage().getBoolean("isAgreeAppProtocol", false);
    }
}

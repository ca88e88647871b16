/*
 * Stores a push day string and a push id under fixed keys through SettingsStore; the instance
 * registers with the store when first created.
 */
package com.velriro.lxq.manager.account;

public class PushSettings implements SettingsModule {
    private static class InstanceHolder {
        private static PushSettings instance = new PushSettings();
    }

    public static PushSettings getInstance() {
        return PushSettings.InstanceHolder.instance;
    }

    public PushSettings() {
        SettingsStore.getInstance().register(PushSettings.this);
    }

    public void setPushDay(String pushDay){
        SettingsStore.getInstance().getStorage().put("push_day",
                pushDay, true);
    }

    /**
     * Returns an empty string until set, which is the SPUtils getString default.
     */
    public String getPushDay(){
        return SettingsStore.getInstance().getStorage().getString(
                "push_day");
    }

    public void setPushId(int pushId) {
        SettingsStore.getInstance().getStorage().put("push_id",
                pushId, true);
    }

    /**
     * Returns -1 until a push id is stored.
     */
    public int getPushId(){
        return SettingsStore.getInstance().getStorage().getInt(
                "push_id");
    }
}

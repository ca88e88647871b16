/*
 * Persists notice values under fixed keys in the shared preferences from SettingsStore: a date
 * string, a force-update flag and a history version code. The single instance registers itself
 * with the store when getInstance first creates it.
 */
package com.velriro.lxq.manager.account;

/**
 * @desc : 本地通信相关缓存
 */

public class NoticeSettings implements SettingsModule {

    private static class InstanceHolder {
        private static NoticeSettings instance = new NoticeSettings();
    }

    public static NoticeSettings getInstance() {
        return NoticeSettings.InstanceHolder.instance;
    }

    public NoticeSettings() {
        SettingsStore.getInstance().register(NoticeSettings.this);
    }

    // notice_date
    public void setNoticeDate(String noticeDate){
        SettingsStore.getInstance().getStorage().put("notice_date",
                noticeDate, true);
    }

    public String getNoticeDate(){
        return SettingsStore.getInstance().getStorage().getString(
                "notice_date");
    }

    // 强制更新
    public void setForceUpdate(boolean forceUpdate){
        SettingsStore.getInstance().getStorage().put("force_update",
                forceUpdate, true);
    }

    /**
     * Reads false until a value has been stored.
     */
    public boolean isForceUpdate(){
        return SettingsStore.getInstance().getStorage().getBoolean(
                "force_update");
    }

    // 历史版本code
    public void setHistoryVersionCode(int historyVersionCode){
        SettingsStore.getInstance().getStorage().put("history_version_code",
                historyVersionCode, true);
    }

    /**
     * Returns -1, the SPUtils default, before any code has been saved.
     */
    public int getHistoryVersionCode(){
        return SettingsStore.getInstance().getStorage().getInt(
                "history_version_code");
    }
}

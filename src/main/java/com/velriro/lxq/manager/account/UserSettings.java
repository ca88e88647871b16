/*
 * Caches the signed-in user's profile, cashier identity, token and login flag, plus per-label
 * close-account flags, in the shared preferences from SettingsStore. The holder class creates the
 * instance on the first getInstance call, which registers it with the store. clear writes empty
 * values over the session fields but leaves the account and close-account keys in place, so those
 * survive a clear.
 */
package com.velriro.lxq.manager.account;

/**
 * @desc : 用户信息相关缓存
 */

public class UserSettings implements SettingsModule {
    private static class InstanceHolder {
        private static UserSettings instance = new UserSettings();
    }

    public static UserSettings getInstance() {
        return UserSettings.InstanceHolder.instance;
    }

    /**
     * Protected constructor: the holder makes the usual instance, but package code or subclasses
     * can create more, and each registers again.
     */
    protected UserSettings() {
        SettingsStore.getInstance().register(UserSettings.this);
    }

    public void setHeadPic(String headPic) {
        SettingsStore.getInstance().getStorage().put("headPic",
                headPic, true);
    }

    public String getHeadPic(){
        return SettingsStore.getInstance().getStorage().getString(
                "headPic");
    }

    public void setName(String name) {
        SettingsStore.getInstance().getStorage().put("name",
                name, true);
    }

    public String getName(){
        return SettingsStore.getInstance().getStorage().getString(
                "name");
    }

    public void setMerId(String merId) {
        SettingsStore.getInstance().getStorage().put("merId",
                merId, true);
    }

    public String getMerId(){
        return SettingsStore.getInstance().getStorage().getString(
                "merId");
    }

    public void setAccount(String account) {
        SettingsStore.getInstance().getStorage().put("account",
                account, true);
    }

    public String getAccount(){
        return SettingsStore.getInstance().getStorage().getString(
                "account");
    }

    public void setMerCode(String merCode){
        SettingsStore.getInstance().getStorage().put("merCode",
                merCode, true);
    }

    public String getMerCode(){
        return SettingsStore.getInstance().getStorage().getString(
                "merCode");
    }

    public void setToken(String token){
        SettingsStore.getInstance().getStorage().put("token",
                token, true);
    }

    public String getToken(){
        // Returns an empty string when no token is stored or after clear, so callers cannot tell a
        // cleared token from one never set.
        return SettingsStore.getInstance().getStorage().getString(
                "token");
    }

    public void setLoginStatus(boolean loginStatus){
        SettingsStore.getInstance().getStorage().put("loginStatus",
                loginStatus, true);
    }

    public boolean isLoginStatus(){
        // Reads false when unset; clear writes false explicitly, so both states read the same.
        return SettingsStore.getInstance().getStorage().getBoolean(
                "loginStatus");
    }

    public void setCashierAlias(String cashierAlias){
        SettingsStore.getInstance().getStorage().put("cashierAlias",
                cashierAlias, true);
    }

    public String getCashierAlias(){
        return SettingsStore.getInstance().getStorage().getString(
                "cashierAlias");
    }

    public void setCashierName(String cashierName) {
        SettingsStore.getInstance().getStorage().put("cashierName",
                cashierName, true);
    }

    public String getCashierName(){
        return SettingsStore.getInstance().getStorage().getString(
                "cashierName");
    }

    public void setCloseAccount(String labelType, boolean closeAccount) {
        // labelType is appended to the key, so each label keeps its own flag: "A" gives
        // "closeAccountA", and a null labelType gives "closeAccountnull" by string concatenation.
        SettingsStore.getInstance().getStorage().put("closeAccount" + labelType,
                closeAccount, true);
    }

    public boolean isCloseAccount(String labelType) {
        // Defaults to false for a label that has no stored flag.
        return SettingsStore.getInstance().getStorage().getBoolean("closeAccount" + labelType, false);
    }

    /**
     * Writes straight through the storage rather than the setters, with one synchronous commit per
     * key. "account" and the closeAccount flags are not included, so the last account name stays
     * readable.
     */
    public void clear() {
        // 商家用户信息
        SettingsStore.getInstance().getStorage().put("headPic", "", true);
        SettingsStore.getInstance().getStorage().put("name", "", true);
        SettingsStore.getInstance().getStorage().put("merId", "", true);
        SettingsStore.getInstance().getStorage().put("token", "", true);
        SettingsStore.getInstance().getStorage().put("loginStatus", false, true);
        SettingsStore.getInstance().getStorage().put("cashierAlias", "", true);
        SettingsStore.getInstance().getStorage().put("cashierName", "", true);
        SettingsStore.getInstance().getStorage().put("merCode", "", true);
    }
}

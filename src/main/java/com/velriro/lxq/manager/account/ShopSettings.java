/*
 * Caches the current shop's profile, address names and codes, feature toggles and push
 * registration ids in the shared preferences from SettingsStore, one key per field. The shop alias
 * is central: shopChannelStatus here and both values in CategorySettings append it to their keys,
 * so changing the alias switches which stored copies they read. Two push ids are asked of their
 * SDK first and fall back to the stored copy. reset rewrites the profile and push fields to blank
 * or default values.
 */
package com.velriro.lxq.manager.account;

import android.text.TextUtils;

import com.velriro.lxq.manager.base.App;
import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * The holder class builds the singleton lazily on the first getInstance call. The constructor is
 * protected, so package code or subclasses can still create and register further instances.
 */
public class ShopSettings implements SettingsModule {
    private static class InstanceHolder {
        private static ShopSettings instance = new ShopSettings();
    }

    public static ShopSettings getInstance() {
        return InstanceHolder.instance;
    }

    protected ShopSettings() {
        SettingsStore.getInstance().register(ShopSettings.this);
    }

    public void setShopName(String shopName){
        // The third argument true makes SPUtils commit the write synchronously instead of applying
        // it in the background; every setter here does the same.
        SettingsStore.getInstance().getStorage().put("shopName",
                shopName, true);
    }

    /**
     * With no stored value getString returns an empty string, as for all the plain string getters
     * here.
     */
    public String getShopName(){
        return SettingsStore.getInstance().getStorage().getString(
                "shopName");
    }

    public void setShopAlias(String shopAlias) {
        SettingsStore.getInstance().getStorage().put("shopAlias",
                shopAlias, true);
    }

    /**
     * Read on every call by the per-alias keys below and in CategorySettings; an empty alias
     * leaves those keys with no suffix.
     */
    public String getShopAlias(){
        return SettingsStore.getInstance().getStorage().getString(
                "shopAlias");
    }

    public void setShopLogo(String shopLogo) {
        SettingsStore.getInstance().getStorage().put("shopLogo",
                shopLogo, true);
    }

    public String getShopLogo(){
        return SettingsStore.getInstance().getStorage().getString(
                "shopLogo");
    }

    public void setShopId(long shopId){
        SettingsStore.getInstance().getStorage().put("shopId",
                shopId, true);
    }

    /**
     * Returns -1 when nothing is stored, the same value reset writes.
     */
    public long getShopId(){
        return SettingsStore.getInstance().getStorage().getLong(
                "shopId");
    }

    public void setShopNickname(String shopNickname) {
        // Stored under the key shopNivkName, which this class has no getter for.
        SettingsStore.getInstance().getStorage().put("shopNivkName",
                shopNickname, true);
    }

    public void setShopLongitude(String shopLongitude) {
        SettingsStore.getInstance().getStorage().put("shopLongitude", shopLongitude, true);
    }

    public String getShopLongitude(){
        return SettingsStore.getInstance().getStorage().getString(
                "shopLongitude");
    }

    public void setShopLatitude(String shopLatitude) {
        SettingsStore.getInstance().getStorage().put("shopLatitude", shopLatitude, true);
    }

    public String getShopLatitude(){
        return SettingsStore.getInstance().getStorage().getString(
                "shopLatitude");
    }

    // 按shopAlias分别保存
    public void setShopChannelStatus(int shopChannelStatus) {
        // With alias "a1" the key becomes "shopChannelStatusa1", so each shop keeps its own
        // status; getInstance() here is this same instance.
        SettingsStore.getInstance().getStorage().put("shopChannelStatus" + getInstance().getShopAlias(),
                shopChannelStatus, true);
    }

    public int getShopChannelStatus(){
        // Returns -1 if nothing is stored for the current alias.
        return SettingsStore.getInstance().getStorage().getInt("shopChannelStatus" + getInstance().getShopAlias());
    }

    public void setShopStatus(int shopStatus){
        SettingsStore.getInstance().getStorage().put("shopStatus", shopStatus, true);
    }

    public int getShopStatus(){
        // Returns -1 when absent, which matches the value reset writes.
        return SettingsStore.getInstance().getStorage().getInt("shopStatus");
    }

    public void setProvinceName(String provinceName){
        // Province, city, area and town each keep a name and a code as separate keys, written
        // independently, so callers update both to keep them in step.
        SettingsStore.getInstance().getStorage().put("provinceName",
                provinceName, true);
    }

    public String getProvinceName(){
        return SettingsStore.getInstance().getStorage().getString(
                "provinceName");
    }

    public void setProvinceCode(String provinceCode){
        SettingsStore.getInstance().getStorage().put("provinceCode",
                provinceCode, true);
    }

    public String getProvinceCode(){
        return SettingsStore.getInstance().getStorage().getString(
                "provinceCode");
    }


    public void setCityName(String cityName){
        SettingsStore.getInstance().getStorage().put("cityName",
                cityName, true);
    }

    public String getCityName(){
        return SettingsStore.getInstance().getStorage().getString(
                "cityName");
    }

    public void setCityCode(String cityCode){
        SettingsStore.getInstance().getStorage().put("cityCode",
                cityCode, true);
    }

    public String getCityCode(){
        return SettingsStore.getInstance().getStorage().getString(
                "cityCode");
    }


    public void setAreaName(String areaName){
        SettingsStore.getInstance().getStorage().put("areaName",
                areaName, true);
    }

    public String getAreaName(){
        return SettingsStore.getInstance().getStorage().getString(
                "areaName");
    }


    public void setAreaCode(String areaCode){
        SettingsStore.getInstance().getStorage().put("areaCode",
                areaCode, true);
    }

    public String getAreaCode(){
        return SettingsStore.getInstance().getStorage().getString(
                "areaCode");
    }

    public void setTownName(String townName) {
        SettingsStore.getInstance().getStorage().put("townName",
                townName, true);
    }

    public String getTownName(){
        return SettingsStore.getInstance().getStorage().getString(
                "townName");
    }


    public void setTownCode(String townCode){
        SettingsStore.getInstance().getStorage().put("townCode",
                townCode, true);
    }

    public String getTownCode(){
        return SettingsStore.getInstance().getStorage().getString(
                "townCode");
    }

    public void setAutoPrint(boolean isOpen){
        SettingsStore.getInstance().getStorage().put("autoPrint", isOpen, true);
    }

    public boolean isAutoPrint(){
        // Auto print, stock limit and auto receive all read false until set.
        return SettingsStore.getInstance().getStorage().getBoolean("autoPrint", false);
    }

    public void setEnableStockLimit(boolean isOpen) {
        SettingsStore.getInstance().getStorage().put("enableStockLimit", isOpen, true);
    }

    public boolean isEnableStockLimit() {
        return SettingsStore.getInstance().getStorage().getBoolean("enableStockLimit", false);
    }

    public void setAutoReceive(boolean isOpen){
        SettingsStore.getInstance().getStorage().put("autoReceive", isOpen, true);
    }

    public boolean isAutoReceive(){
        return SettingsStore.getInstance().getStorage().getBoolean("autoReceive", false);
    }

    // 是否开启系统推送
    public void setSystemPush(boolean isSystemPush){
        SettingsStore.getInstance().getStorage().put("is_system_push", isSystemPush, true);
    }

    public boolean isSystemPush(){
        // Defaults to true, like isNewOrder and isNoticeOpen, so these notification switches count
        // as on until turned off.
        return SettingsStore.getInstance().getStorage().getBoolean("is_system_push", true);
    }

    public void setNewOrder(boolean isNewOrder){
        SettingsStore.getInstance().getStorage().put("is_new_order", isNewOrder, true);
    }

    public boolean isNewOrder(){
        return SettingsStore.getInstance().getStorage().getBoolean("is_new_order", true);
    }

    public void setNoticeOpen(boolean isNoticeOpen){
        SettingsStore.getInstance().getStorage().put("is_notice_open", isNoticeOpen, true);
    }

    public boolean isNoticeOpen(){
        return SettingsStore.getInstance().getStorage().getBoolean("is_notice_open", true);
    }

    // 个推CID
    public void setGetuiId(String getuiId){
        SettingsStore.getInstance().getStorage().put("getui_id", getuiId, true);
    }

    public String getGetuiId(){
        // The live client id from PushManager takes priority. The stored value is returned only
        // when the SDK gives null or an empty id, and "" when neither exists.
        final String cid = PushManager.getInstance().getClientid(App.getInstance());
        if (TextUtils.isEmpty(cid)) {
            return SettingsStore.getInstance().getStorage().getString(
                    "getui_id", "");
        }
        return cid;
    }

    // 小米推送Reg_id
    public void setMipushRegId(String mipushRegId){
        SettingsStore.getInstance().getStorage().put("mipush_reg_id", mipushRegId, true);
    }

    public String getMipushRegId(){
        // Same order as getGetuiId: MiPushClient's registration id first, then the stored copy,
        // then "".
        final String id = MiPushClient.getRegId(App.getInstance());
        if (TextUtils.isEmpty(id)) {
            return SettingsStore.getInstance().getStorage().getString(
                    "mipush_reg_id", "");
        }
        return id;
    }

    // 华为推送Reg_id
    public void setHuaweipushRegId(String huaweipushRegId){
        SettingsStore.getInstance().getStorage().put("huaweipush_reg_id", huaweipushRegId, true);
    }

    public String getHuaweipushRegId(){
        // Unlike the two ids above, this one is read only from storage, with "" as the default.
        return SettingsStore.getInstance().getStorage().getString(
                "huaweipush_reg_id", "");
    }

    // 推送是否成功
    public void setPushChannelSucc(String PushChannelSucc){
        SettingsStore.getInstance().getStorage().put("PushChannelSucc", PushChannelSucc, true);
    }

    public String getPushChannelSucc(){
        return SettingsStore.getInstance().getStorage().getString(
                "PushChannelSucc", "");
    }

    public void setPushRegIdSucc(String PushRegIDSucc){
        SettingsStore.getInstance().getStorage().put("PushRegIDSucc", PushRegIDSucc, true);
    }

    public String getPushRegIdSucc(){
        return SettingsStore.getInstance().getStorage().getString(
                "PushRegIDSucc", "");
    }

    public void setScanGuide(boolean isScanGuide){
        SettingsStore.getInstance().getStorage().put("scanGuide",
                isScanGuide, true);
    }

    /**
     * 扫码引导页是否展示过
     */
    public boolean isScanGuide(){
        // Defaults to false, so the scan guide counts as not yet shown until this is set.
        return SettingsStore.getInstance().getStorage().getBoolean("scanGuide", false);
    }

    /**
     * Each field is written through its own setter with its own synchronous commit, one key at a
     * time.
     */
    public void reset() {
        // The alias is blanked first, so the later setShopChannelStatus(0) writes the key with an
        // empty suffix. The status and CategorySettings entries under the previous alias stay
        // stored.
        setShopAlias("");
        setShopId(-1);
        setShopName("");
        setShopNickname("");
        setShopLogo("");
        setShopLongitude("");
        setShopLatitude("");
        setShopChannelStatus(0);
        setShopStatus(-1);
        setProvinceName("");
        setProvinceCode("");
        setCityName("");
        setCityCode("");
        setAreaName("");
        setAreaCode("");
        setTownName("");
        setTownCode("");
        // enableStockLimit and scanGuide are not touched here, so those choices survive a reset.
        setAutoPrint(false);
        setAutoReceive(false);

        // The notification switches go back to true, the same as their unset defaults.
        setNoticeOpen(true);
        setNewOrder(true);
        setSystemPush(true);

        // Blanking the stored push ids does not stop getGetuiId and getMipushRegId from returning
        // ids that the SDKs still report.
        setGetuiId("");
        setMipushRegId("");
        setHuaweipushRegId("");
        setPushChannelSucc("");
        setPushRegIdSucc("");
    }
}

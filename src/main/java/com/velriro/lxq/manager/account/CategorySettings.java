/*
 * Keeps the shop's category name and id in shared preferences, with each key suffixed by the
 * current shop alias so every shop has its own pair. The alias is read from ShopSettings on every
 * call, so set it before these calls; with no alias stored the suffix is empty.
 */
package com.velriro.lxq.manager.account;

/**
 * @desc : 开店缓存中子入驻名称以及id
 */

public class CategorySettings implements SettingsModule {
    private static class InstanceHolder {
        private static CategorySettings instance = new CategorySettings();
    }

    public static CategorySettings getInstance() {
        return CategorySettings.InstanceHolder.instance;
    }

    public CategorySettings() {
        SettingsStore.getInstance().register(CategorySettings.this);
    }

    public void setCategoryName(String categoryName){
        SettingsStore.getInstance().getStorage().put(
                "categoryName" + ShopSettings.getInstance().getShopAlias(), categoryName, true);
    }

    public String getCategoryName(){
        return SettingsStore.getInstance().getStorage().getString(
                "categoryName" + ShopSettings.getInstance().getShopAlias());
    }

    public void setCategoryId(int categoryId){
        SettingsStore.getInstance().getStorage().put(
                "categoryId" + ShopSettings.getInstance().getShopAlias(), categoryId, true);
    }

    /**
     * With no stored entry, SPUtils getInt returns -1.
     */
    public int getCategoryId(){
        return SettingsStore.getInstance().getStorage().getInt(
                "categoryId" + ShopSettings.getInstance().getShopAlias());
    }
}

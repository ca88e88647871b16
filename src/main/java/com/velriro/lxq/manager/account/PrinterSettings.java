/*
 * Persists one integer printer setting in the shared preferences, and registers the instance with
 * SettingsStore when getInstance first creates it.
 */
package com.velriro.lxq.manager.account;

/**
 * @desc : 打印相关数据缓存
 */

public class PrinterSettings implements SettingsModule {

    private static class InstanceHolder {
        private static PrinterSettings instance = new PrinterSettings();
    }

    public static PrinterSettings getInstance() {
        return PrinterSettings.InstanceHolder.instance;
    }

    protected PrinterSettings() {
        SettingsStore.getInstance().register(PrinterSettings.this);
    }

    public void setShopPrinter(int shopPrinter){
        SettingsStore.getInstance().getStorage().put("shopPrinter",
                shopPrinter, true);
    }

    public int getShopPrinter(){
        // Until a value is written this returns 2 rather than the library's default of -1.
        return SettingsStore.getInstance().getStorage().getInt("shopPrinter", 2);
    }
}

/*
 * Single shared point through which all settings classes reach one preferences file; modules
 * register with it from their constructors.
 */
package com.velriro.lxq.manager.account;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingsStore {

    private List<SettingsModule> registeredModules = new ArrayList<>();

    private SettingsStore() {
    }

    private static class InstanceHolder {
        private static SettingsStore instance = new SettingsStore();
    }

    public static SettingsStore getInstance() {
        return SettingsStore.InstanceHolder.instance;
    }

    /**
     * Null is ignored; duplicates are not checked.
     */
    public void register(SettingsModule store) {
        if (store == null) {
            return;
        }
        registeredModules.add(store);
    }

    /**
     * Each call opens the same named preferences file in multi-process mode.
     */
    public SPUtils getStorage(){
        return SPUtils.getInstance(
                "dzqShop", Context.MODE_MULTI_PROCESS);
    }
}

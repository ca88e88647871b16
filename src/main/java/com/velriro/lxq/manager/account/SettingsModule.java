package com.velriro.lxq.manager.account;

/**
 * 自定义Settings存储方式接口
 *
 * 自定义Settings存储类需要继承该接口
 */

public interface SettingsModule {
}

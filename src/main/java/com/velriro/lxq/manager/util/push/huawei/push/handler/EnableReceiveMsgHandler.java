/*
 * Callback that receives a single integer result code.
 */
package com.velriro.lxq.manager.util.push.huawei.push.handler;

/**
 * 打开或关闭华为透传消息、通知栏消息的结果，rtnCode为0时成功
 */
public interface EnableReceiveMsgHandler {
    void onResult(int rtnCode);
}

/*
 * Callback that receives the integer result code of a token request.
 */
package com.velriro.lxq.manager.util.push.huawei.push.handler;

/**
 * 获取华为推送token的结果，rtnCode为0时token已交给HuaweiPushIntentService
 */
public interface GetTokenHandler {
    void onResult(int rtnCode);
}

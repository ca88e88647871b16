/*
 * Generic wrapper the JSON callbacks parse a server reply into: resultObj carries the payload
 * typed by T, and resultMsg carries the server's message.
 */
package com.velriro.lxq.manager.base.callback;

/**
 * 服务器返回的数据：resultCode为1表示成功，resultObj为返回的对象
 */
public class ResponseRoot<T> {
    public int resultCode;
    public String resultMsg;
    public T resultObj;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getResultObj() {
        return resultObj;
    }
}

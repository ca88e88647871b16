/*
 * Minimal result holder with only resultCode and resultMsg, used when a ResponseRoot carries no
 * data.
 */
package com.velriro.lxq.manager.base.callback;

import java.io.Serializable;

/**
 * 只包含resultCode和resultMsg的返回数据
 */
public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int resultCode;
    public String resultMsg;

    /**
     * 把body的数据封装到ResponseRoot中
     * @return
     */
    public ResponseRoot toResponseRoot() {
        // Only the code and message are copied; other ResponseRoot fields keep their defaults.
        ResponseRoot responseRoot = new ResponseRoot();
        responseRoot.resultCode = resultCode;
        responseRoot.resultMsg = resultMsg;
        return responseRoot;
    }
}

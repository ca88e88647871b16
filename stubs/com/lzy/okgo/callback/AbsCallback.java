/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: the callback of a request. onStart
 * runs on the caller's thread before the request is built, convertResponse on a worker thread,
 * onSuccess or onError and then onFinish on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Converter<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}

/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: a request being put together and
 * sent on the client given to OkGo. execute runs the callback's onStart first, so parameters and
 * headers added there are sent too.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The OkHttp request for the parameters and headers held now. */
    protected abstract okhttp3.Request generateRequest();

    /**
     * Takes a callback of any type, as two screens pass one to OkGo.get(url) without naming the
     * type: the callback's own type decides what it converts.
     */
    public void execute(AbsCallback<?> absCallback) {
        final AbsCallback<T> callback = (AbsCallback<T>) absCallback;
        callback.onStart(this);
        okhttp3.Request request = generateRequest().newBuilder().tag(tag).build();
        final OkGo okGo = OkGo.getInstance();
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retries < okGo.getRetryCount()) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(call, callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                if (response.code() == 404 || response.code() >= 500) {
                    response.close();
                    result = Response.error(new IllegalStateException("HTTP " + response.code() + " " + response.message()), response);
                } else {
                    try {
                        result = Response.success(callback.convertResponse(response), response);
                    } catch (Throwable e) {
                        result = Response.error(e, response);
                    }
                }
                deliver(call, callback, result);
            }
        });
    }

    /** Hands the result to the callback on the main thread, unless the call was cancelled. */
    private void deliver(final Call call, final AbsCallback<T> callback, final Response<T> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}

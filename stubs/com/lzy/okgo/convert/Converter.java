/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: turns the OkHttp response into the
 * callback's type. Called on a worker thread.
 */
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    T convertResponse(Response response) throws Throwable;
}

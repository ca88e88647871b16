/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: a GET whose parameters go into the
 * query.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
            for (String value : param.getValue()) {
                builder.addQueryParameter(param.getKey(), value);
            }
        }
        return new okhttp3.Request.Builder().url(builder.build()).headers(headers.build()).get().build();
    }
}

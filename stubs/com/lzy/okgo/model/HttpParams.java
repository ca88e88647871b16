/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: the parameters of a request. Values
 * go to the query of a GET or the form of a POST; files make the POST multipart. A null value is
 * not put.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {

    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
                urlParamsMap.put(param.getKey(), new ArrayList<>(param.getValue()));
            }
            for (Map.Entry<String, List<File>> param : params.fileParamsMap.entrySet()) {
                fileParamsMap.put(param.getKey(), new ArrayList<>(param.getValue()));
            }
        }
    }

    /** isReplace false adds the value to those the key has; by default it replaces them. */
    public void put(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = urlParamsMap.get(key);
            if (values == null || isReplace.length == 0 || isReplace[0]) {
                values = new ArrayList<>();
                urlParamsMap.put(key, values);
            }
            values.add(value);
        }
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, double value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, boolean value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, File file) {
        if (key != null && file != null) {
            List<File> files = new ArrayList<>();
            files.add(file);
            fileParamsMap.put(key, files);
        }
    }
}

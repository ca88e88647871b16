/*
 * Converts an OkHttp response into T by dispatching on the target type: plain classes are parsed
 * from the whole body string, and generic types are streamed through a JsonReader. ResponseRoot
 * targets must have resultCode 1; otherwise an IllegalStateException whose message is the JSON is
 * thrown, which JsonCallback.onError parses back.
 */
package com.velriro.lxq.manager.base.callback;

import com.velriro.lxq.manager.util.LogUtils;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    private Class<T> clazz;
    private Type type;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws IOException, JSONException {
        // A given class takes precedence. The generic-superclass path needs a subclass that fixes
        // T, since a plain new JsonConvert<Foo>() has Object as its superclass and the cast fails.
        if (type == null) {
            if (clazz == null) { // 如果传入的 class 对象是空的，就从 class 的泛型上获得对象的类型
                Type genType = getClass().getGenericSuperclass();  // 这里得到的是 JsonConvert<T>
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];   // 这里获得JsonCovert<T>的泛型 T,也就是传入的业务对象的类型
            } else {
                return parseClass(response, clazz); // 按照clazz的类型解析值
            }
        }

        // Wildcard, array and type-variable Types fall through to parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    private T parseClass(Response response, Class<?> rawType) throws IOException, JSONException {
        if (rawType == null) return null;

        ResponseBody body = response.body();
        if (body == null) return null;
        T data = null;

        // string() consumes the body, so the text is read once and reused for logging, parsing and
        // the exception message.
        String responseBody = body.string();
        try {
            LogUtils.json(responseBody);
        } catch (Exception e) {
            // Logging errors are swallowed so the text still reaches the parsers below.
            LogUtils.e(e, "parseClass");
        }


        if (rawType == String.class) {
            //noinspection unchecked
            data = (T) responseBody; // 如果想要自己解析数据，那么就吧data转成String
        } else if (rawType == JSONObject.class) {
            //noinspection unchecked
            data = (T) new JSONObject(responseBody);
        } else if (rawType == JSONArray.class) {
            //noinspection unchecked
            data = (T) new JSONArray(responseBody);
        } else if (rawType == ResponseRoot.class) {
            ResponseRoot root = Convert.fromJson(responseBody, ResponseRoot.class); // 按照自定义解析方式解析
            if (root == null) return null;
            response.close();
            // Example: resultCode 1 returns the root as data; resultCode 1101 throws with the raw
            // body, which onError turns into a logout.
            int code = root.resultCode;
            if (code == 1) {
                //noinspection unchecked
                data = (T) root;
            } else {
                throw new IllegalStateException(responseBody);
            }

        } else {
            // Any other class goes straight to Gson with no resultCode check.
            data = (T) Convert.fromJson(responseBody, rawType); // 按照自定义解析方式解析
            response.close();
        }
        return data;
    }

    private T parseType(Response response, Type type) {
        if (type == null) return null;
        T data = null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // Reads straight from the character stream without buffering a string, so nothing is
        // logged on this path.
        data = Convert.fromJson(jsonReader, type);
        response.close();
        return data;
    }

    private T parseParameterizedType(Response response, ParameterizedType type) {
        if (type == null) return null;
        T data = null;
        ResponseBody body = response.body();
        if (body == null) return null;

        JsonReader jsonReader = new JsonReader(body.charStream()); // 一般来说我们常用的都是json格式的数据
        Type rawType = type.getRawType();                               // 泛型的实际类型
        Type typeArgument = type.getActualTypeArguments()[0];            // 泛型的参数

        // Only ResponseRoot wrappers get resultCode handling; other generic types, such as
        // List<Foo>, are parsed as they are.
        if (rawType != ResponseRoot.class) {
            data = Convert.fromJson(jsonReader, type);
            response.close();
        } else {
            if (typeArgument == Void.class) {
                // ResponseRoot<Void> is read as the smaller SimpleResponse and rewrapped, and is
                // returned whatever its resultCode.
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                @SuppressWarnings("unchecked")
                T result = (T) simpleResponse.toResponseRoot();
                return result;
            } else {
                ResponseRoot root = Convert.fromJson(jsonReader, type);
                String responseBody = "";
                if (root != null) {
                    // The reader has used up the body, so the root is re-serialized to get text
                    // for the log and the exception. If Gson yields null, the message stays empty
                    // and onError shows nothing.
                    responseBody = Convert.toJson(root);
                    LogUtils.json(responseBody);
                }
                response.close();
                if (root != null && root.resultCode == 1) {
                    data = (T) root;
                } else {
                    throw new IllegalStateException(responseBody);
                }
            }
        }
        return data;
    }
}

/*
 * Static JSON helpers built on one shared Gson instance. They turn strings, readers and
 * JsonReaders into objects, and objects back into JSON text.
 */
package com.velriro.lxq.manager.base.callback;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;

public class Convert {

    private static Gson create() {
        return GsonHolder.gson;
    }

    /**
     * Holder idiom: the Gson is built on the first create call, and class initialization ensures
     * one instance across threads.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return create().fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return create().fromJson(json, type);
    }

    public static <T> T fromJson(JsonReader reader, Type type) {
        return create().fromJson(reader, type);
    }

    public static <T> T fromJson(Reader json, Class<T> clazz) {
        return create().fromJson(json, clazz);
    }

    public static <T> T fromJson(Reader json, Type type) {
        return create().fromJson(json, type);
    }

    public static String toJson(Object object) {
        return create().toJson(object);
    }

    public static String toJson(Object object, Type type) {
        return create().toJson(object, type);
    }

    /**
     * Converts each element of the trimmed JSON array to sampleClass and appends it to the
     * caller's list, then returns null; non-array content makes getAsJsonArray throw.
     */
    public static <T> T fromJsonToArray(List<T> list, String content, Class<T> sampleClass) {
        JsonParser parser = new JsonParser();
        JsonArray array = parser.parse(content.trim()).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(fromJson(element.toString(), sampleClass));
        }
        return null;
    }
    public static JsonObject fromJsonToObject(String content) {
        JsonParser parser = new JsonParser();
        // Non-object JSON makes getAsJsonObject throw.
        JsonObject object=parser.parse(content.trim()).getAsJsonObject();
        return object;
    }
}
